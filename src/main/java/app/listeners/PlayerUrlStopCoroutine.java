/*
 * Hides the URL player's label text and drops the activity's subtitleJob, cancelling it first if
 * it is set. The activity's binding must be initialized before this runs, or the Kotlin helper
 * throws and the job is left as it was.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityUrl;

import app.databinding.PlayerLayoutBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PlayerUrlStopCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    public final PlayerActivityUrl activity;

    public PlayerUrlStopCoroutine(PlayerActivityUrl playerActivityUrl, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityUrl;
    }

    /**
     * The cast to Continuation is needed because create declares the Continuation<Unit> return
     * type.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PlayerUrlStopCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((PlayerUrlStopCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivityUrl playerActivityUrl = this.activity;
        PlayerLayoutBinding binding = playerActivityUrl.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // 8 is View.GONE, so the label is removed from the layout, not just made invisible.
        binding.labelText.setVisibility(8);
        // Cancel first and then null the field, so code that later checks subtitleJob sees no
        // running job.
        Job subtitleJob = playerActivityUrl.subtitleJob;
        if (subtitleJob != null) {
            subtitleJob.cancel(null);
        }
        playerActivityUrl.subtitleJob = null;
        return Unit.INSTANCE;
    }
}
