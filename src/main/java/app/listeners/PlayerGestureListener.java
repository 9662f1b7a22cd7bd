/*
 * Turns touch gestures on the video area into player actions. A double tap picks a side by
 * comparing its x position with half the view's width. It shows the double-tap overlay for that
 * side and passes loadVideos a callback of kind 6 for the left side or kind 5 for the right. A
 * confirmed single tap toggles the playback controls with an animation, or shows the unlock button
 * when the player's isLoading flag is set. A long press takes no action.
 */
package app.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;
import utils.AppUtils;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerActivityVp player;

    public PlayerGestureListener(PlayerActivityVp playerActivityVp) {
        super();
        this.player = playerActivityVp;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // A long press produces no action; only the null check runs.
        Intrinsics.checkNotNullParameter((Object) motionEvent, "event");
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object) motionEvent, "event");
        // Landscape and portrait measure the tap differently: landscape divides by the surface
        // view's width, and portrait compares against half the parent layout's width.
        if (AppUtils.isLandscapeMode(this.player)) {
            float x = motionEvent.getX();
            PlayerActivityBinding binding = this.player.binding;
            String str = "binding";
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
            }
            // Example: a tap at x 300 on a surface 1000 pixels wide gives 0.3, a left-side tap. An
            // unmeasured width of 0 gives Infinity, which takes the right branch, or NaN for a tap
            // at x 0, which takes no branch.
            double position = x / ((float) ((SurfaceView) binding.surfaceView).getMeasuredWidth());
            // A ratio of exactly 0.5 matches neither branch, so a tap on the centre line does
            // nothing in landscape.
            if (position < 0.5d) {
                PlayerActivityBinding binding2 = this.player.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                }
                ((YouTubeOverlay) binding2.youtubeOverlay).showSeekOverlay(motionEvent.getX(), motionEvent.getY(), false);
                try {
                    PlayerActivityVp playerActivityVp = this.player;
                    // Any exception from loadVideos or the callback is caught here, so the gesture
                    // still returns true.
                    playerActivityVp.loadVideos(new PlayerActivityCallbacks(playerActivityVp, 6));
                } catch (Exception e) {
                    // a failed seek is ignored
                }
            } else if (position > 0.5d) {
                PlayerActivityBinding binding3 = this.player.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                }
                ((YouTubeOverlay) binding3.youtubeOverlay).showSeekOverlay(motionEvent.getX(), motionEvent.getY(), true);
                try {
                    PlayerActivityVp playerActivityVp2 = this.player;
                    playerActivityVp2.loadVideos(new PlayerActivityCallbacks(playerActivityVp2, 5));
                } catch (Exception e) {
                    // a failed seek is ignored
                }
            }
        } else {
            float x2 = motionEvent.getX();
            PlayerActivityBinding binding4 = this.player.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // Integer division halves the width: 1081 pixels splits at 540. Unlike the landscape
            // check, a tap on the centre line falls to the right-side branch.
            if (x2 < ((FrameLayout) binding4.parentLayout).getMeasuredWidth() / 2) {
                PlayerActivityBinding binding5 = this.player.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ((YouTubeOverlay) binding5.youtubeOverlay).showSeekOverlay(motionEvent.getX(), motionEvent.getY(), false);
                try {
                    PlayerActivityVp playerActivityVp3 = this.player;
                    playerActivityVp3.loadVideos(new PlayerActivityCallbacks(playerActivityVp3, 6));
                } catch (Exception e) {
                    // a failed seek is ignored
                }
            } else {
                PlayerActivityBinding binding6 = this.player.binding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                ((YouTubeOverlay) binding6.youtubeOverlay).showSeekOverlay(motionEvent.getX(), motionEvent.getY(), true);
                try {
                    PlayerActivityVp playerActivityVp4 = this.player;
                    playerActivityVp4.loadVideos(new PlayerActivityCallbacks(playerActivityVp4, 5));
                } catch (Exception e) {
                    // a failed seek is ignored
                }
            }
        }
        // Returning true consumes every double tap, including a landscape centre-line tap that did
        // nothing.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter((Object) motionEvent, "event");
        if (!this.player.isLoading) {
            PlayerActivityBinding binding = this.player.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // Visibility 0 is View.VISIBLE. Visible controls are hidden, and controls in any other
            // state, invisible or gone, are shown.
            if (((ControlsBinding) binding.controllerPlayer).controllerParent.getVisibility() == 0) {
                PlayerActivityBinding binding2 = this.player.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                View view = ((ControlsBinding) binding2.controllerPlayer).controllerParent;
                Intrinsics.checkNotNullExpressionValue(view, "binding.controllerPlayer.controllerParent");
                view.setVisibility(8);
                // The pending hide job is cancelled because the controls are already hidden; the
                // field still references the cancelled job.
                Job hideControlsJob = this.player.hideControlsJob;
                if (hideControlsJob != null) {
                    hideControlsJob.cancel(null);
                }
                PlayerActivityBinding binding3 = this.player.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                FrameLayout frameLayout = (FrameLayout) binding3.parentLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.parentLayout");
                // The final argument is false on this hide path and true on the show path below;
                // that flag is the only difference between the two animateControls calls.
                AppUtils.animateControls(this.player, frameLayout, false);
                return true;
            }
            PlayerActivityBinding binding4 = this.player.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View view2 = ((ControlsBinding) binding4.controllerPlayer).controllerParent;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.controllerPlayer.controllerParent");
            view2.setVisibility(0);
            // Runs only on the show path, after the controls are made visible and before their
            // animation starts.
            this.player.restartPositionJob();
            PlayerActivityBinding binding5 = this.player.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            FrameLayout frameLayout2 = (FrameLayout) binding5.parentLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.parentLayout");
            AppUtils.animateControls(this.player, frameLayout2, true);
        } else {
            // When isLoading is set, a tap shows the unlock button and leaves the controls as they
            // are.
            this.player.showUnlockButton();
        }
        return true;
    }
}
