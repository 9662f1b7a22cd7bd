// Kind 2 of LayoutChangeListener, once merged into it: a dropdown of an unidentified library
// (c9.PlayerSettingsHelper.NeutralPrimaryDropdownLite) repositioned on every layout pass while its
// anchor is visible. No caller builds this kind; LayoutChangeListener.java keeps kinds 0 and 1.
package app.ui;

import android.view.View;

import c9.PlayerSettingsHelper;

final class LayoutChangeListener_library_kinds {
    public final int kind;
    public final Object owner;
    public final Object handlerTarget;

    public LayoutChangeListener_library_kinds(PlayerSettingsHelper.NeutralPrimaryDropdownLite decoderLite, View dropdown) {
        this.kind = 2;
        this.owner = decoderLite;
        this.handlerTarget = dropdown;
    }

    final void onLayoutChange() {
        View anchorView = (View) this.handlerTarget;
        if (anchorView.getVisibility() == 0) {
                    int defaultValue = PlayerSettingsHelper.NeutralPrimaryDropdownLite.defaultValue;
                    ((PlayerSettingsHelper.NeutralPrimaryDropdownLite) this.owner).updatePosition(anchorView);
                    return;
        }
    }
}
