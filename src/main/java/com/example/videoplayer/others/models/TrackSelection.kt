/*
 * Holds a track's language name plus a selection flag and track index, both reassignable after
 * creation.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class TrackSelection(
    val trackLanguageName: String,
    var isSelected: Boolean,
    var trackIndex: Int,
)
