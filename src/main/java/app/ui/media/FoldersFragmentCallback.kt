/*
 * Dispatches folder-screen actions by mode for FoldersFragment. Modes 1–7 act on the selected
 * folders kept in playlistItems: they open the add-to-playlist sheet, clear the selection, hide or
 * delete folders, create a playlist, or load one folder's videos. Mode 0 is the per-folder loader
 * callback. Mode 1 clears pendingItems, then each folder's result appends to it; this is the list
 * that addVideosToPlaylist iterates.
 */
package app.ui.media

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.w_2
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlaylistSelectionAdapter
import utils.AppUtils
import utils.getStr
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.HomeScreen
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.callbacks.VideoActionCallback

/** Combined callback for folders fragment; dispatches by mode */
class FoldersFragmentCallback(
    private val fragment: FoldersFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * Mode 0 receives a video list, modes 1–7 an Activity, and any other mode a Boolean. A
     * mismatched argument makes the cast throw. Selection mode is left only for true.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Appends rather than replaces, so results from several folders accumulate until
                // mode 1 clears the list again.
                fragment.pendingItems.addAll(p1 as List<VideosInfo>)
            }
            in 1..7 -> handleFolderAction(p1 as Activity)
            else -> {
                (p1 as Boolean).takeIf { it }?.let { fragment.exitSelectionMode() }
            }
        }
    }

    /** Folder action callback for mode 1–7 */
    private fun handleFolderAction(activity: Activity) {
        when (mode) {
            // With no folders selected only a toast is shown; otherwise one loader request is
            // issued per folder, each with its own mode-0 callback.
            1 -> fragment.playlistItems.takeIf { it.size > 0 }?.also { folders ->
                fragment.pendingItems.clear()
                for (folder in folders) {
                    fragment.viewModel.loadFolderVideos(
                        folder.folderName, FoldersFragmentCallback(
                            fragment = fragment, mode = 0
                        )
                    )
                }
                val root = w_2.k(fragment.layoutInflater)
                // The sheet is stored on the fragment so that mode 5 can dismiss it before opening
                // the create-playlist dialog.
                fragment.bottomSheet = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme).apply {
                    setContentView(root.i())
                }
                (root.f as TextView).text = activity.resources.getString(R.string.addToPlaylist)
                (root.e as TextView).text = "${folders.size} ${activity.resources.getString(R.string.folder)}"
                // The adapter is built from selectedFolders and kept on the fragment.
                fragment.dialogAdapter = PlaylistSelectionAdapter(
                    fragment.selectedFolders,
                    null,
                    null,
                    fragment
                )
                (root.c as RecyclerView).adapter = fragment.dialogAdapter
                fragment.dialogAdapter?.notifyDataSetChanged()
                (root.d as AppCompatImageView).setOnClickListener(DialogClickListener(fragment, 1))
                // Non-null here, since it was assigned a few lines above.
                fragment.bottomSheet!!.show()
            } ?: Toast.makeText(activity, "No videos found in the selected folder", Toast.LENGTH_SHORT).show()
            // Leaves selection mode: empties the selection, reports a count of zero to HomeScreen
            // and resets the adapter's selection state.
            2 -> {
                fragment.playlistItems.clear()
                (activity as HomeScreen).updateSelectionCount(fragment.playlistItems.size, false)
                fragment.foldersAdapter.apply {
                    isSelectionMode = false
                    selectedPositions.clear()
                    notifyDataSetChanged()
                }
                fragment.hideSelectionBar()
            }
            3 -> showHideFolderDialog(fragment, activity, folderInfo = null, false)
            // Does nothing when no folder is selected.
            4 -> fragment.playlistItems.takeIf { it.size > 0 }?.also {
                // With MediaStore enabled, the videos of all selected folders are loaded and
                // MediaStoreUriCallback mode 0 turns them into one delete request. Otherwise a
                // confirmation dialog is shown for the single folder or for the whole list.
                AppUtils.isMediaStoreEnabled().takeIf { it }?.also {
                    fragment.viewModel.loadFoldersVideos(
                        ArrayList(fragment.playlistItems.map { folder -> folder.folderName }),
                        MediaStoreUriCallback(fragment, activity, 0)
                    )
                } ?: fragment.playlistItems.let { playlists ->
                    if (playlists.size == 1) {
                        showDeleteFolderDialog(
                            fragment = fragment, activity = activity, folderInfo = playlists[0],
                            bool = true, selectedFolders = null
                        )
                    } else {
                        showDeleteFolderDialog(
                            fragment = fragment, activity = activity, folderInfo = null,
                            bool = false, selectedFolders = playlists
                        )
                    }
                }
            }
            // Any open add-to-playlist sheet is dismissed and cleared first; the name entered in
            // the dialog goes to MediaStoreUriCallback mode 1.
            5 -> {
                fragment.bottomSheet?.let {
                    it.dismiss()
                    fragment.bottomSheet = null
                }
                fragment.getDialogs().showCreatePlaylistHintDialog(
                    context = activity,
                    title = activity.getStr(R.string.createPlaylist),
                    content = activity.getStr(R.string.createPlaylistDescription),
                    positiveAction = activity.getStr(R.string.cancel),
                    negativeAction = activity.getStr(R.string.create),
                    onCompleted = MediaStoreUriCallback(fragment, activity, 1)
                )
            }
            // Clears the selection like mode 2 but only resets the HomeScreen count, leaving the
            // adapter untouched.
            6 -> {
                fragment.playlistItems.clear()
                (activity as HomeScreen).resetSelectionCount()
            }
            else -> fragment.playlistItems.takeIf { it.size == 1 }?.also {
                // Reached only for mode 7, since invoke routes 1–7 here. It runs only when exactly
                // one folder is selected; for example, two selected folders do nothing.
                val selectedFolder = fragment.playlistItems[0].folderName
                fragment.viewModel.loadFolderVideos(
                    selectedFolder, VideoActionCallback(activity, selectedFolder, fragment, 2)
                )
            }
        }
    }
}
