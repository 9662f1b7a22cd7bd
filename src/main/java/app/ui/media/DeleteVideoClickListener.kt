package app.ui.media

import android.app.Activity
import android.view.View
import app.listeners.VideoDeleteCallback
import com.example.videoplayer.data.appDb.VideosInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import videoplayer.viewmodels.FolderViewModel

/**
 * Delete in a video's options sheet: the sheet closes, then VideoDeleteCallback (mode 2) gets the
 * last played video and deletes this one unless it is the one playing.
 */
class DeleteVideoClickListener(
    private val sheet: BottomSheetDialog,
    private val fragment: VideosFragment,
    private val activity: Activity,
    private val video: VideosInfo,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.dismiss()
        FolderViewModel.RecentVideoRequests(fragment.viewModel.repository)
            .enqueue { recent -> VideoDeleteCallback(position, activity, video, fragment).invoke(recent ?: Unit) }
    }
}
