/*
 * Holds a fixed color code, a second color code that can be reassigned, and a selection flag that
 * can change.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class SubtitleColorModel(
    val colorCode: Int,
    var isSelected: Boolean,
    var colorCodeSubs: Int,
)
