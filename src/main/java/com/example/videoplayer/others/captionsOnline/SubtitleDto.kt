package com.example.videoplayer.others.captionsOnline

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One search result of the subtitle REST service (its JSON field names). */
@Keep
data class SubtitleDto(
    @SerializedName("IDSubtitle") val idSubtitle: String = "",
    @SerializedName("SubLanguageID") val subLanguageID: String = "",
    @SerializedName("LanguageName") val languageName: String = "",
    @SerializedName("MovieReleaseName") val movieReleaseName: String = "",
    @SerializedName("SubFileName") val subFileName: String = "",
    @SerializedName("SubFormat") val subFormat: String = "",
    @SerializedName("ZipDownloadLink") val zipDownloadLink: String = "",
    @SerializedName("SubDownloadLink") val subDownloadLink: String = ""
)
