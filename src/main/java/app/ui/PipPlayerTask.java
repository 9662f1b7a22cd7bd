/*
 * Holds posted jobs for the floating player, with kind picking the job. Kind 0 rebuilds bass
 * boost, equalizer and reverb on the host's audio session from the video equalizer preset saved in
 * SharedPrefsStore, and keeps them in the shared PlaybackState fields. It does nothing when the
 * equalizer is disabled or no preset is stored. Any other kind sizes the VLC video output to the
 * floating window's current size and stretches the player view to fill it. PipClickListener2 posts
 * that job 30 ms after it resizes the window.
 */
package app.ui;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.View;
import android.view.ViewGroup;

import app.models.EqualizerPreset;
import app.player.MediaPlayerWrapper;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PipPlayerTask implements Runnable {

    public final int kind;
    public final PipPlayerController host;

    public PipPlayerTask(PipPlayerController host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(host, "this$0");
                SharedPrefsStore store = host.tinyDb;
                if (AppUtils.isEqualizerEnabled(store)) {
                    EqualizerPreset preset = (EqualizerPreset) store.getVideoEqualizer();
                    if (preset != null) {
                        // Each effect is released before it is replaced, since an AudioEffect
                        // holds a native engine until release; new ones use priority 0 on the
                        // host's audio session.
                        if (PlaybackState.bassBoost == null) {
                            PlaybackState.bassBoost = new BassBoost(0, host.audioSessionId);
                        } else {
                            BassBoost bassBoost = PlaybackState.bassBoost;
                            if (bassBoost != null) {
                                bassBoost.release();
                            }
                            PlaybackState.bassBoost = null;
                            PlaybackState.bassBoost = new BassBoost(0, host.audioSessionId);
                        }
                        if (PlaybackState.equalizer == null) {
                            PlaybackState.equalizer = new Equalizer(0, host.audioSessionId);
                        } else {
                            Equalizer equalizer = PlaybackState.equalizer;
                            if (equalizer != null) {
                                equalizer.release();
                            }
                            PlaybackState.equalizer = null;
                            PlaybackState.equalizer = new Equalizer(0, host.audioSessionId);
                        }
                        if (PlaybackState.presetReverb == null) {
                            PlaybackState.presetReverb = new PresetReverb(0, host.audioSessionId);
                        } else {
                            PresetReverb presetReverb = PlaybackState.presetReverb;
                            if (presetReverb != null) {
                                presetReverb.release();
                            }
                            PlaybackState.presetReverb = null;
                            PlaybackState.presetReverb = new PresetReverb(0, host.audioSessionId);
                        }
                        BassBoost bassBoost2 = PlaybackState.bassBoost;
                        Intrinsics.checkNotNull(bassBoost2);
                        bassBoost2.setEnabled(true);
                        BassBoost bassBoost3 = PlaybackState.bassBoost;
                        Intrinsics.checkNotNull(bassBoost3);
                        // Reads the bass boost settings and writes the same values back, through a
                        // toString and parse round trip.
                        BassBoost.Settings settings = bassBoost3.getProperties();
                        BassBoost.Settings settings2 = new BassBoost.Settings(settings.toString());
                        BassBoost bassBoost4 = PlaybackState.bassBoost;
                        Intrinsics.checkNotNull(bassBoost4);
                        bassBoost4.setProperties(settings2);
                        PresetReverb presetReverb2 = PlaybackState.presetReverb;
                        Intrinsics.checkNotNull(presetReverb2);
                        presetReverb2.setEnabled(true);
                        Equalizer equalizer2 = PlaybackState.equalizer;
                        Intrinsics.checkNotNull(equalizer2);
                        equalizer2.setEnabled(true);
                        Equalizer equalizer3 = PlaybackState.equalizer;
                        Intrinsics.checkNotNull(equalizer3);
                        // The stored preset is applied first, then each band level below replaces
                        // the preset's value.
                        equalizer3.usePreset((short) preset.presetPos);
                        EqualizerPreset equalizerPreset = (EqualizerPreset) store.getVideoEqualizer();
                        if (equalizerPreset != null) {
                            try {
                                Equalizer equalizer4 = PlaybackState.equalizer;
                                Intrinsics.checkNotNull(equalizer4);
                                // seekbarProgress holds each band as an offset above the lowest
                                // allowed level; with a minimum of -1500 millibels, a progress of
                                // 1500 sets 0.
                                short lowerEqualizerBandLevel = equalizer4.getBandLevelRange()[0];
                                // Exactly five bands are set; any failure, such as a device with
                                // fewer bands or a shorter array, is caught and logged so bass and
                                // reverb still get applied.
                                for (short i2 = 0; i2 < 5; i2 = (short) (i2 + 1)) {
                                    Equalizer equalizer5 = PlaybackState.equalizer;
                                    Intrinsics.checkNotNull(equalizer5);
                                    equalizer5.setBandLevel(i2, (short) (equalizerPreset.seekbarProgress[i2] + lowerEqualizerBandLevel));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // 52.63158 = 1000 / 19, scales the stored level to a bass boost strength
                        host.bassStrength = (short) (int) (preset.bassProgress * 52.63158F);
                        try {
                            BassBoost bassBoost5 = PlaybackState.bassBoost;
                            Intrinsics.checkNotNull(bassBoost5);
                            bassBoost5.setStrength(host.bassStrength);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // Integer division maps the stored level onto reverb presets 0 to 6: 19
                        // gives 6, and 10 gives 60 / 19 = 3.
                        short expectedValue = (short) (preset.controller3DProgress * 6 / 19);
                        try {
                            PresetReverb presetReverb3 = PlaybackState.presetReverb;
                            Intrinsics.checkNotNull(presetReverb3);
                            presetReverb3.setPreset(expectedValue);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(host, "this$0");
                View view = host.pipView;
                // The floating window's current size in pixels, read after the resize has been
                // laid out.
                int width = view.getWidth();
                int height = view.getHeight();
                MediaPlayerWrapper player = host.player;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                // Tells the VLC video output the surface size, so frames render at the window's
                // new dimensions.
                player.getVout().setWindowSize(width, height);
                View view2 = host.playerView;
                ViewGroup.LayoutParams params;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                } else {
                    params = view2.getLayoutParams();
                }
                View view3 = host.playerView;
                // -1 is MATCH_PARENT, so the player view fills the resized window in both
                // directions.
                params.width = -1;
                params.height = -1;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                view3.setLayoutParams(params);
                break;
        }
    }
}
