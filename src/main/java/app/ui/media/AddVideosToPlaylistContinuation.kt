/*
 * Extension on FoldersFragment that turns the fragment's pendingItems into Playlists rows for one
 * playlist, skipping any video the DAO already reports as present. New rows are appended to the
 * caller's playlistItems, which is handed whole to the repository before PlaylistCountUpdate runs
 * on the main dispatcher.
 */
package app.ui.media

import com.example.videoplayer.data.appDb.Playlists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION", "RemoveRedundantQualifierName", "LocalVariableName", "unused")
/** Adds the pending videos missing from the playlist, then stores them and updates the UI on the main thread. */
suspend fun FoldersFragment.addVideosToPlaylist(
    playlistName: String,
    playlistItems: ArrayList<Playlists>,
    folderId: Int
) {
    // The index only marks the last item, where the batch is stored; with an empty pendingItems
    // nothing is stored and no UI update runs.
    for ((index, videoInfo) in pendingItems.withIndex()) {
        // Check if the video already exists
        val exists =
            viewModel.repository.dao.existsInPlaylist(videoInfo.videoPath, playlistName)

        if (!exists) {
            // The row copies every field from the pending video plus the target playlist name; its
            // first argument is always 0.
            playlistItems.add(
                Playlists(
                    0,
                    videoPath = videoInfo.videoPath,
                    videoID = videoInfo.videoID,
                    videoTitle = videoInfo.videoTitle,
                    videoArtist = videoInfo.videoArtist,
                    videoAlbum = videoInfo.videoAlbum,
                    videoDuration = videoInfo.videoDuration,
                    videoSize = videoInfo.videoSize,
                    videoDateModified = videoInfo.videoDateModified,
                    parentDirectory = videoInfo.parentDirectory,
                    playlistName = playlistName,
                    isAbModeSelected = videoInfo.isAbModeSelected,
                    aBModeStartValue = videoInfo.aBModeStartValue,
                    aBModeEndingValue = videoInfo.aBModeEndingValue,
                    isHide = videoInfo.isHide,
                    isNew = videoInfo.isNew,
                )
            )
        }

        // Example: three pending videos with one already present store two new rows here, in a
        // single call.
        if (index == pendingItems.lastIndex) {
            val repository1 = viewModel.repository
            repository1.addVideosToPlaylist(playlistItems)
            withContext(Dispatchers.Main, PlaylistCountUpdate(this@addVideosToPlaylist, folderId, playlistItems, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
