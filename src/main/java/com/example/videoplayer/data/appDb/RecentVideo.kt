/*
 * Carries one video's file metadata, playback state and screen details as one Serializable record;
 * every field but currentPosition, which defaults to 0, must be supplied.
 */
package com.example.videoplayer.data.appDb

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The generated equals and hashCode include the var fields, so changing one of them changes both.
 */
@Keep
data class RecentVideo(
    val numberOfVideo: Int,
    val videoPath: String,
    val videoID: String,
    val videoTitle: String,
    val videoArtist: String,
    val videoAlbum: String,
    val videoDuration: Long?,
    val videoSize: String,
    val videoDateModified: Int,
    val parentDirectory: String,
    var isAbModeSelected: Boolean,
    var aBModeStartValue: Long,
    var aBModeEndingValue: Long,
    var isHide: Boolean,
    var isNew: Boolean,
    val screenType: String,
    val screenTypeName: String,
    val playingStatus: Boolean?,
    val trackCurrentPosition: Int?,
    var currentPosition: Long = 0,
) : Serializable
