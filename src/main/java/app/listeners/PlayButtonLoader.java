/*
 * Coroutine body that loads the play_icon drawable through Glide into the play button of the
 * player controls. create builds a fresh copy bound to the given continuation. invoke runs create
 * and then the body with Unit.
 */
package app.listeners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PlayButtonLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp $activity;

    public PlayButtonLoader(PlayerActivityVp playerActivityVp, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair passed to invoke.
        super(2, continuation);
        this.$activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayButtonLoader(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayButtonLoader) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result instead of running the body.
        ResultKt.throwOnFailure(obj);
        // The Glide request is built before the binding check, but it only starts once into()
        // targets a view.
        RequestBuilder load = Glide.with(this.$activity).load(new Integer(R.drawable.play_icon));
        PlayerActivityBinding playerActivityBinding = this.$activity.binding;
        if (playerActivityBinding != null) {
            load.into(((ControlsBinding) playerActivityBinding.controls).playButton);

            return Unit.INSTANCE;
        }
        // Reached only when the activity's binding is still null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
