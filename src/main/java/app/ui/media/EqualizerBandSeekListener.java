/*
 * Listens to one equalizer band's SeekBar and pushes its position into the shared
 * PlaybackState.equalizer, setting the level to minLevel + progress. It then mirrors the values
 * into the owner fragment's points and bandLevels arrays and the model's seekbarpos and
 * seekbarProgress arrays, all indexed by the SeekBar's view id. Touching a bar selects button 0
 * through updateButtonColors(0), calls the view model's release and sets the model's presetPos to
 * 0. PlaybackState.equalizer must be non-null and the fragment's points array must be initialised,
 * or the change handler throws.
 */
package app.ui.media;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

import com.example.videoplayer.others.models.EqualizerModel;

import java.util.ArrayList;

import app.ui.PlaybackState;
import kotlin.jvm.internal.Intrinsics;

/**
 * SeekBar Change Listener for Equalizer Bands.
 * Updates the equalizer band level and visualizer points.
 */
public final class EqualizerBandSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Used only for the Equalizer calls; the fragment arrays are indexed by the SeekBar's id
     * instead, so that id must be a valid index into them.
     */
    public final short bandIndex;
    /**
     * Offset that maps progress 0 to the lowest level; with minLevel -1500, progress 900 sets
     * level -600.
     */
    public final short minLevel;
    public final EqualizerFragment owner;

    public EqualizerBandSeekListener(short bandIndex, short minLevel, EqualizerFragment owner) {
        this.bandIndex = bandIndex;
        this.minLevel = minLevel;
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        short indexOfSeekBar = bandIndex;
        short minLevelUsr = minLevel;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        
        try {
            ArrayList arrayList = PlaybackState.sessionLog;
            Equalizer equalizer = PlaybackState.equalizer;
            Intrinsics.checkNotNull(equalizer);
            // The sum is cast to short. An UnsupportedOperationException is swallowed, so the
            // arrays below are still updated even if the level did not change.
            equalizer.setBandLevel(indexOfSeekBar, (short) (minLevelUsr + progress));
        } catch (UnsupportedOperationException unused) {
        }

        EqualizerFragment this$0 = owner;

        // Update visualizer points
        float[] fArr = this$0.points;
        if (fArr != null) {
            ArrayList arrayList2 = PlaybackState.sessionLog;
            Equalizer equalizer2 = PlaybackState.equalizer;
            Intrinsics.checkNotNull(equalizer2);
            // Stores the level read back from the equalizer, less minLevel: reading -600 with
            // minLevel -1500 stores 900.
            fArr[seekBar.getId()] = equalizer2.getBandLevel(indexOfSeekBar) - minLevelUsr;
            
            // bandLevels keeps the absolute level that was requested, not the one read back.
            this$0.bandLevels[seekBar.getId()] = minLevelUsr + progress;
            
            EqualizerModel equalizerModel = this$0.model;
            int[] seekbarpos = equalizerModel != null ? equalizerModel.getSeekbarpos() : null;
            // A null model throws here, after points and bandLevels have already changed.
            Intrinsics.checkNotNull(seekbarpos);
            seekbarpos[seekBar.getId()] = minLevelUsr + progress;

            equalizerModel = this$0.model;
            int[] seekbarProgress = equalizerModel != null ? equalizerModel.getSeekbarProgress() : null;
            Intrinsics.checkNotNull(seekbarProgress);
            seekbarProgress[seekBar.getId()] = progress;

            return;
        }
        // Reached only when points is null.
        Intrinsics.throwUninitializedPropertyAccessException("points");
        throw null;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        EqualizerFragment this$0 = owner;
        this$0.updateButtonColors(0);
        this$0.getViewModel().release();
        EqualizerModel equalizerModel = this$0.model;
        if (equalizerModel != null) {
            equalizerModel.setPresetPos(0);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
