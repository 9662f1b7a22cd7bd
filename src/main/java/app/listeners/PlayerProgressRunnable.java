/*
 * Runs one of four deferred player tasks picked by the action id fixed at construction, each
 * reading and writing fields of the given PlayerActivityUrl. Action 0 polls the playback position
 * and reposts a fresh instance of itself to the activity's uiHandler for as long as a player
 * exists. Actions 1 and 2 reapply the activity's getVideoScale() value to the video surface on
 * both axes. Any other id does the same and then swaps the loading indicator for the player view.
 * The scaling actions need the activity's binding to be set, or they throw.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.databinding.PlayerLayoutBinding;
import com.example.videoplayer.views.activities.PlayerActivityUrl;
import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerProgressRunnable implements Runnable {

    public final PlayerActivityUrl playerActivity;
    /**
     * Only 0, 1 and 2 have their own branch in run(); every other value, including negatives,
     * falls to the default branch.
     */
    public final int action;

    public PlayerProgressRunnable(PlayerActivityUrl fragment, int i) {
        this.action = i;
        this.playerActivity = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                // jumps back to lastSeekBase once gestureStartPosition is reached, re-checking every second
                SimpleExoPlayer player2 = this.playerActivity.player;
                // Throws if the activity's player is null, so action 0 expects a live player on
                // each run.
                Intrinsics.checkNotNull(player2);
                // Positions are in milliseconds. With gestureStartPosition 30000 and lastSeekBase
                // 12000, any check that finds the position at 30000 or beyond seeks to 12000, so
                // playback keeps replaying the 12000 to 30000 span. Because of the polling
                // interval, it can run up to about a second past the end point.
                if (player2.getCurrentPosition() >= this.playerActivity.gestureStartPosition) {
                    Player player3 = this.playerActivity.player;
                    Intrinsics.checkNotNull(player3);
                    player3.seekTo(this.playerActivity.lastSeekBase);
                }
                // Reads the player field again rather than reusing player2, so clearing the
                // activity's player ends the chain: no new instance is posted.
                if (this.playerActivity.player != null) {
                    this.playerActivity.uiHandler.postDelayed(
                            new PlayerProgressRunnable(this.playerActivity, 0), 1000);
                    return;
                }
                return;
            }
            case 1: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                PlayerLayoutBinding binding = this.playerActivity.binding;
                if (binding != null) {
                    View videoSurfaceView = ((DoubleTapPlayerView) binding.playerView)
                            .getVideoSurfaceView();
                    Intrinsics.checkNotNull(videoSurfaceView);
                    // Width and height get the same factor, so the video keeps its shape while
                    // resized. The factor is also stored in videoScale, so the field matches the
                    // surface.
                    videoSurfaceView.setScaleX(this.playerActivity.getVideoScale());
                    PlayerLayoutBinding binding2 = this.playerActivity.binding;
                    if (binding2 != null) {
                        View videoSurfaceView2 = ((DoubleTapPlayerView) binding2.playerView)
                                .getVideoSurfaceView();
                        Intrinsics.checkNotNull(videoSurfaceView2);
                        videoSurfaceView2.setScaleY(this.playerActivity.getVideoScale());
                        this.playerActivity.videoScale = this.playerActivity.getVideoScale();
                        return;
                    }
                    // Reached only when binding is null; the helper throws, so the throw after it
                    // never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                // Identical to action 1. PlayerUrlClickListener posts 1 when the configuration
                // reads portrait and 2 when it reads landscape.
                PlayerLayoutBinding binding3 = this.playerActivity.binding;
                if (binding3 != null) {
                    View videoSurfaceView3 = ((DoubleTapPlayerView) binding3.playerView)
                            .getVideoSurfaceView();
                    Intrinsics.checkNotNull(videoSurfaceView3);
                    videoSurfaceView3.setScaleX(this.playerActivity.getVideoScale());
                    PlayerLayoutBinding binding4 = this.playerActivity.binding;
                    if (binding4 != null) {
                        View videoSurfaceView4 = ((DoubleTapPlayerView) binding4.playerView)
                                .getVideoSurfaceView();
                        Intrinsics.checkNotNull(videoSurfaceView4);
                        videoSurfaceView4.setScaleY(this.playerActivity.getVideoScale());
                        this.playerActivity.videoScale = this.playerActivity.getVideoScale();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Any id above 2 lands here. The scale is reapplied as in action 1, then the emptyView
            // progress bar is set to GONE so it frees its layout space, and the player view is
            // made visible. The video is shown only after its scale is in place.
            default: {
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                PlayerLayoutBinding binding5 = this.playerActivity.binding;
                if (binding5 != null) {
                    View surfaceView = ((DoubleTapPlayerView) binding5.playerView).getVideoSurfaceView();
                    Intrinsics.checkNotNull(surfaceView);
                    surfaceView.setScaleX(this.playerActivity.getVideoScale());
                    PlayerLayoutBinding binding6 = this.playerActivity.binding;
                    if (binding6 != null) {
                        View surfaceView2 = ((DoubleTapPlayerView) binding6.playerView).getVideoSurfaceView();
                        Intrinsics.checkNotNull(surfaceView2);
                        surfaceView2.setScaleY(this.playerActivity.getVideoScale());
                        this.playerActivity.videoScale = this.playerActivity.getVideoScale();
                        PlayerLayoutBinding binding7 = this.playerActivity.binding;
                        if (binding7 != null) {
                            ((ProgressBar) binding7.emptyView).setVisibility(View.GONE);
                            PlayerLayoutBinding binding8 = this.playerActivity.binding;
                            if (binding8 != null) {
                                ((DoubleTapPlayerView) binding8.playerView).setVisibility(View.VISIBLE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
