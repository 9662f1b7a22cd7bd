/*
 * Coroutine body that fits the VLC video output to the current size of a PipPlayerController's pip
 * view. It does nothing if the LibVLC instance is released or the view has no area yet. Otherwise
 * it gives VLC the view's pixel size, stretches the player view and the surface frame to fill
 * their parents, and cancels the controller's playJob. create and invoke work as in
 * HidePipViewSuspend, running invokeSuspend in one pass without suspending.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import util.AppUtils;
import org.videolan.libvlc.LibVLC;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.MediaPlayerWrapper;

public final class VideoLayoutUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PipPlayerController controller;

    public VideoLayoutUpdateSuspend(PipPlayerController pipPlayerController, Continuation continuation) {
        super(2, continuation);
        this.controller = pipPlayerController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoLayoutUpdateSuspend(controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VideoLayoutUpdateSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);

        LibVLC libVlc = controller.libVlc;
        // A missing LibVLC, player, playerView or surface frame each raises an uninitialized
        // property error naming it. A released LibVLC instead returns quietly.
        if (libVlc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("libVLC");
            throw null;
        } else if (libVlc.isReleased()) {
            return Unit.INSTANCE;
        } else {
            int width = controller.pipView.getWidth();
            int height = controller.pipView.getHeight();
            // A zero product means either side is 0, as before the first layout pass (for example
            // 0 x 480). The playJob is then left running.
            if (width * height == 0) {
                return Unit.INSTANCE;
            }
            MediaPlayerWrapper player = controller.player;
            if (player != null) {
                // Tells VLC the output surface size in pixels, for example 640 x 360, so it scales
                // the picture to the pip view.
                player.getVlcVout().setWindowSize(width, height);
                if (controller.playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams = controller.playerView.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both dimensions. The params are
                // edited in place and then set again, so the view requests a new layout.
                layoutParams.width = -1;
                layoutParams.height = -1;
                View playerView = controller.playerView;
                if (playerView != null) {
                    playerView.setLayoutParams(layoutParams);
                    if (controller.surfaceFrame == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameLayoutVideoSurface");
                        throw null;
                    }
                    ViewGroup.LayoutParams surfaceLayoutParams = controller.surfaceFrame.getLayoutParams();
                    surfaceLayoutParams.width = -1;
                    surfaceLayoutParams.height = -1;
                    View surfaceFrame = controller.surfaceFrame;
                    if (surfaceFrame != null) {
                        surfaceFrame.setLayoutParams(surfaceLayoutParams);
                        Job playJob = controller.playJob;
                        if (playJob != null) {
                            // Cancelled only after both layouts are applied; any early return
                            // above leaves it running.
                            playJob.cancel(null);
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("frameLayoutVideoSurface");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }

    }
}
