package app.ui.media

import android.app.Activity
import app.ui.DialogHelper
import com.example.videoplayer.others.models.FoldersInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * Asks before deleting folders: one folder ([single], [folderInfo]) or the selected ones
 * ([selectedFolders]). A confirmation goes to FolderDeleteCallback.
 */
fun showDeleteFolderDialog(
    fragment: FoldersFragment,
    activity: Activity,
    folderInfo: FoldersInfo?,
    bool: Boolean,
    selectedFolders: ArrayList<FoldersInfo>?
) {
    val single = bool
    DialogHelper.showCancelableAlertDialog(
        fragment.getDialogs(),
        activity,
        activity.resources.getString(if (single) R.string.deleteFolder else R.string.deleteFolders),
        activity.resources.getString(if (single) R.string.deleteFolderDesc else R.string.deleteFoldersDesc),
        activity.resources.getString(R.string.cancel),
        activity.resources.getString(R.string.delete),
        FolderDeleteCallback(single, fragment, folderInfo, selectedFolders)
    )
}

/**
 * Asks before hiding folders from the scan list: one folder ([single], [folderInfo]) or the
 * selected ones. A confirmation goes to FolderDeleteAction.
 */
fun showHideFolderDialog(fragment: FoldersFragment, activity: Activity, folderInfo: FoldersInfo?, single: Boolean) {
    DialogHelper.showCancelableAlertDialog(
        fragment.getDialogs(),
        activity,
        activity.resources.getString(R.string.hideFolderFromScanList),
        activity.resources.getString(R.string.hideFolderFromScanListDesc),
        activity.resources.getString(R.string.cancel),
        activity.resources.getString(R.string.hide),
        FolderDeleteAction(single, fragment, folderInfo)
    )
}
