package app.ui.media

import android.view.View
import com.example.videoplayer.others.models.FoldersInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import utils.withActivity

/**
 * Background play (option 0) and rename (option 1) of the folder options sheet: the sheet closes,
 * then FolderActionHandler acts (2 plays the folder in the background, 4 opens the rename dialog).
 */
class FolderOptionClickListener(
    private val fragment: FoldersFragment,
    private val folder: FoldersInfo,
    private val sheet: BottomSheetDialog,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        fragment.withActivity(FolderActionHandler(folder, fragment, if (option == 0) 2 else 4))
    }
}
