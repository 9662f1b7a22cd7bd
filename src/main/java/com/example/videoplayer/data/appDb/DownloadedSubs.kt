/*
 * Records a downloaded subtitle file by path and name against the video it belongs to.
 */
package com.example.videoplayer.data.appDb

import androidx.annotation.Keep
import androidx.room.PrimaryKey

@Keep
data class DownloadedSubs(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val subsPath: String,
    val subsName: String,
    val videoPath: String,
    val subsLanguage: String = ""
)
