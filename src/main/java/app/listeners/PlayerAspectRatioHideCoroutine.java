/*
 * Hides the player's aspect-ratio label and drops the activity's aspectRatioJob, cancelling it
 * first if it exists. The coroutine writes the activity's aspectRatioJob field, so any code that
 * reads that field later finds null. Everything runs without suspending, on the thread that starts
 * the coroutine.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import app.databinding.PlayerActivityBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PlayerAspectRatioHideCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    public final PlayerActivityVp activity;

    public PlayerAspectRatioHideCoroutine(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new PlayerAspectRatioHideCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((PlayerAspectRatioHideCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivityVp playerActivityVp = this.activity;
        PlayerActivityBinding binding = playerActivityVp.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View textView2 = (TextView) binding.videoAspectRatioText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.videoAspectRatioText");
        // 8 is View.GONE, so the label also stops taking up layout space.
        textView2.setVisibility(8);
        // If this block runs inside that same job, cancel only marks it cancelled. The lines after
        // it still run because nothing here suspends.
        Job aspectRatioJob = playerActivityVp.aspectRatioJob;
        if (aspectRatioJob != null) {
            aspectRatioJob.cancel(null);
        }
        // Clearing the field after the cancel means a later check sees no pending job and a new
        // one can be stored.
        playerActivityVp.aspectRatioJob = null;
        return Unit.INSTANCE;
    }
}
