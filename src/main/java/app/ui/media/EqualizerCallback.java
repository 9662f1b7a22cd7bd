package app.ui.media;

import app.interfaces.ActionCallback;
import app.ui.PlaybackState;

/**
 * Callback for the equalizer screen; kind selects the action.
 */
public final class EqualizerCallback implements ActionCallback {


    /**
     * Fixed at construction together with the owner.
     */
    public final int kind;
    public final EqualizerFragment owner;

    public EqualizerCallback(EqualizerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 is the 3D knob: progress 0..19 picks a reverb preset 0..6. Kind 1 is the bass knob:
     * progress 0..19 sets a bass strength of 0..1000. The model keeps the value for saving.
     */
    @Override
    public final void onProgressChanged(int progress) {
        if (kind == 0) {
            short reverbPreset = (short) (progress * 6 / 19);
            if (PlaybackState.presetReverb != null) {
                PlaybackState.presetReverb.setPreset(reverbPreset);
            }
            if (owner.model != null) {
                owner.model.setReverbPreset(reverbPreset);
            }
        } else {
            short bassStrength = (short) (progress * 52.63158f);
            if (PlaybackState.bassBoost != null) {
                PlaybackState.bassBoost.setStrength(bassStrength);
            }
            if (owner.model != null) {
                owner.model.setBassStrength(bassStrength);
            }
        }
    }

}
