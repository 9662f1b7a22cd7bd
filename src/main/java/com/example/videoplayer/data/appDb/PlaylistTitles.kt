package com.example.videoplayer.data.appDb

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Names must be unique, so inserting a second title with the same playlistName conflicts.
 */
@Keep
@Entity(tableName = "playlistTitleTable")
data class PlaylistTitles(
    @PrimaryKey
    val playlistName: String // the playlist name is the primary key
)
