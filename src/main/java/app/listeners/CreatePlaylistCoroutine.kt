/*
 * Creates a playlist holding one video unless a playlist of that name already exists, and shows a
 * toast for the outcome. Either way, it then launches a folder query on the main dispatcher:
 * FolderQueryCoroutine after a new playlist is created, or FolderQueryRetryCoroutine when the name
 * is already taken.
 */
package app.listeners

import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils

class CreatePlaylistCoroutine(
    private val activity: FolderViewActivity,
    private val playListName: String,
    private val videosInfo: VideosInfo,
) {
    fun run() {
        if (activity.repository.isPlayListAvailable(playListName).not()) {
            activity.repository.createNewPlayListAndAddVideo(
                videosInfo,
                playListName
            )
            AppUtils.showToast(
                activity,
                activity.resources.getString(R.string.playlistCreatedSuccessfully)
            )
            // The coroutine object is cast to a suspend lambda with a CoroutineScope receiver and
            // called with this launch's scope, so its body runs on Main.
            CoroutineScope(Dispatchers.Main).launch {
                (FolderQueryCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        } else {
            AppUtils.showToast(
                activity,
                activity.resources.getString(R.string.playlistAlreadyAvailable)
            )
            CoroutineScope(Dispatchers.Main).launch {
                (FolderQueryRetryCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }
}
