/*
 * Runs a five-band equalizer screen with two rotary controllers and four preset buttons. It drives
 * Android Equalizer, BassBoost and PresetReverb effects that are kept in static PlaybackState
 * fields, so they outlive any one fragment instance. onCreate looks up the audio session and
 * creates any missing effects on it, onCreateView builds the binding, and onViewCreated restores
 * the stored EqualizerPreset and then reapplies the stored "videoPreset" number through
 * applyPreset. Bar progress is the band level minus the equalizer's lowest level. onDestroy either
 * saves the current state or stores a flat state and releases every effect.
 */
package app.ui.media;

import app.callbacks.LambdaDispatcher;
import app.listeners.SeekBarListener;
import app.models.EqualizerPreset;
import app.ui.PlaybackState;
import app.ui.SharedPrefsStore;
import app.databinding.FragmentEqualizerBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import utils.AppUtils;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.equalizer.AnalogController;
import com.example.videoplayer.others.models.EqualizerModel;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class EqualizerFragment extends Fragment {

    /**
     * Zero is used in several roles here: the "no preset" position, the priority argument to every
     * effect constructor, the start index of band loops, the session id written by releaseEffects,
     * and the reset value for both controllers, so changing it changes all of these.
     */
    public static final int defaultPreset = 0;

    /**
     * Parsed once in the constructor and used only as the background of the button built in
     * onViewCreated.
     */
    public final int accentColor;
    /**
     * Set to 5 in onViewCreated before the band loop, so that loop always covers exactly the five
     * bars held in seekBars.
     */
    public short barCount;
    public FragmentEqualizerBinding binding;
    /**
     * Raw band levels in the equalizer's own units (not offset by the minimum), filled per band by
     * applyPreset when a non-zero preset is applied.
     */
    public final int[] bandLevels;
    public Context context;
    public EqualizerModel model;
    /**
     * Allocated only in onViewCreated when a session exists; applyPreset writes into it for
     * non-zero presets, so it must have run first.
     */
    public float[] points;
    /**
     * Filled in onViewCreated with the five layout bars, indexed by band; applyPreset sets their
     * progress and so depends on this having happened.
     */
    public final SeekBar[] seekBars;
    public short savedPresetPos = -1;
    public short savedBandLevel = -1;
    /**
     * The store is built from requireContext on first use, so the first getViewModel call has to
     * happen while the fragment is attached; later calls reuse the same instance.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(() -> new SharedPrefsStore(requireContext()));
    /**
     * Emptied in onDestroyView; nothing else in this class reads or writes it.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public EqualizerFragment() {
        // The five-element arrays match the five bars (seekBar1 to seekBar5) bound in
        // onViewCreated.
        int parseColor = Color.parseColor("#B24242");
        this.seekBars = new SeekBar[5];
        this.bandLevels = new int[5];
        this.accentColor = parseColor;
    }

    public final SharedPrefsStore getViewModel() {
        return (SharedPrefsStore) viewModel$delegate.getValue();
    }

    /**
     * Applies a preset number to the shared Equalizer and mirrors the resulting band levels into
     * the bars, points, bandLevels and the model's positions, then records the number in the model
     * and the store. Position 0 changes no levels and only records 0. Preset buttons use values 1,
     * 7, 8 and 9, so value 8, for example, becomes usePreset(7).
     */
    public final void applyPreset(int presetPos) {
        ArrayList sessionLog = PlaybackState.sessionLog;
        // audioSessionId is passed as the audio session ID to every effect constructor. Zero means
        // there is no session, so nothing is applied or stored.
        if (PlaybackState.audioSessionId == 0) {
            Context context = this.context;
            if (context != null) {
                AppUtils.showToast(context, context.getResources().getString(R.string.somethingWentWrongEqualizer));
            }
            return;
        }
        try {
            // For position 0 the equalizer is left untouched, but the model and the "videoPreset"
            // store still receive 0 below.
            if (presetPos != defaultPreset) {
                if (PlaybackState.equalizer == null) {
                    // The effect is created lazily when onCreate could not create it or when
                    // releaseEffects has cleared it; priority 0 and the current session are used,
                    // as in onCreate.
                    PlaybackState.equalizer = new Equalizer(defaultPreset, PlaybackState.audioSessionId);
                }
                Equalizer instance = PlaybackState.equalizer;
                // Preset positions are shifted by one; 0 means no preset
                instance.usePreset((short) (presetPos - 1));
                Equalizer rangeSource = PlaybackState.equalizer;
                // The lowest level of the range is the offset between band levels and bar
                // progress. For a range of -1500 to 1500, minLevel is -1500.
                short minLevel = rangeSource.getBandLevelRange()[0];
                for (int band = defaultPreset; band < 5; band++) {
                    ProgressBar seekBar = this.seekBars[band];
                    ArrayList log = PlaybackState.sessionLog;
                    Equalizer progressSource = PlaybackState.equalizer;
                    // Progress is the level shifted by the minimum. With a band level of 300 and
                    // minLevel -1500, the bar is set to 1800, the same value written to points
                    // just below.
                    seekBar.setProgress(progressSource.getBandLevel((short) band) - minLevel);
                    Equalizer pointSource = PlaybackState.equalizer;
                    this.points[band] = pointSource.getBandLevel((short) band) - minLevel;
                    Equalizer levelSource = PlaybackState.equalizer;
                    // bandLevels and the model's seekbarPos both hold the unshifted level, 300 in
                    // the example above, unlike the bar and points.
                    this.bandLevels[band] = levelSource.getBandLevel((short) band);
                    int[] seekbarPos = this.model.getSeekbarpos();
                    Equalizer posSource = PlaybackState.equalizer;
                    seekbarPos[band] = posSource.getBandLevel((short) band);
                }
            }
            // Only reached when the preset calls succeed, so a throwing usePreset or getBandLevel
            // leaves the model and the stored "videoPreset" at their previous values.
            this.model.setPresetPos(presetPos);
            getViewModel().putInt2("videoPreset", presetPos);
        } catch (Exception e) {
            Context context = this.context;
            if (context != null) {
                AppUtils.showToast(context, context.getResources().getString(R.string.somethingWentWrong));
            }
        }
    }

    /**
     * Tears down every shared effect. Afterwards the static fields are null and the session id is
     * 0, so applyPreset shows its equalizer error until onCreate looks up a session again.
     */
    public final void releaseEffects() {
        ArrayList sessionLog = PlaybackState.sessionLog;
        // The session id is cleared first, so applyPreset calls made after this return early
        // instead of recreating an equalizer on the old session.
        PlaybackState.audioSessionId = defaultPreset;
        if (PlaybackState.equalizer != null) {
            AudioEffect equalizer = PlaybackState.equalizer;
            // Each effect is disabled before it is released, and the static field is then nulled
            // so that later null checks in onCreate, applyPreset and onViewCreated build a fresh
            // instance.
            equalizer.setEnabled(false);
            AudioEffect equalizerToRelease = PlaybackState.equalizer;
            equalizerToRelease.release();
            PlaybackState.equalizer = null;
        }
        if (PlaybackState.bassBoost != null) {
            AudioEffect bassBoost = PlaybackState.bassBoost;
            bassBoost.setEnabled(false);
            AudioEffect bassBoostToRelease = PlaybackState.bassBoost;
            bassBoostToRelease.release();
            PlaybackState.bassBoost = null;
        }
        if (PlaybackState.presetReverb != null) {
            AudioEffect presetReverb = PlaybackState.presetReverb;
            presetReverb.setEnabled(false);
            AudioEffect presetReverbToRelease = PlaybackState.presetReverb;
            presetReverbToRelease.release();
            PlaybackState.presetReverb = null;
        }
    }

    /**
     * Does nothing when model is null. With reset set, the model's band progress is set flat in
     * place and both controllers are stored as 0. Otherwise their current positions are read from
     * binding.
     */
    public final void saveState(boolean reset) {
        if (this.model != null) {
            EqualizerPreset equalizerPreset = new EqualizerPreset();
            if (reset) {
                // With the bar range starting at the minimum level, progress -minLevel means band
                // level 0. A minimum of -1500 gives 1500 for every band. Without an equalizer the
                // flat value falls back to 0.
                int flatProgress = PlaybackState.equalizer != null ? -PlaybackState.equalizer.getBandLevelRange()[0] : defaultPreset;
                for (int i = defaultPreset; i < 5; i++) {
                    this.model.getSeekbarProgress()[i] = flatProgress;
                }
            }
            for (int progress : this.model.getSeekbarProgress()) {
            }
            this.model.getBassStrength();
            equalizerPreset.presetPos = this.model.getPresetPos();
            this.model.getReverbPreset();
            int[] seekbarPos = this.model.getSeekbarpos();
            equalizerPreset.seekbarPos = seekbarPos;
            // A reset stores 0 for both rotary controllers. Otherwise their live values are read
            // from binding, which must still be set when this runs, for example from onDestroy.
            equalizerPreset.controller3DProgress = reset ? defaultPreset : binding.controller3D.getProgress();
            equalizerPreset.bassProgress = reset ? defaultPreset : binding.controllerBass.getProgress();
            getViewModel().getInt("videoPreset");
            int[] seekbarProgress = this.model.getSeekbarProgress();
            equalizerPreset.seekbarProgress = seekbarProgress;
            // The preset carries the model's preset position, band positions and band progress
            // plus the two controller values; onViewCreated reads it back through
            // getVideoEqualizer.
            getViewModel().putVideoEqualizer(equalizerPreset);
        }
    }

    /**
     * Highlights one preset button (white text, blue tint) and greys the other three. Value 0
     * greys all four, 1 selects normal, 7 pop, 8 jazz and 9 hiphop; any other value returns
     * without changing colors.
     */
    public final void updateButtonColors(int preset) {
        int inactiveColor;
        switch (preset) {
            case 0:
                inactiveColor = R.color.grayText;
                binding.normal.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.jazz.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.hiphop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.pop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.normal.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                binding.jazz.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                binding.hiphop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                binding.pop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                return;
            case 1:
                inactiveColor = R.color.grayText;
                binding.normal.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.jazz.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.hiphop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.pop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                binding.normal.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.blue));
                binding.jazz.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                binding.hiphop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                binding.pop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                return;
            // Values other than 0 and 1 fall through to a second switch that handles the remaining
            // button values.
            default:
                switch (preset) {
                    case 7:
                        inactiveColor = R.color.grayText;
                        binding.pop.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        binding.normal.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.jazz.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.hiphop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.pop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.blue));
                        binding.normal.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.jazz.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.hiphop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        return;
                    case 8:
                        inactiveColor = R.color.grayText;
                        binding.jazz.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        binding.normal.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.pop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.hiphop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.jazz.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.blue));
                        binding.normal.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.pop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.hiphop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        return;
                    case 9:
                        inactiveColor = R.color.grayText;
                        binding.hiphop.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        binding.jazz.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.normal.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.pop.setTextColor(ContextCompat.getColor(requireContext(), inactiveColor));
                        binding.hiphop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.blue));
                        binding.jazz.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.normal.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        binding.pop.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray_btn_bg));
                        return;
                    // Unlisted preset numbers leave all four buttons as they were.
                    default:
                        return;
                }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that the toasts in applyPreset and onCreate have a context without calling
        // requireContext.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // An existing model is kept, so its band progress and preset position carry over when
            // onCreate runs again on the same instance.
            if (this.model == null) {
                this.model = new EqualizerModel();
            }
            ArrayList sessionLog = PlaybackState.sessionLog;
            // The effects go on the player's audio session; without one, a session is made for it.
            PlaybackState.audioSessionId = AppUtils.getAudioSessionId(requireContext());
            // With session id 0 no effects are created, and applyPreset later refuses to act.
            if (PlaybackState.audioSessionId != 0) {
                // Each effect is created only when missing, so effects left running by an earlier
                // instance (when onDestroy kept them) are reused rather than replaced.
                if (PlaybackState.equalizer == null) {
                    PlaybackState.equalizer = new Equalizer(defaultPreset, PlaybackState.audioSessionId);
                }
                if (PlaybackState.bassBoost == null) {
                    PlaybackState.bassBoost = new BassBoost(defaultPreset, PlaybackState.audioSessionId);
                }
                if (PlaybackState.presetReverb == null) {
                    PlaybackState.presetReverb = new PresetReverb(defaultPreset, PlaybackState.audioSessionId);
                }
            }
        } catch (Exception e) {
            Context context = this.context;
            if (context != null) {
                AppUtils.showToast(context, context.getResources().getString(R.string.somethingWentWrong));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is inflated without attaching it, because the fragment framework adds the
        // returned root to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // missingId is advanced before each lookup, so when a lookup fails the exception below
        // names the first absent view. Each required child is checked in turn.
        int missingId = R.id.backIcon;
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.backIcon);
        if (backIcon != null) {
            missingId = R.id.basebuttonsViews;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.basebuttonsViews)) != null) {
                missingId = R.id.controller3D;
                AnalogController controller3D = (AnalogController) ViewBindings.findChildViewById(rootView, R.id.controller3D);
                if (controller3D != null) {
                    missingId = R.id.controllerBass;
                    AnalogController controllerBass = (AnalogController) ViewBindings.findChildViewById(rootView, R.id.controllerBass);
                    if (controllerBass != null) {
                        missingId = R.id.defaultsEqualizersRecycler;
                        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.defaultsEqualizersRecycler)) != null) {
                            missingId = R.id.equalizerBaseViews;
                            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.equalizerBaseViews)) != null) {
                                missingId = R.id.equalizerContainer;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.equalizerContainer)) != null) {
                                    missingId = R.id.equalizerDBViews;
                                    if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.equalizerDBViews)) != null) {
                                        missingId = R.id.equalizerSwitch;
                                        SwitchCompat equalizerSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.equalizerSwitch);
                                        if (equalizerSwitch != null) {
                                            missingId = R.id.hiphop;
                                            TextView hiphopView = (TextView) ViewBindings.findChildViewById(rootView, R.id.hiphop);
                                            if (hiphopView != null) {
                                                missingId = R.id.jazz;
                                                TextView jazzView = (TextView) ViewBindings.findChildViewById(rootView, R.id.jazz);
                                                if (jazzView != null) {
                                                    missingId = R.id.lastView;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lastView)) != null) {
                                                        missingId = R.id.normal;
                                                        TextView normalView = (TextView) ViewBindings.findChildViewById(rootView, R.id.normal);
                                                        if (normalView != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one. The same object
                                                            // is returned as the fragment's view.
                                                            ConstraintLayout layout = (ConstraintLayout) rootView;
                                                            missingId = R.id.pop;
                                                            TextView popView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pop);
                                                            if (popView != null) {
                                                                missingId = R.id.seekBar1;
                                                                if (((VerticalSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar1)) != null) {
                                                                    missingId = R.id.seekBar2;
                                                                    if (((VerticalSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar2)) != null) {
                                                                        missingId = R.id.seekBar3;
                                                                        if (((VerticalSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar3)) != null) {
                                                                            missingId = R.id.seekBar4;
                                                                            if (((VerticalSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar4)) != null) {
                                                                                missingId = R.id.seekBar5;
                                                                                if (((VerticalSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar5)) != null) {
                                                                                    missingId = R.id.textView1;
                                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView1)) != null) {
                                                                                        missingId = R.id.textView2;
                                                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView2)) != null) {
                                                                                            missingId = R.id.textView3;
                                                                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView3)) != null) {
                                                                                                missingId = R.id.textView4;
                                                                                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView4)) != null) {
                                                                                                    missingId = R.id.textView5;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView5)) != null) {
                                                                                                        missingId = R.id.title;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.title)) != null) {
                                                                                                            missingId = R.id.view;
                                                                                                            View lineView = ViewBindings.findChildViewById(rootView, R.id.view);
                                                                                                            if (lineView != null) {
                                                                                                                missingId = R.id.view1;
                                                                                                                if (((VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.view1)) != null) {
                                                                                                                    missingId = R.id.view2;
                                                                                                                    if (((VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.view2)) != null) {
                                                                                                                        missingId = R.id.view3;
                                                                                                                        if (((VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.view3)) != null) {
                                                                                                                            missingId = R.id.view4;
                                                                                                                            if (((VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.view4)) != null) {
                                                                                                                                missingId = R.id.view5;
                                                                                                                                if (((VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.view5)) != null) {
                                                                                                                                    // The binding is stored only once every required
                                                                                                                                    // child exists; onViewCreated, saveState and
                                                                                                                                    // onDestroy all dereference it.
                                                                                                                                    this.binding = new FragmentEqualizerBinding(layout, backIcon, controller3D, controllerBass, equalizerSwitch, hiphopView, jazzView, normalView, layout, popView, lineView);
                                                                                                                                    return layout;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when a lookup above returned null, with the resource name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With the switch on and a live session, the current controller and band values are saved
        // and all effects are left running for the player.
        if (binding.equalizerSwitch.isChecked()) {
            if (PlaybackState.audioSessionId != defaultPreset) {
                saveState(false);
                return;
            }
            // Switch on but no session: the same reset path as when the switch is off.
            getViewModel().putBoolean2(EnumsString.IS_EQUALIZER_ENABLED.getValue(), false);
            EqualizerModel equalizerModel = this.model;
            if (equalizerModel != null) {
                equalizerModel.setEqualizerEnabled(false);
            }
            // The reset save must come before releaseEffects, because the flat band value is read
            // from the equalizer's range, which is gone once the equalizer has been released.
            saveState(true);
            releaseEffects();
            // The buttons are greyed and the model's preset position is set back to 0, matching
            // the "no preset" meaning that applyPreset gives to 0.
            updateButtonColors(0);
            getViewModel().removeVideoPreset();
            EqualizerModel resetModel = this.model;
            if (resetModel != null) {
                resetModel.setPresetPos(0);
                return;
            }
            return;
        }
        // Switch off: the disabled flag is stored, then the state is flattened, the effects are
        // released and the stored preset is removed.
        getViewModel().putBoolean2(EnumsString.IS_EQUALIZER_ENABLED.getValue(), false);
        EqualizerModel equalizerModel = this.model;
        if (equalizerModel != null) {
            equalizerModel.setEqualizerEnabled(false);
        }
        // Saving with reset flattens the model's band progress and zeroes both controller values, so the
        // next restore starts flat.
        saveState(true);
        releaseEffects();
        updateButtonColors(0);
        getViewModel().removeVideoPreset();
        EqualizerModel resetModel = this.model;
        if (resetModel != null) {
            resetModel.setPresetPos(0);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The switch starts from the enabled flag in the store, which onDestroy sets to false
        // whenever it resets.
        binding.equalizerSwitch.setChecked(AppUtils.isEqualizerEnabled(getViewModel()));
        // Both controllers get empty labels, and their paints are recolored before they are drawn.
        binding.controller3D.setLabel("");
        binding.controllerBass.setLabel("");
        Paint circlePaint2 = binding.controller3D.getCirclePaint2();
        circlePaint2.setColor(ContextCompat.getColor(requireContext(), R.color.blue));
        Paint linePaint = binding.controller3D.getLinePaint();
        linePaint.setColor(ContextCompat.getColor(requireContext(), R.color.grayText));
        // The paints were changed in place, so each controller is invalidated to redraw with the
        // new colors.
        binding.controller3D.invalidate();
        Paint bassCirclePaint = binding.controllerBass.getCirclePaint2();
        bassCirclePaint.setColor(ContextCompat.getColor(requireContext(), R.color.blue));
        Paint bassLinePaint = binding.controllerBass.getLinePaint();
        bassLinePaint.setColor(ContextCompat.getColor(requireContext(), R.color.grayText));
        binding.controllerBass.invalidate();
        // Holds whatever saveState last stored through putVideoEqualizer; the null check below
        // decides whether the flat fill applies.
        EqualizerPreset storedPreset = (EqualizerPreset) getViewModel().getVideoEqualizer();
        // The first opening has nothing stored: the bars are bound all the same, flat (level 0,
        // where a new equalizer stands). The callback at the end is attached either way.
        EqualizerPreset equalizerPreset = storedPreset != null ? storedPreset : new EqualizerPreset();
        {
            // The controllers show the stored values, or the defaults of a new EqualizerPreset
            // when nothing is stored.
            binding.controller3D.setProgress(equalizerPreset.controller3DProgress);
            binding.controllerBass.setProgress(equalizerPreset.bassProgress);
            // Button highlighting comes from the separately stored "videoPreset" number, not from
            // the preset position inside the stored EqualizerPreset.
            updateButtonColors(getViewModel().getInt("videoPreset"));
            int audioSessionId = PlaybackState.audioSessionId;
            SeekBar[] seekBarArr = this.seekBars;
            // With session id 0 no Equalizer is created or ranged here, and the applyPreset call
            // at the end shows the equalizer error toast and returns.
            if (audioSessionId == 0) {
                int[] savedProgress = equalizerPreset.seekbarProgress;
                if (PlaybackState.equalizer == null && PlaybackState.audioSessionId != defaultPreset) {
                    for (int band = defaultPreset; band < 5; band++) {
                        SeekBar seekBar = new SeekBar(getContext());
                        if (band != 0) {
                            if (band != 1) {
                                if (band != 2) {
                                    if (band != 3) {
                                        if (band == 4) {
                                            View barView = requireView().findViewById(R.id.seekBar5);
                                            seekBar = (SeekBar) barView;
                                        }
                                    } else {
                                        View barView = requireView().findViewById(R.id.seekBar4);
                                        seekBar = (SeekBar) barView;
                                    }
                                } else {
                                    View barView = requireView().findViewById(R.id.seekBar3);
                                    seekBar = (SeekBar) barView;
                                }
                            } else {
                                View barView = requireView().findViewById(R.id.seekBar2);
                                seekBar = (SeekBar) barView;
                            }
                        } else {
                            View barView = requireView().findViewById(R.id.seekBar1);
                            seekBar = (SeekBar) barView;
                        }
                        seekBarArr[band] = seekBar;
                        seekBar.setId(band);
                        seekBar.setProgress(savedProgress[band]);
                        EqualizerModel equalizerModel = this.model;
                        int[] seekbarProgress = equalizerModel != null ? equalizerModel.getSeekbarProgress() : null;
                        seekbarProgress[seekBar.getId()] = savedProgress[band];
                        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 5));
                    }
                }
            } else {
                int[] savedProgress = equalizerPreset.seekbarProgress;
                int[] savedPositions = equalizerPreset.seekbarPos;
                this.barCount = (short) 5;
                this.points = new float[5];
                // The equalizer is created here when the session exists but onCreate failed or the
                // effect was released.
                if (PlaybackState.equalizer == null) {
                    PlaybackState.equalizer = new Equalizer(defaultPreset, PlaybackState.audioSessionId);
                }
                Equalizer instance = PlaybackState.equalizer;
                // The minimum and maximum levels set each bar's range and offset. With a range of
                // -1500 to 1500, the bars run 0 to 3000 and level 0 sits at 1500.
                short minLevel = instance.getBandLevelRange()[0];
                Equalizer equalizer = PlaybackState.equalizer;
                short maxLevel = equalizer.getBandLevelRange()[1];
                if (storedPreset == null) {
                    // No stored state: every saved progress becomes -minLevel, which is 1500 in
                    // the example range.
                    Arrays.fill(savedProgress, -minLevel);
                }
                int count = this.barCount;
                int band = defaultPreset;
                while (band < count) {
                    short bandIndex = (short) band;
                    // The new SeekBar is only a placeholder; for indices 0 to 4, which is the
                    // whole loop since the count is 5, it is replaced by the matching layout bar.
                    SeekBar seekBar = new SeekBar(getContext());
                    if (band != 0) {
                        if (band != 1) {
                            if (band != 2) {
                                if (band != 3) {
                                    if (band == 4) {
                                        View barView = requireView().findViewById(R.id.seekBar5);
                                        seekBar = (SeekBar) barView;
                                    }
                                } else {
                                    View barView = requireView().findViewById(R.id.seekBar4);
                                    seekBar = (SeekBar) barView;
                                }
                            } else {
                                View barView = requireView().findViewById(R.id.seekBar3);
                                seekBar = (SeekBar) barView;
                            }
                        } else {
                            View barView = requireView().findViewById(R.id.seekBar2);
                            seekBar = (SeekBar) barView;
                        }
                    } else {
                        View barView = requireView().findViewById(R.id.seekBar1);
                        seekBar = (SeekBar) barView;
                    }
                    seekBarArr[band] = seekBar;
                    // Each bar's id is set to its band index.
                    seekBar.setId(band);
                    // The maximum is the width of the level range, so progress 0 is the lowest
                    // level and the maximum is the highest.
                    seekBar.setMax(maxLevel - minLevel);
                    this.points[band] = savedPositions[band];
                    seekBar.setProgress(savedProgress[band]);
                    // The model's band progress is kept in step with the bars, so a later
                    // saveState(false) writes these values back.
                    this.model.getSeekbarProgress()[band] = savedProgress[band];
                    // Each bar gets its own listener built from its band index, the level minimum
                    // and this fragment.
                    seekBar.setOnSeekBarChangeListener(new EqualizerBandSeekListener(bandIndex, minLevel, this));
                    band++;
                }
                Button button = new Button(getContext());
                button.setBackgroundColor(this.accentColor);
                button.setTextColor(-1);
            }
            // The stored preset number is reapplied last. A non-zero value overwrites the bar
            // progress just restored with that preset's levels, while 0 only records 0 again.
            applyPreset(getViewModel().getInt("videoPreset"));
        }
        AppUtils.runOnFragment(this, new LambdaDispatcher(this, 3));
    }
}
