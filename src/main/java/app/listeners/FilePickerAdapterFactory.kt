/*
 * Builds the picker adapter chosen by the type code. Code 0 gives a file list adapter and any code
 * other than 0 or 1 a folder list adapter, each with its own click handler.
 */
package app.listeners

import com.example.videoplayer.views.activities.FilePickerActivity
import provider.factories.FileListAdapter
import provider.factories.FolderListAdapter

class FilePickerAdapterFactory constructor(
    private val activity: FilePickerActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // The handler gets code 0 so taps are treated as file rows; the folder branch
                // passes 1.
                FileListAdapter(activity, FilePickerItemClick(activity, 0))
            }

            1 -> {
                return androidx.activity.b_2(activity, 24)
            }

            else -> {
                FolderListAdapter(activity, FilePickerItemClick(activity, 1))
            }
        }
    }
}
