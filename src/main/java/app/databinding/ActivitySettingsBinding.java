/*
 * Holds the settings screen's views so callers reach them by field instead of by id lookups.
 * Nothing here inflates or searches a layout: a caller finds every view and passes each one to the
 * constructor in its parameter order. Seven alias fields are assigned from the same arguments as
 * seven primary fields, so both names hold one object. A listener set through pipSwitch is
 * therefore the listener of the switch also read as autoPipModeSwitch. getRoot hands back the root
 * the constructor received.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_settings that SettingsActivity keeps, in the order its constructor takes
 * them (by id, alphabetical). The settings listeners also reach some of them under shorter names.
 */
public final class ActivitySettingsBinding {
    /**
     * The screen's root, returned by getRoot; the caller must pass a ConstraintLayout or a
     * subclass.
     */
    public final ConstraintLayout rootView;
    public final SwitchCompat autoPipModeSwitch;
    public final SwitchCompat autoplaySwitch;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout displayInPlaybackView;
    public final ConstraintLayout faqView;
    public final ConstraintLayout feedbackView;
    public final AppCompatImageView forwardTimeIcon;
    public final ConstraintLayout languageView;
    public final ConstraintLayout playBackView;
    public final ConstraintLayout privacyView;
    public final ConstraintLayout ratingView;
    public final SwitchCompat rememberAspectRatioSwitch;
    public final SwitchCompat rememberBackgroundPlaySwitch;
    public final SwitchCompat rememberBrightnessSwitch;
    public final SwitchCompat rememberSubtitleCustomizationSwitch;
    public final SwitchCompat resumeSwitch;
    public final ConstraintLayout scanListView;
    public final FrameLayout searchFrameContainer;
    public final TextView selectedUserLanguage;
    public final TextView selectedUserTheme;
    public final SwitchCompat showHistoryViewSwitch;
    public final SwitchCompat showMusicSwitch;
    public final ConstraintLayout subtitleRenderView;
    public final ConstraintLayout themeView;
    public final ConstraintLayout timeToFastForwardAndRewindView;
    public final TextView tryNowBtn;
    public final TextView versionText;
    /** The names SettingsSwitchBinder and SettingsClickListener use for the same views. */
    public final SwitchCompat historySwitch;
    public final SwitchCompat backgroundPlaySwitch;
    public final SwitchCompat brightnessSwitch;
    public final SwitchCompat subsCustomSwitch;
    public final SwitchCompat aspectRatioSwitch;
    public final SwitchCompat pipSwitch;
    public final FrameLayout fragmentContainer;

    /**
     * Views are taken by position and many parameters share a type, such as the SwitchCompat and
     * ConstraintLayout ones. Swapping two arguments of one type still compiles but binds the wrong
     * view, so callers must keep this exact order. Nothing checks for null.
     */
    public ActivitySettingsBinding(ConstraintLayout rootView, SwitchCompat autoPipModeSwitch, SwitchCompat autoplaySwitch, AppCompatImageView backIcon, ConstraintLayout displayInPlaybackView, ConstraintLayout faqView, ConstraintLayout feedbackView, AppCompatImageView forwardTimeIcon, ConstraintLayout languageView, ConstraintLayout playBackView, ConstraintLayout privacyView, ConstraintLayout ratingView, SwitchCompat rememberAspectRatioSwitch, SwitchCompat rememberBackgroundPlaySwitch, SwitchCompat rememberBrightnessSwitch, SwitchCompat rememberSubtitleCustomizationSwitch, SwitchCompat resumeSwitch, ConstraintLayout scanListView, FrameLayout searchFrameContainer, TextView selectedUserLanguage, TextView selectedUserTheme, SwitchCompat showHistoryViewSwitch, SwitchCompat showMusicSwitch, ConstraintLayout subtitleRenderView, ConstraintLayout themeView, ConstraintLayout timeToFastForwardAndRewindView, TextView tryNowBtn, TextView versionText) {
        this.rootView = rootView;
        this.autoPipModeSwitch = autoPipModeSwitch;
        this.autoplaySwitch = autoplaySwitch;
        this.backIcon = backIcon;
        this.displayInPlaybackView = displayInPlaybackView;
        this.faqView = faqView;
        this.feedbackView = feedbackView;
        this.forwardTimeIcon = forwardTimeIcon;
        this.languageView = languageView;
        this.playBackView = playBackView;
        this.privacyView = privacyView;
        this.ratingView = ratingView;
        this.rememberAspectRatioSwitch = rememberAspectRatioSwitch;
        this.rememberBackgroundPlaySwitch = rememberBackgroundPlaySwitch;
        this.rememberBrightnessSwitch = rememberBrightnessSwitch;
        this.rememberSubtitleCustomizationSwitch = rememberSubtitleCustomizationSwitch;
        this.resumeSwitch = resumeSwitch;
        this.scanListView = scanListView;
        this.searchFrameContainer = searchFrameContainer;
        this.selectedUserLanguage = selectedUserLanguage;
        this.selectedUserTheme = selectedUserTheme;
        this.showHistoryViewSwitch = showHistoryViewSwitch;
        this.showMusicSwitch = showMusicSwitch;
        this.subtitleRenderView = subtitleRenderView;
        this.themeView = themeView;
        this.timeToFastForwardAndRewindView = timeToFastForwardAndRewindView;
        this.tryNowBtn = tryNowBtn;
        this.versionText = versionText;
        // Mapping of the second names: historySwitch is showHistoryViewSwitch,
        // backgroundPlaySwitch is rememberBackgroundPlaySwitch, brightnessSwitch is
        // rememberBrightnessSwitch, subsCustomSwitch is rememberSubtitleCustomizationSwitch,
        // aspectRatioSwitch is rememberAspectRatioSwitch, pipSwitch is autoPipModeSwitch and
        // fragmentContainer is searchFrameContainer.
        this.historySwitch = showHistoryViewSwitch;
        this.backgroundPlaySwitch = rememberBackgroundPlaySwitch;
        this.brightnessSwitch = rememberBrightnessSwitch;
        this.subsCustomSwitch = rememberSubtitleCustomizationSwitch;
        this.aspectRatioSwitch = rememberAspectRatioSwitch;
        this.pipSwitch = autoPipModeSwitch;
        this.fragmentContainer = searchFrameContainer;
    }

    /**
     * Returns the same object as rootView; the binding creates no views of its own.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
