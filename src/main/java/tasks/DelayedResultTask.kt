package tasks

import app.ui.media.VideosFragment
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref
import utils.AppUtils

/**
 * Reports adding the selected videos to a playlist, once the last one is done: how many were
 * added ([addedCount] of [selectedCount]), then the selection ends. Kind 8 is the folder screen,
 * kind 9 the videos tab (which also closes its playlist sheet).
 */
class DelayedResultTask(
    private val owner: Any,
    private val selectedCount: Int,
    private val addedCount: Ref.IntRef,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = if (kind == 8) owner as FolderViewActivity else (owner as VideosFragment).activity ?: return
        val message = if (addedCount.element > 0) {
            "${addedCount.element}/$selectedCount " + activity.getString(R.string.videosAddedSuccessfully)
        } else {
            activity.getString(R.string.alreadyInPlaylist)
        }
        AppUtils.showToast(activity, message)
        if (kind == 8) {
            (owner as FolderViewActivity).clearSelection()
        } else {
            val fragment = owner as VideosFragment
            fragment.preferences?.dismiss()
            fragment.preferences = null
            fragment.clearSelection(activity)
        }
    }
}
