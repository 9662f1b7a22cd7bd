/*
 * Keeps the audio equalizer and the player's saved equalizer state in step with one band's seek
 * bar. On each progress change it turns the bar's zero-based progress into a millibel level by
 * adding the band's minimum, applies that level to the shared equalizer, and then records it in
 * four arrays indexed by the seek bar's view id: the player's points, this listener's bandLevels,
 * and the model's seekbarpos and seekbarProgress. When a drag starts, it selects preset tab 0,
 * commits preferences and sets the model's preset position to 0. Both kind values run identical
 * code.
 */
package app.listeners;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

import app.databinding.BottomSheetBinding;
import app.ui.PlaybackState;
import com.example.videoplayer.others.models.EqualizerModel;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlin.jvm.internal.Intrinsics;

public final class EqualizerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final short band;
    /**
     * Lowest level the band accepts. Progress 0 maps to this value, so the bar's range starts at
     * zero rather than at a negative level.
     */
    public final short minLevel;
    public final PlayerActivityVp player;
    /**
     * Shared with the caller and indexed by seek bar id, so each bar's view id must be a valid
     * index into this array, into the player's points and into the model's arrays.
     */
    public final int[] bandLevels;
    public final BottomSheetBinding preset;

    public EqualizerSeekBarListener(short s, short s2, PlayerActivityVp playerActivityVp, int[] levels, BottomSheetBinding bottomSheetBinding, int i) {
        this.kind = i;
        this.band = s;
        this.minLevel = s2;
        this.player = playerActivityVp;
        this.bandLevels = levels;
        this.preset = bottomSheetBinding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SeekBar seekBar2 = seekBar;
        int i2 = i;
        int[] seekbarProgress = null;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((Object) seekBar2, "seekBar");
                try {
                    Equalizer equalizer = PlaybackState.equalizer;
                    Intrinsics.checkNotNull(equalizer);
                    // Example: a minLevel of -1500 and a progress of 1200 give a band level of
                    // -300. The short cast assumes the sum fits in 16 bits.
                    equalizer.setBandLevel(this.band, (short) (i2 + this.minLevel));
                } catch (UnsupportedOperationException e) {
                    // the level is not applied when the effect rejects it
                }
                // points must already be initialized by the player. Otherwise this throws before
                // any saved state is written, although the equalizer has already been updated.
                float[] points = this.player.points;
                if (points == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("points");
                }
                int id = seekBar2.getId();
                Equalizer equalizer = PlaybackState.equalizer;
                Intrinsics.checkNotNull(equalizer);
                // The level is read back rather than reusing the requested one, so points holds
                // what the effect actually applied, shifted to start at zero. If setBandLevel was
                // rejected, points keeps the band's previous level.
                points[id] = equalizer.getBandLevel(this.band) - this.minLevel;
                // bandLevels and seekbarpos store the absolute level (minLevel + progress), while
                // seekbarProgress keeps the raw progress: -300 and 1200 in the example above.
                int level = this.bandLevels[seekBar2.getId()] = this.minLevel + i2;
                EqualizerModel equalizerModel = this.player.equalizerModel;
                int[] seekbarpos;
                if (equalizerModel != null) {
                    seekbarpos = equalizerModel.getSeekbarpos();
                } else {
                    seekbarpos = null;
                }
                // With no model, this throws NullPointerException after points and bandLevels have
                // already been written.
                Intrinsics.checkNotNull(seekbarpos);
                seekbarpos[seekBar2.getId()] = level;
                EqualizerModel equalizerModel2 = this.player.equalizerModel;
                if (equalizerModel2 != null) {
                    seekbarProgress = equalizerModel2.getSeekbarProgress();
                }
                Intrinsics.checkNotNull(seekbarProgress);
                seekbarProgress[seekBar2.getId()] = i2;
                return;
            }
            // Same steps as kind 0; the kind value does not change behaviour here.
            default: {
                Intrinsics.checkNotNullParameter((Object) seekBar2, "seekBar");
                try {
                    Equalizer equalizer2 = PlaybackState.equalizer;
                    Intrinsics.checkNotNull(equalizer2);
                    equalizer2.setBandLevel(this.band, (short) (i2 + this.minLevel));
                } catch (UnsupportedOperationException e2) {
                    // the level is not applied when the effect rejects it
                }
                float[] points2 = this.player.points;
                if (points2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("points");
                }
                int id2 = seekBar2.getId();
                Equalizer equalizer2 = PlaybackState.equalizer;
                Intrinsics.checkNotNull(equalizer2);
                points2[id2] = equalizer2.getBandLevel(this.band) - this.minLevel;
                int level2 = this.bandLevels[seekBar2.getId()] = this.minLevel + i2;
                EqualizerModel equalizerModel3 = this.player.equalizerModel;
                int[] seekbarpos2;
                if (equalizerModel3 != null) {
                    seekbarpos2 = equalizerModel3.getSeekbarpos();
                } else {
                    seekbarpos2 = null;
                }
                Intrinsics.checkNotNull(seekbarpos2);
                seekbarpos2[seekBar2.getId()] = level2;
                EqualizerModel equalizerModel4 = this.player.equalizerModel;
                if (equalizerModel4 != null) {
                    seekbarProgress = equalizerModel4.getSeekbarProgress();
                }
                Intrinsics.checkNotNull(seekbarProgress);
                seekbarProgress[seekBar2.getId()] = i2;
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((Object) seekBar, "seekBar");
                int defaultId = PlayerActivityVp.DEFAULT_ID;
                // Moving any band by hand leaves the named presets: tab 0 is styled as selected in
                // the bottom sheet, and the model's preset position is set to 0 to match.
                this.player.updateTabStyles(0, this.preset);
                // The player's preference edits are committed when the drag starts, before any of
                // the new band levels arrive through onProgressChanged.
                this.player.getPreferences().commit();
                EqualizerModel equalizerModel = this.player.equalizerModel;
                if (equalizerModel != null) {
                    equalizerModel.setPresetPos(0);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object) seekBar, "seekBar");
                int defaultId2 = PlayerActivityVp.DEFAULT_ID;
                this.player.updateTabStyles(0, this.preset);
                this.player.getPreferences().commit();
                EqualizerModel equalizerModel2 = this.player.equalizerModel;
                if (equalizerModel2 != null) {
                    equalizerModel2.setPresetPos(0);
                }
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Ending a drag needs no further work, because each progress step was already applied and
        // recorded.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter((Object) seekBar, "seekBar");
                return;
        }
    }
}
