/*
 * Runs one pass of the player's periodic work. If the media player is playing and the launching
 * scope's job is still active, it asks the activity to load videos with a callback. In every case
 * it then calls restartPlaybackJob, so the next pass is scheduled whether or not this one did any
 * work. The scope arrives through create and is stored in scopeValue for invokeSuspend to read.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import app.player.MediaPlayerWrapper;

public final class PlayerPlaybackLoopCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    /**
     * Holds the receiver scope passed to create. invokeSuspend casts it back to CoroutineScope.
     */
    public Object scopeValue;
    public final PlayerActivityVp activity;

    public PlayerPlaybackLoopCoroutine(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The copy has to carry the scope, because invokeSuspend runs on this new instance, not on
        // the original.
        PlayerPlaybackLoopCoroutine playerPlaybackLoopCoroutine = new PlayerPlaybackLoopCoroutine(this.activity, continuation);
        playerPlaybackLoopCoroutine.scopeValue = obj;
        return playerPlaybackLoopCoroutine;
    }

    /**
     * The coroutineScope passed here becomes scopeValue through create.
     */
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((PlayerPlaybackLoopCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scopeValue;
        PlayerActivityVp playerActivityVp = this.activity;
        MediaPlayerWrapper mediaPlayerWrapper = playerActivityVp.player;
        // The player must be set before this runs; otherwise the Kotlin helper throws and
        // restartPlaybackJob is never reached.
        if (mediaPlayerWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            mediaPlayerWrapper = null;
        }
        if (mediaPlayerWrapper.isPlaying()) {
            // Only continue while the launching scope is still active.
            Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
            // A context without a Job counts as active, so loading still happens when no Job is
            // present.
            if (job == null ? true : job.isActive()) {
                try {
                    // An IllegalStateException from loadVideos is caught and dropped, so the
                    // restart below still runs.
                    playerActivityVp.loadVideos(new PlayerActivityCallbacks(playerActivityVp, 23));
                } catch (IllegalStateException unused) {
                }
            }
        }
        // Runs on both the playing and the paused path, which keeps the cycle going while playback
        // is paused.
        playerActivityVp.restartPlaybackJob();
        return Unit.INSTANCE;
    }
}
