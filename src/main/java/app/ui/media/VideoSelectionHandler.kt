/*
 * Handles one action on a single video, chosen at construction, and is passed around as an untyped
 * callback. Actions 1 and 2 expect a Boolean confirmation, and all other actions expect an
 * Activity. Deletion is chained: action 2 deletes the file and hands deleteFile a new handler with
 * action 1. That handler's Boolean argument then decides whether the video's record is removed by
 * path.
 */
package app.ui.media

import android.app.Activity
import app.callbacks.VideoActionCallback
import app.ui.DialogHelper
import app.utils.deleteFile
import utils.setMenuItemVisible
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.HomeScreen
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

// action picks the behaviour: 0 create-playlist dialog, 1 remove from database after deletion,
// 2 delete the file after confirmation, 3 open the video's options, otherwise toggle selection
class VideoSelectionHandler(
    private val fragment: VideosFragment,
    private val info: VideosInfo,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * The two-argument form always builds the handler that deletes the file after confirmation,
     * which is action 2.
     */
    constructor(info: VideosInfo, fragment: VideosFragment) : this(fragment, info, 2)

    override fun invoke(data: Any?) {
        when (action) {
            1, 2 -> onConfirmed(data as Boolean)
            else -> onActivity(data as Activity)
        }
    }

    private fun onConfirmed(confirmed: Boolean) {
        when (action) {
            1 -> if (confirmed) {
                // The record is removed by path, wrapped in a one-element list.
                fragment.viewModel.repository.deleteVideosInfoList(arrayListOf(info.videoPath))
            }

            else -> if (confirmed) {
                info.videoPath.deleteFile(VideoSelectionHandler(fragment, info, 1))
            }
        }
    }

    private fun onActivity(data: Activity) {
        when (action) {
            0 -> {
                // Any open preferences dialog is dismissed and cleared before the create-playlist
                // hint appears, so the two dialogs do not stack.
                fragment.preferences?.let {
                    it.dismiss()
                    fragment.preferences = null
                }
                // The hint's answer goes to VideoActionCallback with action 4.
                DialogHelper.showCreatePlaylistHintDialog(
                    fragment.dialogHelper,
                    data,
                    data.resources.getString(R.string.createPlaylist),
                    data.resources.getString(R.string.createPlaylistDescription),
                    data.resources.getString(R.string.cancel),
                    data.resources.getString(R.string.create),
                    VideoActionCallback(fragment, info, data, 4)
                )
            }

            3 -> {
                fragment.showVideoOptions(data, info)
            }

            else -> {
                with(fragment) {
                    if (selectedVideos.contains(info)) {
                        selectedVideos.remove(info)
                        (data as HomeScreen).updateSelectionCount(selectedVideos.size, false)
                        // Emptying the selection refreshes the action buttons. Play and details
                        // are shown again only when the count drops back to exactly one.
                        if (selectedVideos.size == 0) {
                            refreshActionButtons()
                        }
                        if (selectedVideos.size == 1) {
                            binding.bottomNavigation.setMenuItemVisible(R.id.playBtn, true)
                            binding.bottomNavigation.setMenuItemVisible(R.id.detailsBtn, true)
                        }
                    } else {
                        selectedVideos.add(info)
                        showButtons()
                        (data as HomeScreen).updateSelectionCount( selectedVideos.size, selectedVideos.size == videos.size )
                        if (selectedVideos.size > 1) {
                            binding.bottomNavigation.setMenuItemVisible(R.id.playBtn, false)
                            binding.bottomNavigation.setMenuItemVisible(R.id.detailsBtn, false)
                        }
                    }
                }
            }
        }
    }
}
