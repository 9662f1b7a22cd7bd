package app.subtitles

import android.net.Uri

/** What SubsDownloadManager needs to fetch one subtitle and save it beside the video. */
data class SubtitleRequest(
    val idSubtitle: String,
    val videoPath: Uri,
    val language: String,
    val subtitleTitle: String,
    val zipDownloadLink: String
)
