/*
 * Binds the player's control overlay from its root so playback code can reach each button, label
 * and the seek bar. The constructor looks up each primary view by id, then points alias fields at
 * views already found, so several names share one object. Setting a click listener through
 * playButton replaces one set through playPauseBtn, because it is the same view. Lookups use
 * findViewById with no check, so an id the layout lacks leaves that field and all its aliases
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * The player's controls (layout player_controls, included as controllerPlayer).
 */
public final class ControlsBinding {
    public final ConstraintLayout controllerParent;
    public final ConstraintLayout topControls;
    /**
     * Written with the full class name because LinearLayout is not imported. The found view must
     * be a LinearLayout, or the implicit cast on assignment throws.
     */
    public final android.widget.LinearLayout bottomControls;
    public final ConstraintLayout continueVideoView;
    public final TextView videoTitle;
    public final TextView currentTimeText;
    public final TextView totalTime;
    public final SeekBar seekBarProgress;
    /**
     * Other names the player uses: videoProgress is seekBarProgress, currentTime is currentTimeText,
     * optionsRecycler, topRecycler and playlistView are topOptionsRecycler, playPauseButton and
     * playButton are playPauseBtn, aspectRatioButton is fullScreenBtn.
     */
    public final SeekBar videoProgress;
    public final SeekBar seekBar;
    public final TextView positionText;
    public final TextView currentTime;
    public final RecyclerView topOptionsRecycler;
    public final RecyclerView optionsRecycler;
    public final RecyclerView topRecycler;
    public final RecyclerView playlistView;
    public final AppCompatImageView playPauseButton;
    public final AppCompatImageView playButton;
    /** The full-screen button, which cycles the aspect ratio. */
    public final AppCompatImageView aspectRatioButton;
    public final AppCompatImageView backBtn;
    public final AppCompatImageView playPauseBtn;
    public final AppCompatImageView subsBtn;
    public final AppCompatImageView playlistBtn;
    public final AppCompatImageView nextBtn;
    public final AppCompatImageView previousBtn;
    public final AppCompatImageView fastForwardBtn;
    public final AppCompatImageView fastRewindBtn;
    public final AppCompatImageView lockBtn;
    public final AppCompatImageView startOverBtn;
    public final AppCompatImageView fullScreenBtn;
    public final AppCompatImageView rotateBtn;
    public final AppCompatImageView moreFeaturesBtn;
    public final AppCompatImageView pictureInPicture;

    /**
     * Order matters: each alias reads a final field by its simple name, and Java rejects reading a
     * blank final before it is assigned. Every alias line must therefore stay below the lookup it
     * copies.
     */
    private ControlsBinding(View root) {
        controllerParent = (ConstraintLayout) root;
        topControls = root.findViewById(R.id.topControls);
        bottomControls = root.findViewById(R.id.bottomControls);
        continueVideoView = root.findViewById(R.id.continueVideoView);
        videoTitle = root.findViewById(R.id.videoTitle);
        currentTimeText = root.findViewById(R.id.currentTimeText);
        totalTime = root.findViewById(R.id.totalTime);
        seekBarProgress = root.findViewById(R.id.seekBarProgress);
        // Aliases copy the field assigned just above rather than doing a new lookup, so each alias
        // is == to its source field.
        videoProgress = seekBarProgress;
        seekBar = seekBarProgress;
        positionText = currentTimeText;
        currentTime = currentTimeText;
        topOptionsRecycler = root.findViewById(R.id.topOptionsRecycler);
        optionsRecycler = topOptionsRecycler;
        topRecycler = topOptionsRecycler;
        playlistView = topOptionsRecycler;
        backBtn = root.findViewById(R.id.backBtn);
        playPauseBtn = root.findViewById(R.id.playPauseBtn);
        subsBtn = root.findViewById(R.id.subsBtn);
        playlistBtn = root.findViewById(R.id.playlistBtn);
        nextBtn = root.findViewById(R.id.nextBtn);
        previousBtn = root.findViewById(R.id.previousBtn);
        fastForwardBtn = root.findViewById(R.id.fastForwardBtn);
        fastRewindBtn = root.findViewById(R.id.fastRewindBtn);
        lockBtn = root.findViewById(R.id.lockBtn);
        startOverBtn = root.findViewById(R.id.startOverBtn);
        fullScreenBtn = root.findViewById(R.id.fullScreenBtn);
        rotateBtn = root.findViewById(R.id.rotateBtn);
        moreFeaturesBtn = root.findViewById(R.id.moreFeaturesBtn);
        pictureInPicture = root.findViewById(R.id.pictureInPicture);
        // Set last because playPauseBtn and fullScreenBtn are only found in the lines above.
        playPauseButton = playPauseBtn;
        playButton = playPauseBtn;
        aspectRatioButton = fullScreenBtn;
    }

    /**
     * Entry point, since the constructor is private. The view passed becomes controllerParent and
     * must be a ConstraintLayout, otherwise the cast throws.
     */
    public static ControlsBinding bind(View root) {
        return new ControlsBinding(root);
    }
}
