/*
 * Dispatches player control clicks to the shared PlayerActivityUrl, reading and changing its
 * player, binding, fullScreenBtn, preferences and mode fields. Seeks compute a target from the
 * current position plus or minus a stored step and hand it to seekToPosition. Rotation requests a
 * new orientation and, unless the scale is locked, sets zoom resize mode and posts a
 * PlayerProgressRunnable that reapplies the scale 100 ms later. The aspect button cycles through
 * stretch, zoom and fit, saving each choice to preferences. Branches that touch binding or
 * fullScreenBtn throw when those fields are unset.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.PlayerLayoutBinding;
import app.ui.media.VideoOptionsSheet;
import utils.AppUtils;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.models.VideoPlayOptions;
import com.example.videoplayer.views.activities.PlayerActivityUrl;
import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click handler for many player controls; the action id fixed at construction picks the
 * behaviour. Ids 0 and 3 show "no previous/next video" toasts, 1 seeks back, 2 enters
 * picture-in-picture, 4 and 5 toggle the lock, 6 swaps the play/pause icon, 7 rotates, 8 cycles the
 * aspect mode, 9 closes, 10 opens options, and every other id seeks forward.
 */
public final class PlayerUrlClickListener implements View.OnClickListener {

    public final PlayerActivityUrl playerActivity;
    /**
     * Ids 0 to 10 have their own branch; any other value, including negatives, runs the forward
     * seek.
     */
    public final int action;

    public PlayerUrlClickListener(PlayerActivityUrl fragment, int i) {
        this.action = i;
        this.playerActivity = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                // Each branch first checks that the activity reference is non-null;
                // checkNotNullParameter throws otherwise.
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                String string = this.playerActivity.getResources().getString(R.string.noPreviousVideoAvailable);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…noPreviousVideoAvailable)");
                // Only shows a message; no player or playlist state is read or changed.
                AppUtils.showToast(this.playerActivity, string);
                return;
            }
            case 1: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                Long l = null;
                SimpleExoPlayer player = this.playerActivity.player;
                if (player != null) {
                    // The step is stored in whole seconds under FORWARD_REWIND_TIME, with 10 as
                    // the default, and is turned into milliseconds. At 45000 ms with the default,
                    // the target is 45000 - 10 * 1000 = 35000. Nothing clamps the value here, so
                    // at 4000 ms the target is -6000.
                    Long seekTime = player.getCurrentPosition() - this.playerActivity.getPreferences().prefs.getInt(EnumsString.FORWARD_REWIND_TIME.getValue(), 10) * 1000;
                    l = Long.valueOf(seekTime.longValue());
                }
                // seekToPosition is called even when there is no player, and then receives null
                // instead of a target.
                this.playerActivity.seekToPosition(l);
                return;
            }
            case 2: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                this.playerActivity.enterPictureInPicture();
                return;
            }
            case 3: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                String string2 = this.playerActivity.getResources().getString(R.string.noNextVideoAvailable);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.noNextVideoAvailable)");
                AppUtils.showToast(this.playerActivity, string2);
                return;
            }
            case 4: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                // Ids 4 and 5 run the same toggle, so either control flips the lock state rather
                // than setting it one way.
                this.playerActivity.toggleLock();
                return;
            }
            case 5: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                this.playerActivity.toggleLock();
                return;
            }
            case 6: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                Player playerControls = this.playerActivity.player;
                if (playerControls != null) {
                    // Only the icon methods are called here, chosen by the current playing state:
                    // showPlayIcon while playing, showPauseIcon(false) otherwise. A click with no
                    // player does nothing.
                    if (playerControls.isPlaying()) {
                        this.playerActivity.showPlayIcon();
                        return;
                    } else {
                        this.playerActivity.showPauseIcon(false);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 7: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                // 6 = sensor landscape, 7 = sensor portrait
                int orientation = 6;
                // Configuration orientation 1 is portrait. From portrait, the code asks for sensor
                // landscape with fullscreen mode off and seek buttons shown. From landscape, or
                // any other value, it asks for sensor portrait with fullscreen on and seek buttons
                // hidden.
                if (this.playerActivity.getResources().getConfiguration().orientation == 1) {
                    this.playerActivity.setFullscreenMode(false);
                    this.playerActivity.setSeekButtonsVisible(true);
                } else {
                    this.playerActivity.setFullscreenMode(true);
                    orientation = 7;
                    this.playerActivity.setSeekButtonsVisible(false);
                }
                // Uses the constant chosen above: 6 when starting from portrait, 7 otherwise.
                this.playerActivity.setRequestedOrientation(orientation);
                PlayerActivityUrl activity = this.playerActivity;
                // isScaleLocked skips all rescaling. Otherwise the resize mode switches to zoom at
                // once, and a PlayerProgressRunnable is posted on the main looper 100 ms later to
                // reapply the surface scale. The orientation is read again here, after the
                // request: action 1 is used when it reads portrait, 2 when it reads landscape.
                if (!activity.isScaleLocked && activity.getResources().getConfiguration().orientation == 1) {
                    PlayerLayoutBinding binding = this.playerActivity.binding;
                    if (binding != null) {
                        // resize mode 4 = zoom
                        ((DoubleTapPlayerView) binding.playerView)
                                .setResizeMode(4);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new PlayerProgressRunnable(this.playerActivity, 1), 100);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!this.playerActivity.isScaleLocked && this.playerActivity.getResources().getConfiguration().orientation == 2) {
                    PlayerLayoutBinding binding2 = this.playerActivity.binding;
                    if (binding2 != null) {
                        ((DoubleTapPlayerView) binding2.playerView)
                                .setResizeMode(4);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new PlayerProgressRunnable(this.playerActivity, 2), 100);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    return;
                }
            }
            case 8: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                PlayerActivityUrl activity = this.playerActivity;
                // Cycle order: stretch goes to zoom, fit goes to stretch, and zoom or any other
                // stored value goes to fit. Each step updates the resize mode, the button icon,
                // aspectRatioMode, an overlay message and the saved ASPECT_RATIO_VALUE.
                int currentMode = activity.aspectRatioMode;
                EnumsInt enumsInt = EnumsInt.STRETCH_SCREEN;
                if (currentMode == enumsInt.getValue()) {
                    PlayerLayoutBinding binding = this.playerActivity.binding;
                    if (binding != null) {
                        View videoSurfaceView = ((DoubleTapPlayerView) binding.playerView)
                                .getVideoSurfaceView();
                        Intrinsics.checkNotNull(videoSurfaceView);
                        // Leaving stretch resets the surface scale to 1.0 on both axes and stores
                        // 1.0 in videoScale, so zoom starts unscaled. The other two steps reapply
                        // getVideoScale() instead.
                        videoSurfaceView.setScaleX(1.0f);
                        PlayerLayoutBinding binding2 = this.playerActivity.binding;
                        if (binding2 != null) {
                            View videoSurfaceView2 = ((DoubleTapPlayerView) binding2.playerView)
                                    .getVideoSurfaceView();
                            Intrinsics.checkNotNull(videoSurfaceView2);
                            videoSurfaceView2.setScaleY(1.0f);
                            this.playerActivity.videoScale = 1.0f;
                            PlayerLayoutBinding binding3 = this.playerActivity.binding;
                            if (binding3 != null) {
                                // resize mode 4 = zoom
                                ((DoubleTapPlayerView) binding3.playerView)
                                        .setResizeMode(4);
                                // fullScreenBtn must also be set. If it is null, the code throws
                                // after the surface scale and resize mode have already changed,
                                // and aspectRatioMode stays as it was.
                                AppCompatImageView imageView = this.playerActivity.fullScreenBtn;
                                if (imageView != null) {
                                    imageView.setImageResource(
                                            R.drawable.orientation_fit_screen);
                                    EnumsInt enumsInt2 = EnumsInt.ZOOM_SCREEN;
                                    this.playerActivity.aspectRatioMode = enumsInt2.getValue();
                                    String string3 = this.playerActivity.getResources().getString(R.string.zoom);
                                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.zoom)");
                                    this.playerActivity.showOverlayMessage(string3);
                                    // aspectRatioMode is updated in memory first, then the same
                                    // value is written to preferences so the choice persists.
                                    this.playerActivity.getPreferences().putInt(EnumsString.ASPECT_RATIO_VALUE.getValue(),
                                            enumsInt2.getValue());
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("fullScreenBtn");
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
                } else {
                    EnumsInt enumsInt3 = EnumsInt.FIT_SCREEN;
                    // Fit moves to stretch: the saved scale is reapplied, and resize mode 3 fills
                    // the view regardless of the video's aspect ratio.
                    if (this.playerActivity.aspectRatioMode == enumsInt3.getValue()) {
                        PlayerLayoutBinding binding4 = this.playerActivity.binding;
                        if (binding4 != null) {
                            View videoSurfaceView3 = ((DoubleTapPlayerView) binding4.playerView)
                                    .getVideoSurfaceView();
                            Intrinsics.checkNotNull(videoSurfaceView3);
                            videoSurfaceView3.setScaleX(this.playerActivity.getVideoScale());
                            PlayerLayoutBinding binding5 = this.playerActivity.binding;
                            if (binding5 != null) {
                                View videoSurfaceView4 = ((DoubleTapPlayerView) binding5.playerView)
                                        .getVideoSurfaceView();
                                Intrinsics.checkNotNull(videoSurfaceView4);
                                videoSurfaceView4.setScaleY(this.playerActivity.getVideoScale());
                                this.playerActivity.videoScale = this.playerActivity.getVideoScale();
                                PlayerLayoutBinding binding6 = this.playerActivity.binding;
                                if (binding6 != null) {
                                    // resize mode 3 = fill
                                    ((DoubleTapPlayerView) binding6.playerView)
                                            .setResizeMode(3);
                                    AppCompatImageView imageView2 = this.playerActivity.fullScreenBtn;
                                    if (imageView2 != null) {
                                        imageView2.setImageResource(
                                                R.drawable.orientation_full_screen);
                                        // enumsInt still holds STRETCH_SCREEN from the first test,
                                        // so this stores stretch.
                                        this.playerActivity.aspectRatioMode = enumsInt.getValue();
                                        String string4 = this.playerActivity.getResources().getString(R.string.stretch);
                                        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.stretch)");
                                        this.playerActivity.showOverlayMessage(string4);
                                        this.playerActivity.getPreferences().putInt(EnumsString.ASPECT_RATIO_VALUE.getValue(),
                                                enumsInt.getValue());
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenBtn");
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
                    // Fit reapplies getVideoScale() on both axes and switches the resize mode to
                    // fit.
                    PlayerLayoutBinding binding7 = this.playerActivity.binding;
                    if (binding7 != null) {
                        View videoSurfaceView5 = ((DoubleTapPlayerView) binding7.playerView)
                                .getVideoSurfaceView();
                        Intrinsics.checkNotNull(videoSurfaceView5);
                        videoSurfaceView5.setScaleX(this.playerActivity.getVideoScale());
                        PlayerLayoutBinding binding8 = this.playerActivity.binding;
                        if (binding8 != null) {
                            View videoSurfaceView6 = ((DoubleTapPlayerView) binding8.playerView)
                                    .getVideoSurfaceView();
                            Intrinsics.checkNotNull(videoSurfaceView6);
                            videoSurfaceView6.setScaleY(this.playerActivity.getVideoScale());
                            this.playerActivity.videoScale = this.playerActivity.getVideoScale();
                            // resize mode 0 = fit
                            ((DoubleTapPlayerView) binding8.playerView)
                                    .setResizeMode(0);
                            AppCompatImageView imageView3 = this.playerActivity.fullScreenBtn;
                            if (imageView3 != null) {
                                imageView3.setImageResource(R.drawable.orientation_stretch);
                                // Reaching fit from zoom or from any value that is neither stretch
                                // nor fit sets aspectRatioMode to FIT_SCREEN, so any unexpected
                                // stored value rejoins the cycle here.
                                this.playerActivity.aspectRatioMode = enumsInt3.getValue();
                                String string5 = this.playerActivity.getResources().getString(R.string.fit);
                                Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.fit)");
                                this.playerActivity.showOverlayMessage(string5);
                                this.playerActivity.getPreferences().putInt(EnumsString.ASPECT_RATIO_VALUE.getValue(),
                                        enumsInt3.getValue());
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("fullScreenBtn");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                this.playerActivity.finish();
                return;
            }
            case 10: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                PlayerActivityUrl fragment = this.playerActivity;
                // A new VideoOptionsSheet is built on every click and stored in optionsDialog,
                // replacing any earlier one. Of the fourteen VideoPlayOptions flags, only the
                // first, eighth and eleventh come from the activity (isSubtitleMenuOpen,
                // isNightMode, isMuted); the rest are false.
                fragment.optionsDialog = new VideoOptionsSheet(true, new VideoPlayOptions(fragment.isSubtitleMenuOpen,
                        false, false, false, false, false, false, fragment.isNightMode, false, false,
                        fragment.isMuted, false, false, false));
                VideoOptionsSheet bottomSheetDialogFragment = fragment.optionsDialog;
                // Shown through the support fragment manager under the tag bottomSheeet, spelled
                // exactly as written.
                bottomSheetDialogFragment.show(fragment.getSupportFragmentManager(), "bottomSheeet");
                return;
            }
            // Any id not matched above seeks forward by the same stored step: at 45000 ms with the
            // default 10 s, the target is 55000. Nothing here caps it at the media duration.
            default: {
                int defaultAspectMode = PlayerActivityUrl.DEFAULT_ASPECT_MODE;
                Intrinsics.checkNotNullParameter(this.playerActivity, "this$0");
                Long l2 = null;
                SimpleExoPlayer player2 = this.playerActivity.player;
                if (player2 != null) {
                    Long seekTime2 = player2.getCurrentPosition() + this.playerActivity.getPreferences().prefs.getInt(EnumsString.FORWARD_REWIND_TIME.getValue(), 10) * 1000;
                    l2 = Long.valueOf(seekTime2.longValue());
                }
                this.playerActivity.seekToPosition(l2);
                return;
            }
        }
    }
}
