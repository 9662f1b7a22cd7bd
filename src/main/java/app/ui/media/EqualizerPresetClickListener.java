/*
 * Routes the equalizer screen's preset buttons and its back button by kind. Kinds 0, 1, 2 and 3
 * call applyPreset and updateButtonColors with 1, 8, 7 and 9 respectively, but only when
 * AppUtils.isEqualizerAvailable reports true for the fragment's view model. Any other kind runs
 * onBackPressed on the fragment's activity through AppUtils.runOnFragment.
 */
package app.ui.media;

import android.view.View;

import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles preset button clicks in EqualizerFragment; kind selects the preset.
 */
public final class EqualizerPresetClickListener implements View.OnClickListener {

    public final int kind;
    public final EqualizerFragment owner;

    public EqualizerPresetClickListener(EqualizerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EqualizerFragment this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        switch (kind) {
            case 0:
                // When the equalizer is unavailable the click does nothing.
                if (AppUtils.isEqualizerAvailable(this$0.getViewModel())) {
                    this$0.applyPreset(1);
                    this$0.updateButtonColors(1);
                }
                return;
                
            case 1:
                if (AppUtils.isEqualizerAvailable(this$0.getViewModel())) {
                    this$0.applyPreset(8);
                    this$0.updateButtonColors(8);
                }
                return;
                
            case 2:
                if (AppUtils.isEqualizerAvailable(this$0.getViewModel())) {
                    this$0.applyPreset(7);
                    this$0.updateButtonColors(7);
                }
                return;
                
            case 3:
                if (AppUtils.isEqualizerAvailable(this$0.getViewModel())) {
                    this$0.applyPreset(9);
                    this$0.updateButtonColors(9);
                }
                return;
                
            default:
                // Any kind other than 0 to 3, negative ones included, lands here. The lambda
                // returns null because runOnFragment expects a function result.
                AppUtils.runOnFragment(this$0, activity -> {
                    activity.onBackPressed();
                    return null;
                });
                return;
        }
    }
}
