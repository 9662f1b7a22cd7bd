/*
 * Handles clicks for the folder screen's controls, picking the action from the type integer fixed
 * at construction, not from which view was clicked. All the state it reads and changes lives on
 * the FolderViewActivity: the layout preference in tinyDb, the selection mode, the dialog and the
 * fragment manager. Type 2 builds the sort popup and hands it to four SortPopupClickListener
 * instances, each with its own index. One instance is therefore created per button.
 */
package app.listeners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.databinding.SortingBinding
import app.ui.media.AddToPlaylistFragment
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * Only type 2 uses the clicked view, as the anchor for the popup.
 */
class FolderClickListener(val activity: FolderViewActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                activity.pendingDelete = true
                // Any stored value other than LINEAR_LAYOUT takes the else branch and switches to
                // linear. In both branches the new value is written before setupLayoutManager is
                // called.
                if (activity.tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {
                    activity.tinyDb.putInt(EnumsString.LAYOUT_TYPE.value, EnumsInt.GRID_LAYOUT.value)
                    Glide.with(activity).load(R.drawable.ic_linear_type_icon).into(activity.binding.layoutIcon)
                    activity.setupLayoutManager()
                } else {
                    activity.tinyDb.putInt(EnumsString.LAYOUT_TYPE.value, EnumsInt.LINEAR_LAYOUT.value)
                    Glide.with(activity).load(R.drawable.options_icon_2).into(activity.binding.layoutIcon)
                    activity.setupLayoutManager()
                }
            }
            1->{
                activity.finish()
            }
            2->{
                try {
                    val popupWindow = PopupWindow(activity)
                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val binding = SortingBinding.inflate(inflater)
                    // A focusable popup takes key and touch focus, so the back key or a touch
                    // outside it closes it.
                    popupWindow.isFocusable = true
                    popupWindow.contentView = binding.root as View
                    // A blank 1×1 ARGB bitmap is set as the popup window's background.
                    popupWindow.setBackgroundDrawable(
                        BitmapDrawable(activity.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                    )
                    popupWindow.showAsDropDown(v)
                    popupWindow.update()
                    (binding.selectButton as View).setOnClickListener(SortPopupClickListener(activity, popupWindow, 0))
                    (binding.selectImage as View).setOnClickListener(SortPopupClickListener(activity, popupWindow, 1))
                    (binding.sortByImage as View).setOnClickListener(SortPopupClickListener(activity, popupWindow, 2))
                    (binding.sortByText as View).setOnClickListener(SortPopupClickListener(activity, popupWindow, 3))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3->{
                // Passes the opposite of the current mode, so repeated clicks alternate between
                // entering and leaving selection.
                activity.toggleSelection(!activity.selectionMode)
            }
            4->{
                activity.clearSelection()
            }
            5-> {
                val fragment = AddToPlaylistFragment()
                // The fragment gets the activity's name under the playlistName key. It is added
                // over searchFrameContainer on the back stack, so Back removes it.
                fragment.arguments= Bundle().apply { putString("playlistName", activity.name) }
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.searchFrameContainer,fragment,EnumsString.FRAGMENT_OPENED.value)
                    .addToBackStack(null)
                    .commit()
            }
            6->{
                activity.clearSelection()
                // The selection is cleared before the dialog is dismissed. dialog!! throws if no
                // dialog is set.
                activity.dialog!!.dismiss()
            }
            else->{
                // Any other type, negatives included, only dismisses the dialog.
                activity.dialog!!.dismiss()
            }
        }
    }
}
