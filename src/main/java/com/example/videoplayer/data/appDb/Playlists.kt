/*
 * Each Room row stores one video entry of a playlist with the video's metadata, and a playlist is
 * the set of rows sharing one playlistName.
 */
package com.example.videoplayer.data.appDb

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 on insert lets Room assign one, and currentPosition starts at 0.
 */
@Keep
@Entity(tableName = "playlistTable")
data class Playlists(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val videoPath: String,
    val videoID: String,
    val videoTitle: String,
    val videoArtist: String,
    val videoAlbum: String,
    val videoDuration: Long?,
    val videoSize: String,
    val videoDateModified: Int,
    val parentDirectory: String,
    val playlistName: String,
    val isAbModeSelected: Boolean,
    val aBModeStartValue: Long,
    val aBModeEndingValue: Long,
    var isHide: Boolean,
    var isNew: Boolean,
    var currentPosition: Long = 0
)
