/*
 * Wraps one DAO call in a coroutine body that turns a constraint failure into ordinary completion.
 * The DAO call does not suspend, so invoke finishes the work in one pass.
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
 * Coroutine body that calls dao.renameFolder with the two captured keys and completes with
 * Unit even when that call hits a constraint violation.
 */
public final class InsertIgnoringConflict extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Passed to renameFolder in this order: $keyOne first, then $keyTwo.
     */
    public final String $keyOne;
    public final String $keyTwo;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InsertIgnoringConflict) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Fresh instance per invoke, carrying the same repository and keys.
        return new InsertIgnoringConflict(this.this$0, this.$keyOne, this.$keyTwo, continuation);
    }

    public InsertIgnoringConflict(PlaylistRepository playlistRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$keyOne = str;
        this.$keyTwo = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        try {
            // Only SQLiteConstraintException is caught; any other exception from renameFolder
            // still fails the coroutine.
            this.this$0.dao.renameFolder(this.$keyOne, this.$keyTwo);
        } catch (SQLiteConstraintException unused) {
            // Constraint violations are ignored.
        }
        // Reached both on success and after a caught violation, so the caller cannot tell the two
        // cases apart from the result.
        return Unit.INSTANCE;
    }
}
