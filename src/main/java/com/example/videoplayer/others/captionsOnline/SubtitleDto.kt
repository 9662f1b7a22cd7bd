package com.example.videoplayer.others.captionsOnline

import java.io.Serializable

/** One online subtitle search result: the fields the subtitle list, its download and its record read. */
data class SubtitleDto(
    val idSubtitle: String = "",
    val subFileName: String = "",
    val subLanguageID: String = "",
    val movieReleaseName: String = "",
    val zipDownloadLink: String = ""
) : Serializable
