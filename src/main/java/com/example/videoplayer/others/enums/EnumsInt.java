/*
 * Integer codes for layout types, player actions, sort choices, zoom and theme modes, intent types
 * and forward/rewind steps, read through getValue. Values are not unique, so a code cannot always
 * be mapped back to a single constant.
 */
package com.example.videoplayer.others.enums;

import androidx.annotation.Keep;

@Keep
public enum EnumsInt {
    LINEAR_LAYOUT(0),
    GRID_LAYOUT(1),
    BACKGROUND_PLAY(3),
    POP_UP_PLAY(4),
    TIMER(5),
    MIRROR(8),
    NIGHT_MODE(9),
    MUTE(12),
    SCREENSHOT(13),
    NEXT_VIDEO(14),
    PREVIOUS_VIDEO(15),
    PLAY_PAUSE_VIDEO(16),
    NOTIFICATION_TYPE_INTENT(17),
    ACTIVITY_TYPE_INTENT(18),
    ERROR(19),
    SWIPE_TO_POSITION(20),
    PERMISSIONS_MULTIPLE_REQUEST(21),
    BY_NAME(22),
    BY_DATE(23),
    BY_SIZE(24),
    BY_TYPE(25),
    BY_ASCENDING(26),
    BY_DESCENDING(27),
    BACKGROUND_PLAY_SERVICE(28),
    PICTURE_IN_PICTURE_SERVICE(29),
    DEFAULT_ZOOM(30),
    NORMAL_ZOOM(31),
    FULLSCREEN_ZOOM(32),
    SOUND_TRACK(33),
    SW_DECODER(34),
    HW_DECODER(35),
    SUBTITLES(36),
    PAUSE(37),
    PlAY(38),
    SYSTEM_DEFAULT(39),
    LIGHT(40),
    DARK(41),
    FOLDER_PLAYING_INTENT(42),
    KILLING_SERVICE(43),
    DOWNLOAD_SUBS(44),
    STORAGE_SUBS(45),
    TURN_OFF(46),
    SUBS_CUSTOMIZATION(47),
    NATIVE_AD(48),
    CONTENT(49),
    BANNER_AD(50),
    SCROLL_TO_START(51),

    FIT_SCREEN(52),
    ZOOM_SCREEN(53),
    STRETCH_SCREEN(54),
    CANCELED_DIALOG(55),
    SUBTITLE_CUSTOMIZATION(56),
    MODE16_9(58),
    MODE4_3(59),
    /**
     * These five reuse numbers from above: 15 equals PREVIOUS_VIDEO and 20 equals
     * SWIPE_TO_POSITION. Comparing by constant is unambiguous, but comparing by int is not.
     */
    DEFAULT_FORWARD_REWIND(10),
    FORWARD_REWIND_TIMER_1(15),
    FORWARD_REWIND_TIMER_2(20),
    FORWARD_REWIND_TIMER_3(30),
    FORWARD_REWIND_TIMER_4(45)

    ;

    private final int value;

    EnumsInt(int val) {
        this.value = val;
    }

    public final int getValue() {
        return value;
    }
}
