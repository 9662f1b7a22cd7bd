/*
 * On a confirmed answer, loads the videos of one folder or of several folders and hands them to a
 * follow-up callback that deletes them: FolderActionHandler action 0 for one folder, ActionLambda
 * 9 for many.
 */
package app.ui.media

import app.playlist.ActionLambda
import com.example.videoplayer.others.models.FoldersInfo

class FolderDeleteCallback(
    private val single: Boolean,
    private val fragment: FoldersFragment,
    private val folder: FoldersInfo?,
    private val folders: ArrayList<FoldersInfo>?
    ) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val confirmed = data as Boolean
        if (confirmed) {
            if (single) {
                    fragment.viewModel.loadFolderVideos(
                        folder!!.folderName,
                        FolderActionHandler(fragment, folder, 0)
                    )
                    // The deleted folder leaves the selection, as after several folders (ActionLambda 9).
                    fragment.exitSelectionMode()
            } else {
                // Only the folder names are passed on. folders must be non-null whenever single is
                // false.
                val folderNames = ArrayList(folders!!.map { it.folderName })
                fragment.viewModel.loadFoldersVideos(folderNames, ActionLambda(9, fragment, folderNames))
            }
        }
    }
}
