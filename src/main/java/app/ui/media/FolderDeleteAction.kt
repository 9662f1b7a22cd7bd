/*
 * Reacts to a yes/no answer by flagging folders in the repository on the IO dispatcher. When
 * single is true, one folder goes through SetFolderFlagTask; otherwise the fragment's current
 * selection goes through processFlaggedItemsCoroutine, which reports back through
 * FoldersFragmentCallback with code 8. A false answer does nothing.
 */
package app.ui.media

import app.data.videos.processFlaggedItemsCoroutine
import app.data.videos.SetFolderFlagTask
import com.example.videoplayer.others.models.FoldersInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderDeleteAction(
    private val single: Boolean,
    private val fragment: FoldersFragment,
    private val folder: FoldersInfo?
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val confirmed = data as Boolean
        if (confirmed) {
            if (single) {
                // single requires a non-null folder; the !! throws otherwise.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SetFolderFlagTask(fragment.viewModel.repository, folder!!, confirmed, null) as suspend CoroutineScope.() -> Unit
                )
            } else {
                if (fragment.playlistItems.size > 0) {
                    // The selection is copied before the coroutine starts, so later edits to
                    // playlistItems do not reach this batch.
                    val selected = ArrayList<FoldersInfo>().apply {
                        addAll(fragment.playlistItems)
                    }
                    CoroutineScope(Dispatchers.IO).launch {
                        processFlaggedItemsCoroutine(
                            ArrayList<FoldersInfo>().apply {
                                addAll(selected)
                            },
                            fragment.viewModel.repository,
                            confirmed,
                            FoldersFragmentCallback(fragment, 8)
                        )
                    }
                }
            }
        }
    }
}
