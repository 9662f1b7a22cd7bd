package app.ui.media

import android.app.Activity
import android.view.View
import com.example.videoplayer.others.models.FoldersInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import utils.AppUtils

/**
 * Delete (option 0), hide (1) and add to playlist (2) of the folder options sheet, for that one
 * folder. The sheet closes first.
 */
class FolderOptionsListener(
    private val fragment: FoldersFragment,
    private val activity: Activity,
    private val folder: FoldersInfo,
    private val sheet: BottomSheetDialog,
    private val option: Int
) : View.OnClickListener {

    constructor(fragment: FoldersFragment, folder: FoldersInfo, activity: Activity, sheet: BottomSheetDialog) :
            this(fragment, activity, folder, sheet, 0)

    override fun onClick(view: View) {
        sheet.dismiss()
        when (option) {
            // From API 30 the folder's videos go to a system delete request (FolderPlaybackCallback
            // 1); below it a confirm dialog deletes the files.
            0 -> if (AppUtils.isMediaStoreEnabled()) {
                fragment.viewModel.loadFolderVideos(folder.folderName, FolderPlaybackCallback(fragment, activity, folder, 1))
            } else {
                showDeleteFolderDialog(fragment, activity, folder, true, null)
            }
            1 -> showHideFolderDialog(fragment, activity, folder, true)
            // The playlist sheet of the bottom bar, for this folder alone.
            else -> {
                fragment.playlistItems.clear()
                fragment.playlistItems.add(folder)
                FoldersFragmentCallback(fragment, 1).invoke(activity)
            }
        }
    }
}
