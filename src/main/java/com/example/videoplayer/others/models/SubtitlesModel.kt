/*
 * Describes one subtitle choice by language, with a label and a DownloadedSubs record, either of
 * which may be null.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep
import com.example.videoplayer.data.appDb.DownloadedSubs

@Keep
data class SubtitlesModel(
    val language: String,
    val label: String?,
    val downloadedSubs: DownloadedSubs?,
)
