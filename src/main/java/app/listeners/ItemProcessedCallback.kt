/*
 * Receives, for each selected video, whether it is already in the target playlist. If it is not,
 * the video is added through the host's view model and a shared counter goes up. One IntRef is
 * shared by a whole batch of callbacks, so the count adds up across them. When the callback for
 * the last selected index runs, modes 0 and 2 post a result task that reports selected and added
 * counts.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import app.ui.media.PlaylistsFragment
import app.ui.media.VideosFragment
import kotlin.jvm.internal.Ref
import tasks.DelayedResultTask

class ItemProcessedCallback(
    private val activity: Any,
    private val someString: String,
    private val video: VideosInfo,
    private val addedCount: Ref.IntRef,
    private val index: Int,
    private val selectedCount: Int,
    private val type: Int
) : (Boolean) -> Unit {

    override fun invoke(isFav: Boolean) {
        when(type){

               0 ->       {
                   if (!isFav) {
                       (activity as FolderViewActivity).viewModel.addToPlaylist(video, someString)
                       // Counts only videos actually added, so a video already present leaves the
                       // count unchanged.
                       addedCount.element += 1
                   }
                   if (index == (activity as FolderViewActivity).selectedVideos.lastIndex) {
                       // Posted on the main looper after 300 ms whatever the calling thread. Mode
                       // 0 tags the task with 8 and the fallback mode with 9.
                       Handler(Looper.getMainLooper()).postDelayed(DelayedResultTask(activity,selectedCount,addedCount,8), 300)
                   }
            }

            1->{
                if (!isFav) {
                   (activity as PlaylistsFragment).playlistsViewModel.addToPlaylist(video, someString)
                    addedCount.element += 1
                }
                // In mode 1 the last item triggers no follow-up.
                if (index == (activity as PlaylistsFragment).videos.lastIndex) {
                    // last iteration done

                }
            }
            else ->{
                if (!isFav) {
                    (activity as VideosFragment).viewModel.addToPlaylist(video, someString)
                    addedCount.element += 1
                }
                if (index == (activity as VideosFragment).selectedVideos.lastIndex) {
                    Handler(Looper.getMainLooper()).postDelayed(DelayedResultTask(activity,selectedCount,addedCount,9), 300)

                }
            }
        }
    }
}
