/*
 * Adds the fragment's selected videos to a new playlist when the name is free, shows a toast with
 * the outcome, and then starts a dialog job on the main thread.
 */
package app.ui.media

import utils.AppUtils

import android.app.Activity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun VideosFragment.createPlaylistTask(
    playlistName: String,
    activity: Activity
) {
    // A duplicate name adds nothing. The two branches differ only in the toast text and in which
    // dialog job class runs.
    if (!viewModel.repository.playlistExists(playlistName)) {
        selectedVideos.forEach { video ->
            viewModel.addToPlaylist(video, playlistName)
        }
        AppUtils.showToast(activity, activity.resources.getString(R.string.playlistCreatedSuccessfully))

        CoroutineScope(Dispatchers.Main).launch(
            block = ShowVideoDialogJob(this, activity, null) as suspend CoroutineScope.() -> Unit
        )

    } else {
        AppUtils.showToast(activity, activity.resources.getString(R.string.playlistAlreadyAvailable))

        CoroutineScope(Dispatchers.Main).launch(
            block = ShowVideoDialogJobAlt(this, activity, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
