/*
 * A coroutine body for PlayerActivityVp that starts interstitial ad loading, then loads the small
 * pause drawable through Glide into the controls' playPauseBtn. Last, and only when autoPlay is
 * true, it calls loadVideoMetadata. create copies the activity and the autoPlay flag into a new
 * instance for each launch, and invoke runs that copy. The order matters on failure: a null
 * binding throws after the ad load has started but before the icon or metadata step.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerVpShowPauseIcon extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerActivityVp playerActivity;
    public final boolean autoPlay;

    public PlayerVpShowPauseIcon(PlayerActivityVp playerActivity, Continuation completion, boolean autoPlay) {
        super(2, completion);
        this.playerActivity = playerActivity;
        this.autoPlay = autoPlay;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PlayerVpShowPauseIcon(this.playerActivity, completion, this.autoPlay);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerVpShowPauseIcon) create((CoroutineScope) scope,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int defaultAspectMode = PlayerActivityVp.DEFAULT_ASPECT_MODE;
        this.playerActivity.loadInterstitialAd();
        RequestBuilder requestBuilder =
                Glide.with(this.playerActivity)
                        .load(new Integer(R.drawable.pause_icon_small));
        PlayerActivityBinding binding = this.playerActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        requestBuilder.into(((ControlsBinding) binding.controls).playPauseBtn);
        // autoPlay is fixed at construction and carried through create, so every launched copy
        // makes the same choice.
        if (this.autoPlay) {
            this.playerActivity.loadVideoMetadata();
        }
        return Unit.INSTANCE;
    }
}
