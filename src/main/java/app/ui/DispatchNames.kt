package app.ui

import com.example.videoplayer.others.models.SubtitleColorModel

/** The colour picker's name for a colour's selected mark. */
var SubtitleColorModel.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }
