/*
 * Moves the player to a stored position and then clears the stored resume value, using one of two
 * sources chosen by a flag. When the flag is true, it seeks to the repository's resumePosition, or
 * to 0 if none is stored, and resumes playback. When the flag is false, it seeks to the activity's
 * lastSeekPosition, resets that to 0 and does not resume. Both paths set resumePosition to null,
 * so a later run cannot reuse it.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerResumePositionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    /**
     * Picks the branch: true seeks to the saved resume position, false seeks to the last seek
     * position.
     */
    public final boolean currentValue;
    public final PlayerActivityVp activity;

    public PlayerResumePositionCoroutine(PlayerActivityVp playerActivityVp, Continuation continuation, boolean z) {
        super(2, continuation);
        this.currentValue = z;
        this.activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new PlayerResumePositionCoroutine(this.activity, continuation, this.currentValue);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((PlayerResumePositionCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.currentValue) {
            PlayerActivityVp playerActivityVp = this.activity;
            PlayerActivityVp playerActivityVp2 = this.activity;
            int requestCode = PlayerActivityVp.REQUEST_CODE;
            // A stored null falls back to 0, the start. For example, a stored 42000 calls
            // setPosition(42000).
            playerActivityVp.setPosition(playerActivityVp2.getRepository().repository.resumePosition == null ? 0 : playerActivityVp2.getRepository().repository.resumePosition.longValue());
            this.activity.getRepository().repository.resumePosition = null;
            // Only the resume branch restarts playback; the other branch leaves play state as it
            // is.
            this.activity.resumePlayback();
        } else {
            this.activity.setPosition(this.activity.lastSeekPosition);
            this.activity.getRepository().repository.resumePosition = null;
            // The seek has already used lastSeekPosition, so resetting it to 0 stops a stale value
            // from being reused.
            this.activity.lastSeekPosition = 0;
        }
        return Unit.INSTANCE;
    }
}
