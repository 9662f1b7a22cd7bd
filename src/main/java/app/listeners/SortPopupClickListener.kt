package app.listeners

import android.view.View
import android.widget.PopupWindow
import com.example.videoplayer.views.activities.FolderViewActivity

/**
 * The folder screen's sort popup rows: codes 0 and 1 (the "select" row) start the selection,
 * codes 2 and 3 (the "sort by" row) open the sort dialog. The popup closes either way.
 */
class SortPopupClickListener(
    val activity: FolderViewActivity,
    val popupWindow: PopupWindow,
    val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
        when (code) {
            0, 1 -> activity.toggleSelection(true)
            else -> activity.showSortDialog()
        }
    }
}
