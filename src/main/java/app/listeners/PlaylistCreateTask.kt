/*
 * Creates a named playlist from the folder screen's selected videos unless that name already
 * exists, shows a matching message, and then starts a folder refresh on the main thread.
 */
package app.listeners

import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils

class PlaylistCreateTask(private val activity: FolderViewActivity, private val playlistName: String) {

    suspend fun run() {
        if (!activity.repository.playlistRepository.playlistExists(playlistName)) {
            for (videosInfo in activity.selectedVideos) {
                activity.repository.addToPlaylist(videosInfo, playlistName)
            }

            AppUtils.showToast(activity, activity.resources.getString(R.string.playlistCreatedSuccessfully))

            // The refresh runs in a new scope not tied to the caller, so run returns without
            // waiting for it; with no selected videos the loop adds nothing, yet the success
            // message still appears.
            CoroutineScope(Dispatchers.Main).launch {
                (FolderRefreshTask(activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }

        } else {
            AppUtils.showToast(activity, activity.resources.getString(R.string.playlistAlreadyAvailable))

            CoroutineScope(Dispatchers.Main).launch {
                (FolderRefresher(activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }
}
