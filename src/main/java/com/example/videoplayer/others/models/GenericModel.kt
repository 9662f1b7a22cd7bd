package com.example.videoplayer.others.models

import androidx.annotation.Keep

/**
 * With no arguments, this is an unselected English entry with code en.
 */
@Keep
data class GenericModel(var name: String = "English", var code: String = "en", var isSelected: Boolean = false) {
    // The name the language rows' click handler uses for isSelected.
    var selected: Boolean
        @JvmName("getSelectedAlias") get() = isSelected
        @JvmName("setSelectedAlias") set(value) {
            isSelected = value
        }
}
