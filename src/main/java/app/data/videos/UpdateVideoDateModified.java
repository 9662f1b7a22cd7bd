/*
 * Coroutine body that sends one long value and one path to two DAO update calls in sequence and
 * completes with Unit, without suspending.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class UpdateVideoDateModified extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Forwarded unchanged as the first argument of both DAO calls.
     */
    public final long $dateModified;
    public final String $path;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateVideoDateModified) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The constructor order is repository, path, then value, and create keeps that order.
        return new UpdateVideoDateModified(this.this$0, this.$path, this.$dateModified, continuation);
    }

    public UpdateVideoDateModified(PlaylistRepository playlistRepository, String str, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$path = str;
        this.$dateModified = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // The same $dateModified value and path go to both calls, updateCurrentPosition first and
        // updatePlaylistPosition second, each taking the value before the path.
        this.this$0.dao.updateCurrentPosition(this.$dateModified, this.$path);
        // Runs only if updateCurrentPosition returned normally; nothing here catches an exception
        // from either call.
        this.this$0.dao.updatePlaylistPosition(this.$dateModified, this.$path);
        return Unit.INSTANCE;
    }
}
