/*
 * String constants paired with enum names and read through getValue. In several places the text
 * differs from the name: RESUME_PREFERENCES gives "resumeVideo", CUSTOM_MINS gives "customMin" and
 * DECODER_VALUE gives "decoder". So whatever is stored or sent is the value string, not name().
 */
package com.example.videoplayer.others.enums;

import androidx.annotation.Keep;

@Keep
public enum EnumsString {

    LAYOUT_TYPE("layoutType"),
    ERROR("error"),
    VIDEOPLAYER_NOTIFICATION_CONTROLS("videoPlayerNotificationControls"),
    VIDEO_PLAYER_CONTROLS("vpControls"),
    STOP_VIDEO("stopVideo"),
    SHOW_HISTORY("showHistory"),
    APP_PREFERENCES("appPreferences"),
    HISTORY_PREFERENCES_CHANGED("historyPreferencesChanged"),
    AUTOPLAY("autoplay"),
    CURRENT_SLEEP_TIMER_VALUE("currentSleepTimerValue"),
    CUSTOM_HOUR("customHour"),
    CUSTOM_MINS("customMin"),
    CUSTOM_SECS("customSecs"),
    RATING_PREFERENCE("ratingPreference"),
    REMEMBER_BRIGHTNESS("rememberBrightness"),
    REMEMBER_BRIGHTNESS_VALUE("rememberBrightnessValue"),
    DOUBLE_TAP_TO_FORWARD("doubleTapToForward"),
    DECODER_VALUE("decoder"),
    RESUME_PREFERENCES("resumeVideo"),
    FRAGMENT_OPENED("fragmentOpened"),

    FORWARD_REWIND_TIME("forwardRewindTime"),
    BACKGROUND_PLAY("backgroundPlay"),
    ASPECT_RATIO("aspectRatio"),
    ASPECT_RATIO_VALUE("aspectRatioValue"),
    DARKMODE("darkMode"),

    PLAYBACK_KILLING_SERVICE("killService"),

    CUSTOM_SUBTITLE_COLOR("customSubtitleColor"),
    CUSTOM_SUBTITLE_COLOR_TO_SHOW("customSubtitleColorToShow"),
    CUSTOM_SUBTITLE_COLOR_TO_SET("customSubtitleColorToSet"),
    CUSTOM_SUBTITLE_BACKGROUND("customSubtitleBackground"),
    CUSTOM_SUBTITLE_SIZE("customSubtitleSize"),
    SELECTED_SUBS_FILE("selectedSubtitleFile"),
    REMEMBER_SUBS_CUSTOMIZATION("rememberSubtitleCustomization"),

    PIP_MODE("pictureInPicture"),
    SORT_RESULT("sortResult"),
    ORDER_RESULT("orderResult"),
    IS_APP_FIRST_TIME("isFirstTime"),
    CANCELED("cancel"),

    IS_EQUALIZER_ENABLED("isEqualizerEnabled"),
    TOGGLE("toggle"),
    /**
     * These two values start with a capital letter, unlike most here, and they differ from the
     * PLAYBACK_NEXT and PLAYBACK_PREVIOUS strings below, so the two sets never match each other.
     */
    NEXT_TRACK("NextTrack"),
    PREVIOUS_TRACK("PreviousTrack"),
    /**
     * These two values are short digit strings rather than words; text compares equal only if it
     * is exactly the same.
     */
    PAUSE1("000"),
    PLAY1("111"),
    CMDNAME("command"),

    /**
     * This is the only constant whose value is identical to its own name.
     */
    BROADCAST_PLAYBACK("BROADCAST_PLAYBACK"),
    PLAYBACK_PREVIOUS("previous"),
    PLAYBACK_PLAY_PAUSE("playPause"),
    PLAYBACK_NEXT("next");


    /**
     * Changing a value string changes the text callers get from getValue, while renaming the
     * constant alone leaves that text as it is.
     */
    private final String value;

    EnumsString(String val) {
        this.value = val;
    }

    public final String getValue() {
        return value;
    }
}
