/*
 * Holds a show flag, an integer priority and an optional splash_id, all defaulted.
 */
package com.example.videoplayer.others.otherClasses

import androidx.annotation.Keep

@Keep
data class RemoteConfigData(
    val show: Boolean = true,
    val priority: Int = 0,
    val splash_id: String? = null
)
