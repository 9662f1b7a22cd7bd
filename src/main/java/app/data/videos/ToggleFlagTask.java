/*
 * Writes the inverse of a boolean for one video path through the DAO's updateFlagByPath.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoPath;
    public final PlaylistRepository holder;
    public final boolean enabled;

    public ToggleFlagTask(PlaylistRepository repo, String str, boolean z, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.videoPath = str;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ToggleFlagTask(this.holder, this.videoPath, this.enabled, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleFlagTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows the exception carried by a failed Result before any database
        // work.
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is negated: built with enabled true, the task stores false, and built with
        // false it stores true.
        this.holder.dao.updateFlagByPath(this.videoPath, !this.enabled);
        return Unit.INSTANCE;
    }
}
