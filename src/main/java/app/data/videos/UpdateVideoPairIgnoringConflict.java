/*
 * Runs two DAO title updates with one pair of keys and treats a constraint violation from either
 * as normal completion. Neither call suspends, so invoke finishes the work in one pass.
 */
package app.data.videos;

import android.database.sqlite.SQLiteConstraintException;
import util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls dao.updatePlaylistVideoTitle and then dao.updateVideoTitle with the
 * same two keys.
 */
public final class UpdateVideoPairIgnoringConflict extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Passed in the same order, first then second, to both DAO calls.
     */
    public final String $keyOne;
    public final String $keyTwo;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateVideoPairIgnoringConflict) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Fresh instance per invoke, carrying the same repository and keys.
        return new UpdateVideoPairIgnoringConflict(this.this$0, this.$keyOne, this.$keyTwo, continuation);
    }

    public UpdateVideoPairIgnoringConflict(PlaylistRepository playlistRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$keyOne = str;
        this.$keyTwo = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        try {
            // A constraint violation in updatePlaylistVideoTitle skips updateVideoTitle; exceptions
            // other than SQLiteConstraintException still fail the coroutine.
            this.this$0.dao.updatePlaylistVideoTitle(this.$keyOne, this.$keyTwo);
            // A constraint violation here is swallowed too, after updatePlaylistVideoTitle has
            // already returned.
            this.this$0.dao.updateVideoTitle(this.$keyOne, this.$keyTwo);
        } catch (SQLiteConstraintException unused) {
            // Constraint violations are ignored.
        }
        // The same Unit is returned whether both updates succeeded or a constraint violation cut
        // them short, so callers cannot tell the cases apart.
        return Unit.INSTANCE;
    }
}
