/*
 * Runs one of sixteen setup steps for the settings screen, picked by actionId and applied to the
 * SettingsActivity's binding. Ids 0 to 7 attach a SettingsToggleListener with its own code to one
 * switch, and ids 8 to 14 plus the default set one switch's checked state from the stored
 * preference. Every branch reads activity.binding first and throws
 * UninitializedPropertyAccessException if it is not yet assigned, so these runnables must run
 * after the binding exists. Order between the two kinds matters: CompoundButton.setChecked
 * notifies an attached OnCheckedChangeListener when the state changes, so restoring a state after
 * its listener is attached fires that listener.
 */
package app.listeners;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.views.activities.SettingsActivity;

import app.databinding.ActivitySettingsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchBinder implements Runnable {

    /**
     * Pairs per switch, listener id then state id: historySwitch 0 and 8, backgroundPlaySwitch 1
     * and 9, brightnessSwitch 2 and 11, subsCustomSwitch 3 and 13, aspectRatioSwitch 4 and 10,
     * resumeSwitch 5 and 14, pipSwitch 6 and the default, autoplaySwitch 7 and 12.
     */
    public final int actionId;
    public final SettingsActivity settingsActivity;

    public SettingsSwitchBinder(SettingsActivity settingsActivity, int actionId) {
        this.actionId = actionId;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void run() {
        int id = this.actionId;
        SettingsActivity activity = this.settingsActivity;

        // Every case is self-contained and ends in break, so one run performs exactly one step; a
        // caller wanting a full setup has to post each id separately.
        switch (id) {
            case 0: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                // Each branch repeats this check itself; a run before the activity assigns binding
                // throws instead of quietly doing nothing.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // historySwitch gets listener code 4. The codes do not follow the case order, so
                // each switch's code has to be read here rather than derived from actionId.
                binding.historySwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 4));
                break;
            }
            case 1: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // backgroundPlaySwitch gets code 1. A switch holds a single
                // OnCheckedChangeListener, so running the same id again replaces the earlier
                // listener with a new instance.
                binding.backgroundPlaySwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 1));
                break;
            }
            case 2: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // brightnessSwitch gets code 7, the highest code used here.
                binding.brightnessSwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 7));
                break;
            }
            case 3: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // subsCustomSwitch gets code 6.
                binding.subsCustomSwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 6));
                break;
            }
            case 4: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // aspectRatioSwitch gets code 5.
                binding.aspectRatioSwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 5));
                break;
            }
            case 5: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // resumeSwitch gets code 3.
                binding.resumeSwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 3));
                break;
            }
            case 6: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // pipSwitch gets code 8.
                binding.pipSwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 8));
                break;
            }
            case 7: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // autoplaySwitch gets code 2, so the eight listener codes run from 1 to 8 with
                // none repeated.
                binding.autoplaySwitch.setOnCheckedChangeListener(new SettingsToggleListener(activity, 2));
                break;
            }
            case 8: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // historySwitch is set from getBoolean for SHOW_HISTORY. If id 0 already attached
                // its listener, a change in state here also reaches that listener.
                boolean isChecked = activity.getPreferences().getBoolean(EnumsString.SHOW_HISTORY.getValue());
                binding.historySwitch.setChecked(isChecked);
                break;
            }
            case 9: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // BACKGROUND_PLAY is read with getBoolean for the switch that id 1 listens on.
                boolean isChecked = activity.getPreferences().getBoolean(EnumsString.BACKGROUND_PLAY.getValue());
                binding.backgroundPlaySwitch.setChecked(isChecked);
                break;
            }
            case 10: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // ASPECT_RATIO is read with getBoolean for aspectRatioSwitch, the switch id 4
                // listens on.
                boolean isChecked = activity.getPreferences().getBoolean(EnumsString.ASPECT_RATIO.getValue());
                binding.aspectRatioSwitch.setChecked(isChecked);
                break;
            }
            case 11: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // REMEMBER_BRIGHTNESS is read with getBooleanFlag, as are AUTOPLAY in id 12 and
                // RESUME_PREFERENCES in id 14; the other state ids use getBoolean.
                boolean isChecked = activity.getPreferences().getBooleanFlag(EnumsString.REMEMBER_BRIGHTNESS.getValue());
                binding.brightnessSwitch.setChecked(isChecked);
                break;
            }
            case 12: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // AUTOPLAY is read with getBooleanFlag for autoplaySwitch.
                boolean isChecked = activity.getPreferences().getBooleanFlag(EnumsString.AUTOPLAY.getValue());
                binding.autoplaySwitch.setChecked(isChecked);
                break;
            }
            case 13: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // REMEMBER_SUBS_CUSTOMIZATION is read with getBoolean for subsCustomSwitch.
                boolean isChecked = activity.getPreferences().getBoolean(EnumsString.REMEMBER_SUBS_CUSTOMIZATION.getValue());
                binding.subsCustomSwitch.setChecked(isChecked);
                break;
            }
            case 14: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // RESUME_PREFERENCES is read with getBooleanFlag for resumeSwitch.
                boolean isChecked = activity.getPreferences().getBooleanFlag(EnumsString.RESUME_PREFERENCES.getValue());
                binding.resumeSwitch.setChecked(isChecked);
                break;
            }
            // Covers id 15 and any id outside 0 to 14, so an unknown id restores pipSwitch from
            // PIP_MODE instead of failing.
            default: {
                int digit = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean isChecked = activity.getPreferences().getBoolean(EnumsString.PIP_MODE.getValue());
                binding.pipSwitch.setChecked(isChecked);
                break;
            }
        }
    }
}
