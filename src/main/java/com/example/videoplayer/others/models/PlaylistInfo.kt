/*
 * Describes a playlist by name and a thumbnail string that may be null, with a description of its
 * videos that can be reassigned.
 */
package com.example.videoplayer.others.models

import androidx.annotation.Keep

@Keep
data class PlaylistInfo(
    val playlistName: String,
    var playlistTotalVideosDescription: String,
    val playlistThumb: String?,
)
