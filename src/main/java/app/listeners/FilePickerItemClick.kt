/*
 * Handles a tap on a picker row, using the type code fixed at construction. Any nonzero code reads
 * the position from the activity's folder adapter and opens that folder. Code 0 reads the row from
 * the file adapter instead. For a directory, it first stores the tapped position and that row's
 * top offset in the activity's maps, keyed by the current folder's path, and then opens it. For a
 * plain file, it returns the file's absolute path as the activity result and finishes.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplayer.filepicker.widget.RecyclerViewFilePicker
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.FilePickerActivity
import java.io.File
import provider.factories.FileListAdapter
import provider.factories.FolderListAdapter
import provider.models.FileItem
import provider.models.FolderItem

class FilePickerItemClick constructor(
    private val activity: FilePickerActivity,
    private val type: Int
) : (View, Int) -> Unit {
    override fun invoke(view: View, selectedPosition: Int) {
        onItemClick(selectedPosition, view)
    }

    fun onItemClick(i: Int, view: View) {
        // If no folder row exists at the index, the !! below throws, so the index must lie within
        // the folder adapter's items.
        if (type != 0) {
            val folderAdapter = activity.folderAdapter
            val folderItem = folderAdapter.items.getOrNull(i) as FolderItem?
            activity.openItem(folderItem!!)
            return
        }
        val fileAdapter = activity.fileAdapter.value as FileListAdapter
        // An out-of-range index yields null, and the tap is then ignored.
        val fileItem = fileAdapter.items.getOrNull(i) as FileItem?
        if (fileItem != null) {
            val file = File(fileItem.path)
            if (file.isDirectory) {
                val binding = activity.binding
                val folderAdapter =
                    (binding.pathRecyclerView as RecyclerView).adapter as? FolderListAdapter
                // The last entry of the path bar counts as the folder now shown. If there is no
                // folder adapter or its list is empty, nothing is recorded.
                val currentFolder = folderAdapter?.items?.lastOrNull() as FolderItem?
                if (currentFolder != null) {
                    // Remember where the user was in the current folder before opening the next one
                    val selectedPosition = i
                    activity.folderPositions.value.put(currentFolder.path, selectedPosition)
                    val binding2 = activity.binding
                    val layoutManager =
                        (binding2.fileRecyclerView as RecyclerViewFilePicker).layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        // The stored offset is the pixel top of the tapped row's view. If that row
                        // is not laid out, 0 is stored.
                        activity.folderOffsets.value.put(
                            currentFolder.path,
                            layoutManager.findViewByPosition(i)?.top ?: 0
                        )
                    }
                }
                // Saving comes before openItem so that the entries are keyed by the folder being
                // left, not the one being entered.
                activity.openItem(fileItem)
            } else {
                val intent2 = Intent()
                intent2.putExtra(
                    EnumsString.SELECTED_SUBS_FILE.value,
                    file.absolutePath
                )
                // -1 equals Activity.RESULT_OK, so the caller receives the path under the
                // SELECTED_SUBS_FILE key.
                activity.setResult(-1, intent2)
                activity.finish()
            }
        }
    }
}
