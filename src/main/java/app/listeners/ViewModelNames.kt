package app.listeners

import com.example.videoplayer.data.appDb.VideosInfo
import videoplayer.viewmodels.LibraryViewModel

/** Adds the video to the playlist (the repository's insert, named removeFromPlaylist there). */
fun LibraryViewModel.addToPlaylist(video: VideosInfo, playlistName: String) = removeFromPlaylist(video, playlistName)

/** The options popup's listener under the name the home screen's click listener uses. */
typealias FoldersFragment = HomeMenuClickListener
