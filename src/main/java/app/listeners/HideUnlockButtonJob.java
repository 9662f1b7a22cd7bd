/*
 * Coroutine body that hides the player's unlock button and tears down the player's lock job.
 * invoke builds a fresh instance for the given scope and continuation and runs invokeSuspend at
 * once. That body has no suspension point, so all the work finishes within the call.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.PlayerActivityBinding;
import kotlin.ResultKt;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HideUnlockButtonJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp player;

    public HideUnlockButtonJob(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.player = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideUnlockButtonJob(this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((HideUnlockButtonJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        PlayerActivityBinding binding = this.player.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Visibility 8 is View.GONE, so the button also gives up its layout space.
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.unLockBtn;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.unLockBtn");
        appCompatImageView.setVisibility(8);
        // Cancelling lockJob and then setting it to null leaves the player with no lock job
        // reference. Calling cancel on a job that has already finished has no effect.
        Job lockJob = this.player.lockJob;
        if (lockJob != null) {
            lockJob.cancel(null);
        }
        this.player.lockJob = null;
        return Unit.INSTANCE;
    }
}
