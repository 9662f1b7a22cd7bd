/*
 * Bundles fourteen boolean flags into one immutable value with no defaults, so each flag must be
 * given at construction.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class VideoPlayOptions(
    val isAbRepeat: Boolean,
    val isBackGroundPlay: Boolean,
    val isPopUpPlay: Boolean,
    val isTimer: Boolean,
    val isSpeed: Boolean,
    val isEqualizer: Boolean,
    val isMirror: Boolean,
    val isNightMode: Boolean,
    val isBrightness: Boolean,
    val isVolume: Boolean,
    val ismute: Boolean,
    val isScreenshot: Boolean,
    val isSoundTrack: Boolean,
    val isSubtitles: Boolean,
)
