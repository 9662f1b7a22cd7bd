/*
 * Holds one option's name, an image value that may be null, a type code and a selection flag that
 * can change.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class OptionButtons(
    val optionName: String,
    val optionImage: Int?,
    val optionType: Int,
    var isSelected: Boolean,
)
