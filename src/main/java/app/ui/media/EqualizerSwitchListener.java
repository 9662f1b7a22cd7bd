/*
 * Handles the equalizer on/off switch. It first stores the state as a preference. When
 * PlaybackState holds a nonzero audio session id, switching on creates any missing Equalizer,
 * BassBoost and PresetReverb on that session. Both directions then set all three effects enabled
 * or disabled to match the switch and record the state in the model. The effects live in
 * PlaybackState, where the band seek listener and the knob callbacks read and change them.
 */
package app.ui.media;

import android.app.Activity;
import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.widget.CompoundButton;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.models.EqualizerModel;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.ui.PlaybackState;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Switch Checked Change Listener for Equalizer.
 * Enables or disables the equalizer effects.
 */
public final class EqualizerSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final EqualizerFragment fragment;
    public final Activity activity;

    public EqualizerSwitchListener(EqualizerFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchCompat, boolean z) {
        EqualizerFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        
        // The preference is saved before the audioSessionId check. It is stored even when the effects
        // cannot be changed.
        this$0.getViewModel().putBoolean(EnumsString.IS_EQUALIZER_ENABLED.getValue(), z);
        
        // A zero audioSessionId means no effect is created or toggled; only an error toast is shown.
        if (PlaybackState.audioSessionId != 0) {
            if (z) {
                // Each effect is created at most once with priority 0 and then reused, so
                // switching off and on keeps the same instances.
                if (PlaybackState.equalizer == null) {
                    PlaybackState.equalizer = new Equalizer(0, PlaybackState.audioSessionId);
                }
                if (PlaybackState.bassBoost == null) {
                    PlaybackState.bassBoost = new BassBoost(0, PlaybackState.audioSessionId);
                }
                if (PlaybackState.presetReverb == null) {
                    PlaybackState.presetReverb = new PresetReverb(0, PlaybackState.audioSessionId);
                }
            }
            // Switching off creates nothing, so all three effects must already exist from an
            // earlier switch-on; checkNotNull throws otherwise.
            AudioEffect audioEffect = PlaybackState.equalizer;
            Intrinsics.checkNotNull(audioEffect);
            audioEffect.setEnabled(z);
            
            AudioEffect audioEffect2 = PlaybackState.bassBoost;
            Intrinsics.checkNotNull(audioEffect2);
            audioEffect2.setEnabled(z);
            
            audioEffect2 = PlaybackState.presetReverb;
            Intrinsics.checkNotNull(audioEffect2);
            audioEffect2.setEnabled(z);
            
            // With no model, only the effects and the preference change.
            EqualizerModel equalizerModel = this$0.model;
            if (equalizerModel != null) {
                equalizerModel.setEqualizerEnabled(z);
            }
        } else {
            // Shown when the switch is flipped without an audio session.
            String string = activity.getResources().getString(R.string.somethingWentWrongEqualizer);
            Intrinsics.checkNotNullExpressionValue(string, "activity.resources.getSt…ethingWentWrongEqualizer)");
            AppUtils.showErrorToast(activity, string);
        }
    }
}
