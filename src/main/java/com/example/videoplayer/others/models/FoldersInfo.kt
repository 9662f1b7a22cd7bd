/*
 * Describes one folder: name, path, nullable video count, hidden and new flags.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class FoldersInfo(
    val folderName: String,
    val totalVideos: Int?,
    val isHide:Boolean,
    val folderPath: String,
    val isNew: Boolean = false,
)
