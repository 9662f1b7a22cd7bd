/*
 * Loads the small pause drawable into the player controls' play/pause button through Glide. The
 * coroutine holds only the player activity, and it reads the activity's view binding when it runs,
 * not when it is created. The binding must be set by then, or the Kotlin helper throws.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPauseIconCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    public final PlayerActivityVp activity;

    public LoadPauseIconCoroutine(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadPauseIconCoroutine(this.activity, continuation);
    }

    /**
     * Unlike the sibling coroutines, this returns what invokeSuspend returns, which is the Glide
     * target, not Unit.
     */
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        return ((LoadPauseIconCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivityVp activity = this.activity;
        // Glide.with(activity) ties the request to the activity's lifecycle, and loading an
        // Integer treats it as a drawable resource id.
        RequestBuilder requestBuilder = Glide.with(activity).load(new Integer(R.drawable.pause_icon_small));
        PlayerActivityBinding playerActivityBinding = activity.binding;
        // If the binding is unset, this throws before the image is applied, so the button keeps
        // its current icon.
        if (playerActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            playerActivityBinding = null;
        }
        // The button sits inside the nested controls binding. into() starts the load and returns
        // the view target.
        return requestBuilder.into(((ControlsBinding) playerActivityBinding.controls).playPauseBtn);
    }
}
