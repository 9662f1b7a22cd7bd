/*
 * Runs one of four VideosFragment setup or follow-up steps, chosen by mode, with the host
 * activity. Mode 0 re-applies the layout and drops any selection. Mode 1 swaps the preferences
 * dialog for the create-playlist dialog. Mode 2 deletes the pending video row on API 30 and up.
 * Any other mode performs first-time setup: it registers the fragment with HomeScreen, creates the
 * adapter and wires every LiveData observer plus the bottom navigation listener.
 */
package app.ui.media

import utils.getStr

import android.app.Activity
import android.os.Build
import app.adapters.VideosAdapter
import com.example.videoplayer.views.activities.HomeScreen
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/** Initial callback setup for videos fragment: layout, observers, and nav; dispatches by mode */
class VideosFragmentCallback(
    private val fragment: VideosFragment,
    private val mode: Int,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        when (mode) {
            0 -> {
                fragment.setupLayoutManager(activity)
                // Selection is cleared on both the list and the adapter so they stay in step;
                // nothing happens when it is already empty.
                if (fragment.selectedVideos.size > 0) {
                    fragment.selectedVideos.clear()
                    fragment.videosAdapter.clearSelection()
                }
                fragment.refreshActionButtons()
            }
            1 -> {
                fragment.apply {
                    // The preferences dialog is dismissed and cleared before the new dialog opens.
                    // The name entered there goes to DeleteVideosCallback mode 1, which creates
                    // the playlist.
                    preferences?.dismiss()
                    preferences = null
                }
                fragment.getDialogs().showCreatePlaylistHintDialog(
                    context = activity,
                    title = activity.getStr(R.string.createPlaylist),
                    content = activity.getStr(R.string.createPlaylistDescription),
                    positiveAction = activity.getStr(R.string.cancel),
                    negativeAction = activity.getStr(R.string.create),
                    onCompleted = DeleteVideosCallback(fragment, activity, 1)
                )
            }
            2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    fragment.apply {
                        // Both the selected video and the pending position must be set, and the
                        // row delete is given an empty completion. Below API 30 this mode does
                        // nothing.
                        if (selectedVideo != null && pendingPosition != null) {
                            viewModel.repository.deleteVideoRow(
                                selectedVideo!!,
                                { }
                            )
                        }
                    }
                }
            }
            else -> {
                (activity as HomeScreen).videoFragment = fragment
                fragment.apply {
                    // Each run of this mode creates a new adapter, so calling it twice replaces
                    // the earlier one.
                    videosAdapter = VideosAdapter(fragment)
                    setupLayoutManager(activity)
                    // All videos, sorted by title
                    viewModel.repository.apply {
                        // Every observer uses viewLifecycleOwner, so LiveData removes them when
                        // the fragment's view is destroyed, and a recreated view registers fresh
                        // ones.
                        dao.getAllVideos().observe(
                            viewLifecycleOwner, VideoListHandler(
                                fragment, activity, 1
                            )
                        )
                    }
                    // Folders observer
                    fragment.viewModel.foldersData.observe(
                        viewLifecycleOwner, VideosCallbacks(fragment, 2)
                    )
                    // Videos observer
                    fragment.viewModel.videoListData.observe(
                        viewLifecycleOwner, VideoListHandler(fragment, activity, 2)
                    )
                    // Playlists observer
                    fragment.viewModel.repository.getPlaylists().observe(
                        viewLifecycleOwner, VideoListHandler(fragment, activity, 3)
                    )
                    // Move observer
                    fragment.viewModel.moveResult.observe(
                        viewLifecycleOwner, VideoListHandler(fragment, activity, 4)
                    )
                    // Delete observer
                    fragment.viewModel.deleteResult.observe(
                        viewLifecycleOwner, VideoListHandler(fragment, activity, 5)
                    )
                    // Rename observer
                    fragment.viewModel.renameResult.observe(
                        viewLifecycleOwner, VideosCallbacks(fragment, 3)
                    )
                    fragment.binding.bottomNavigation.setOnItemSelectedListener(
                        VideoListHandler(fragment, activity, 0)
                    )
                }
            }
        }
    }
}
