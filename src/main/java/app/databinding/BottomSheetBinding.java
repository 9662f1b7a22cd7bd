/*
 * Gathers the equalizer sheet's views from a view that is already inflated. These are a switch,
 * bass and virtualizer seek bars, four text labels and five vertical band sliders. Only bind
 * creates the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * The equalizer sheet (layout equalizer_bottom_sheet).
 */
public final class BottomSheetBinding {
    public final ConstraintLayout root;
    public final SwitchCompat switchView;
    public final SeekBar bassSeekBar;
    public final SeekBar virtualizerSeekBar;
    public final TextView tvVideos;
    public final TextView tvSubtitles;
    public final TextView tvSpeed;
    public final TextView tvAudio;
    public final VerticalSeekBar band1;
    public final VerticalSeekBar band2;
    public final VerticalSeekBar band3;
    public final VerticalSeekBar band4;
    public final VerticalSeekBar band5;

    /**
     * Uses plain findViewById with no check. Unlike the bindings built on find, an id missing from
     * the layout leaves its field null instead of throwing. The root cast throws
     * ClassCastException if the view is not a ConstraintLayout.
     */
    private BottomSheetBinding(View view) {
        root = (ConstraintLayout) view;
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
    }

    /**
     * The only way in, since the constructor is private; the caller inflates the sheet first.
     */
    public static BottomSheetBinding bind(View view) {
        return new BottomSheetBinding(view);
    }
}
