/*
 * Handles a settings switch's checked-state change, with the setting chosen by an integer kind
 * fixed when the listener is built. Kind 0 stores nothing and only shows a work-in-progress toast
 * when switched on. Kinds 1 to 7 save the checked state as a boolean under the background play,
 * autoplay, resume, show history, aspect ratio, subtitle customisation or brightness key, and any
 * other kind saves it under the picture-in-picture key. Only the history switch also sends a
 * preference-changed notice.
 */
package app.listeners;

import android.widget.CompoundButton;

import utils.AppUtils;
import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.views.activities.SettingsActivity;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        boolean z2 = z;
        switch (this.kind) {
            case 0:
                int i = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                // Only switching on has an effect, and neither direction is saved; the toast text
                // comes from the workInProgress string resource.
                if (z2) {
                    SettingsActivity settingsActivity = this.activity;
                    String string = settingsActivity.getResources().getString(R.string.workInProgress);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.workInProgress)");
                    AppUtils.showToast(settingsActivity, string);
                    return;
                }
                return;
            case 1:
                int i2 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                // The preference key is the enum constant's value, so changing that value changes
                // where this setting is stored.
                this.activity.putBoolean(EnumsString.BACKGROUND_PLAY.getValue(), z2);
                return;
            case 2:
                int i3 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.AUTOPLAY.getValue(), z2);
                return;
            case 3:
                int i4 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.RESUME_PREFERENCES.getValue(), z2);
                return;
            case 4:
                int i5 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                // The value is saved before the notice goes out, so anything reacting to the
                // notice reads the new state.
                this.activity.putBoolean(EnumsString.SHOW_HISTORY.getValue(), z2);
                AppUtils.notifyPreferenceChanged(this.activity, EnumsString.HISTORY_PREFERENCES_CHANGED.getValue());
                return;
            case 5:
                int i6 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.ASPECT_RATIO.getValue(), z2);
                return;
            case 6:
                int i7 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.REMEMBER_SUBS_CUSTOMIZATION.getValue(), z2);
                return;
            case 7:
                int i8 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.REMEMBER_BRIGHTNESS.getValue(), z2);
                return;
            // The default branch takes every kind above 7 and any negative kind, so each of those
            // writes the picture-in-picture setting.
            default:
                int i9 = SettingsActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.putBoolean(EnumsString.PIP_MODE.getValue(), z2);
                return;
        }
    }
}
