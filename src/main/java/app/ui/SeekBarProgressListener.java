/*
 * Applies user drags on a volume or brightness seek bar to PlayerControls and moves a value label
 * along with the thumb. Changes made by code are ignored.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import app.player.PlayerControls;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * True routes progress to setVolume, and false routes it to setBrightness.
     */
    public final boolean isVolume;

    public final PlayerControls controller;

    public final TextView label;

    public final SeekBar seekBar;

    public SeekBarProgressListener(SeekBar seekBar, TextView label, boolean isVolume, PlayerControls controller) {
        this.seekBar = seekBar;
        this.label = label;
        this.isVolume = isVolume;
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            this.seekBar.setProgress(progress);
            if (progress != 0) {
                // Integer division gives whole pixels per step before the multiply: width 300, max
                // 15 and progress 5 give 20 * 5 = 100, so the label sits at x 110. At progress 0
                // the label keeps its previous x.
                int progressWidth = (seekBar.getWidth() / seekBar.getMax()) * progress;
                label.setX(progressWidth + 10);
            }
            label.setY((float) seekBar.getPivotY() + 10);
            if (isVolume) {
                controller.setVolume(progress);
            } else {
                controller.setBrightness(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
