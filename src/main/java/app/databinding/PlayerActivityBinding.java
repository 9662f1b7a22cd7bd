/*
 * Holds every view of the local player screen in named fields. inflate is the only way to build
 * one: it inflates activity_player_vp without a parent, and the private constructor looks each
 * view up with findViewById. Unlike the row and fragment bindings, these lookups are not checked,
 * so an id the layout lacks leaves its field null instead of throwing. Several fields are second
 * names copied from fields set earlier, so both names point at one view object. The nested
 * controls are bound once and shared under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * The local player screen (layout activity_player_vp); the landscape equalizer views are those of
 * the included equalizer_bottom_sheet.
 */
public final class PlayerActivityBinding {
    public final ConstraintLayout root;
    public final FrameLayout parentLayout;
    public final FrameLayout frameLayoutVideoSurface;
    /**
     * The surface the video is drawn on. surfaceView and videoSurface refer to this same object.
     */
    public final SurfaceView playerView;
    /** The video surface under the name the gesture listeners use. */
    public final SurfaceView surfaceView;
    public final SurfaceView surfaceViewSubtitle;
    public final YouTubeOverlay youtubeOverlay;
    public final AppCompatImageView unLockBtn;
    public final ConstraintLayout loadingView;
    public final LinearLayout brightnessView;
    public final TextView brightnessText;
    public final ProgressBar brightnessProgress;
    public final LinearLayout volumeView;
    public final TextView volumeText;
    public final ProgressBar volumeProgressBar;
    public final TextView videoAspectRatioText;
    public final LinearLayout scalingPercentLayout;
    public final TextView scalingPercentText;
    public final View nightModeView;
    /**
     * The field name follows the layout id screeenshotedImage exactly.
     */
    public final ImageView screeenshotedImage;
    /** The screenshot preview under the name its fade-out task uses. */
    public final ImageView fadeView;
    /** The video surface, its frame and the subtitle surface under the names VideoSizeUpdater uses. */
    public final SurfaceView videoSurface;
    public final FrameLayout videoFrame;
    public final SurfaceView subtitleSurface;
    /** The swipe-seek label's step ("[+00:05]") and target time. */
    public final TextView seekInfoText;
    public final TextView seekTimeText;
    public final LinearLayout swipeToForwardLayout;
    public final TextView downloadingSubsText;
    public final ConstraintLayout landscapeOptionsView;
    public final ConstraintLayout landscapePlaylistView;
    public final ConstraintLayout landscapeEqualizerView;
    public final RecyclerView playOptionsRecycler;
    public final RecyclerView othersOptionsRecycler;
    public final RecyclerView availableVideosRecycler;
    public final SwitchCompat switchView;
    public final SeekBar bassSeekBar;
    public final SeekBar virtualizerSeekBar;
    public final TextView tvVideos;
    public final TextView tvSubtitles;
    public final TextView tvSpeed;
    public final TextView tvAudio;
    /**
     * Five band sliders, each looked up by its own id, band1 to band5.
     */
    public final VerticalSeekBar band1;
    public final VerticalSeekBar band2;
    public final VerticalSeekBar band3;
    public final VerticalSeekBar band4;
    public final VerticalSeekBar band5;
    /**
     * Bound from the view with id controllerPlayer. controls holds the same instance, so state set
     * through either name is seen through both.
     */
    public final ControlsBinding controllerPlayer;
    /** The same controls under the name part of the player uses. */
    public final ControlsBinding controls;

    /**
     * findViewById searches the root and all its descendants, so views inside included layouts are
     * found by their own ids.
     */
    private PlayerActivityBinding(View view) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        root = (ConstraintLayout) view;
        parentLayout = view.findViewById(R.id.parentLayout);
        frameLayoutVideoSurface = view.findViewById(R.id.frameLayoutVideoSurface);
        playerView = view.findViewById(R.id.playerView);
        // Each alias is assigned after the field it copies. Java rejects reading a blank final
        // field before it is assigned, so moving an alias above its source fails to compile.
        surfaceView = playerView;
        surfaceViewSubtitle = view.findViewById(R.id.surfaceViewSubtitle);
        youtubeOverlay = view.findViewById(R.id.youtube_overlay);
        unLockBtn = view.findViewById(R.id.unLockBtn);
        loadingView = view.findViewById(R.id.loadingView);
        brightnessView = view.findViewById(R.id.brightnessView);
        brightnessText = view.findViewById(R.id.brightnessText);
        brightnessProgress = view.findViewById(R.id.brightnessProgress);
        volumeView = view.findViewById(R.id.volumeView);
        volumeText = view.findViewById(R.id.volumeText);
        volumeProgressBar = view.findViewById(R.id.volumeProgressBar);
        videoAspectRatioText = view.findViewById(R.id.videoAspectRatioText);
        scalingPercentLayout = view.findViewById(R.id.scalingPercentLayout);
        scalingPercentText = view.findViewById(R.id.scalingPercentText);
        nightModeView = view.findViewById(R.id.nightModeView);
        screeenshotedImage = view.findViewById(R.id.screeenshotedImage);
        swipeToForwardLayout = view.findViewById(R.id.swipeToForwardLayout);
        // Four aliases are set together. If a source lookup found nothing, its alias is null as
        // well.
        fadeView = screeenshotedImage;
        videoSurface = playerView;
        videoFrame = frameLayoutVideoSurface;
        subtitleSurface = surfaceViewSubtitle;
        seekInfoText = view.findViewById(R.id.seekInfoText);
        seekTimeText = view.findViewById(R.id.seekTimeText);
        downloadingSubsText = view.findViewById(R.id.downloadingSubsText);
        landscapeOptionsView = view.findViewById(R.id.landscapeOptionsView);
        landscapePlaylistView = view.findViewById(R.id.landscapePlaylistView);
        landscapeEqualizerView = view.findViewById(R.id.landscapeEqualizerView);
        playOptionsRecycler = view.findViewById(R.id.playOptionsRecycler);
        othersOptionsRecycler = view.findViewById(R.id.othersOptionsRecycler);
        availableVideosRecycler = view.findViewById(R.id.availableVideosRecycler);
        // Like the other equalizer views here, it is found by id through the included sheet, so it
        // is null if that sheet is not part of the inflated layout.
        switchView = view.findViewById(R.id.switchView);
        bassSeekBar = view.findViewById(R.id.bassSeekBar);
        virtualizerSeekBar = view.findViewById(R.id.virtualizerSeekBar);
        tvVideos = view.findViewById(R.id.tvVideos);
        tvSubtitles = view.findViewById(R.id.tvSubtitles);
        tvSpeed = view.findViewById(R.id.tvSpeed);
        tvAudio = view.findViewById(R.id.tvAudio);
        band1 = view.findViewById(R.id.band1);
        band2 = view.findViewById(R.id.band2);
        band3 = view.findViewById(R.id.band3);
        band4 = view.findViewById(R.id.band4);
        band5 = view.findViewById(R.id.band5);
        // The view found by the id controllerPlayer is handed to ControlsBinding.bind, which
        // builds the nested binding from it.
        controllerPlayer = ControlsBinding.bind(view.findViewById(R.id.controllerPlayer));
        controls = controllerPlayer;
    }

    public static PlayerActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any container
        // and nothing is attached, so the caller has to place the returned root itself.
        return new PlayerActivityBinding(inflater.inflate(R.layout.activity_player_vp, null, false));
    }
}
