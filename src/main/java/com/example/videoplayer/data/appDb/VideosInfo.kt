/*
 * Holds one video's file metadata and playback settings as a Serializable record, with
 * currentPosition defaulting to 0.
 */
package com.example.videoplayer.data.appDb

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unlike the other metadata fields, videoDuration is a nullable var, so it can be set after
 * construction.
 */
@Keep
data class VideosInfo(
    val videoPath: String,
    val videoID: String,
    val videoTitle: String,
    val videoArtist: String,
    val videoAlbum: String,
    var videoDuration: Long?,
    val videoSize: String,
    val videoDateModified: Int,
    val parentDirectory: String,
    var isAbModeSelected: Boolean,
    var aBModeStartValue: Long,
    var aBModeEndingValue: Long,
    var isHide: Boolean,
    var isNew: Boolean,
    var currentPosition: Long = 0,
) : Serializable
