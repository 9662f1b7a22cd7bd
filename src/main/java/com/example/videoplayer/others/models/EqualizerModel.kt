/*
 * Holds mutable equalizer settings as one Serializable object; both arrays default to five zeros,
 * the two shorts to -1.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class EqualizerModel(
    var isEqualizerEnabled: Boolean = true,
    var seekbarpos: IntArray = IntArray(5),
    var presetPos: Int = 0,
    var reverbPreset: Short = -1,
    var bassStrength: Short = -1,
    var seekbarProgress: IntArray = IntArray(5)
) : Serializable
