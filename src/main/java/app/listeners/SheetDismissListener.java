/*
 * When the player's equalizer bottom sheet is dismissed, settles the shared audio effects
 * according to the sheet's switch. If the switch is checked, only applyEqualizerPreset(false,
 * binding) runs. If it is not, applyEqualizerPreset(true, binding) runs. Then every effect still
 * held in PlaybackState (equalizer, bass boost, preset reverb) is disabled, released and cleared,
 * the tabs are restyled with 0, the preferences' apply is called and the equalizer model's preset
 * position goes back to 0.
 */
package app.listeners;

import android.content.DialogInterface;
import android.media.audiofx.AudioEffect;

import com.example.videoplayer.others.models.EqualizerModel;
import com.example.videoplayer.views.activities.PlayerActivityVp;

import app.databinding.BottomSheetBinding;
import app.ui.PlaybackState;
import kotlin.jvm.internal.Intrinsics;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final BottomSheetBinding sheetBinding;
    public final PlayerActivityVp playerActivity;

    public SheetDismissListener(BottomSheetBinding binding, PlayerActivityVp activity) {
        this.sheetBinding = binding;
        this.playerActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int code = PlayerActivityVp.REQUEST_CODE;
        BottomSheetBinding binding = this.sheetBinding;
        Intrinsics.checkNotNullParameter(binding, "$sheetBinding");
        PlayerActivityVp activity = this.playerActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The early return keeps the effects in PlaybackState alive; only the unchecked path tears
        // them down.
        if (binding.switchView.isChecked()) {
            activity.applyEqualizerPreset(false, binding);
            return;
        }

        activity.applyEqualizerPreset(true, binding);

        // Each effect is disabled, released, then its static field set to null, so later readers
        // find null instead of a released AudioEffect, which throws IllegalStateException if used.
        // Effects already null are skipped, so a repeated dismiss finds nothing left to release.
        if (PlaybackState.equalizer != null) {
            AudioEffect equalizer = PlaybackState.equalizer;
            Intrinsics.checkNotNull(equalizer);
            equalizer.setEnabled(false);
            AudioEffect release = PlaybackState.equalizer;
            Intrinsics.checkNotNull(release);
            release.release();
            PlaybackState.equalizer = null;
        }

        if (PlaybackState.bassBoost != null) {
            AudioEffect bassBoost = PlaybackState.bassBoost;
            Intrinsics.checkNotNull(bassBoost);
            bassBoost.setEnabled(false);
            AudioEffect release = PlaybackState.bassBoost;
            Intrinsics.checkNotNull(release);
            release.release();
            PlaybackState.bassBoost = null;
        }

        if (PlaybackState.presetReverb != null) {
            AudioEffect reverb = PlaybackState.presetReverb;
            Intrinsics.checkNotNull(reverb);
            reverb.setEnabled(false);
            AudioEffect release = PlaybackState.presetReverb;
            Intrinsics.checkNotNull(release);
            release.release();
            PlaybackState.presetReverb = null;
        }

        activity.updateTabStyles(0, binding);
        activity.getPreferences().apply();

        // When equalizerModel is null, only the preset position reset is skipped; the effects and
        // tabs are already reset by this point.
        EqualizerModel equalizerModel = activity.equalizerModel;
        if (equalizerModel != null) {
            equalizerModel.setPresetPos(0);
        }
    }
}
