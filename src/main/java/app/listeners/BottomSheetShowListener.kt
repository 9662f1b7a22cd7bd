/*
 * Makes a BottomSheetDialog open fully. When the dialog is shown, its design_bottom_sheet frame
 * gets a peek height equal to the whole device screen height and is set to expanded. Every value
 * of type, including 0 and 1, runs the same steps.
 */
package app.listeners

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * The dialog passed to onShow must be a BottomSheetDialog, or the cast throws ClassCastException.
 * The playlist sheet in PlayerControlClickListener installs this listener with type 1.
 */
class BottomSheetShowListener(private val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (type) {
            0 -> {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // Resources.getSystem() gives the full display height in pixels rather than the
                // activity window's, so the sheet's collapsed peek covers the whole screen.
                behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            1 -> {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
