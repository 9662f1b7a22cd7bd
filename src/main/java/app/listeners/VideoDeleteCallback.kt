/*
 * Runs the follow-up after a video delete is confirmed; the mode set in the constructor picks
 * which path runs. Mode 2, from the first constructor, deletes one video right away unless it is
 * playing. Modes 0 and 1 let several instances share one path list: each adds its path when
 * confirmed, and the instance whose position is the last selected index sends the whole list to
 * the repository on the IO dispatcher and then empties it. Because only that instance sends the
 * batch, it must run after all the others.
 */
package app.listeners

import android.app.Activity
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.ui.media.VideosFragment
import app.ui.PlaybackState
import utils.AppUtils
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What target and extra hold depends on the mode: in mode 2 they are the Activity and the
 * VideosFragment; otherwise target is the shared path list and extra is the owner that holds
 * selectedVideos.
 */
class VideoDeleteCallback : (Any) -> Any {

    val videoInfo: VideosInfo
    val target: Any
    val position: Int
    val mode: Int
    val extra: Any

    constructor(position: Int, activity: Activity, info: VideosInfo, videos: VideosFragment) {
        mode = 2
        this.target = activity
        this.videoInfo = info
        this.extra = videos
        this.position = position
    }

    constructor(
        videosToDelete: ArrayList<String>,
        info: VideosInfo,
        position: Int,
        target: Any,
        mode: Int
    ) {
        this.mode = mode
        this.target = videosToDelete
        this.videoInfo = info
        this.position = position
        this.extra = target
    }

    /**
     * Always returns Unit. Modes 0 and 1 need a Boolean argument and pass it to the overload
     * below; any other mode reads the argument as a RecentVideo, and the safe cast gives null for
     * any other type.
     */
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                invoke(p1 as Boolean)
            }
            1 -> {
                invoke(p1 as Boolean)
            }
            else -> {
                val value = p1 as? RecentVideo
                // The file and its info are removed only when the video is not playing, and only
                // then is it also taken out of PlaybackState.sessionLog.
                if (!AppUtils.isVideoPlaying((target as Activity), videoInfo.videoPath, value)){
                    VideosFragment.deleteVideo(position, (target as Activity), videoInfo, (extra as VideosFragment))
                    PlaybackState.sessionLog.remove(videoInfo)
                }
                else{
                    AppUtils.showToast((target as Activity), (target as  Activity).resources.getString(R.string.videoIsCurrentlyPlaying))
                }
            }
        }
        return Unit
    }

    /**
     * A false argument adds nothing but still runs the last-index check, so the batch is sent even
     * when the final video is declined.
     */
    fun invoke(p1: Boolean) {
        when(mode) {
            0 -> {
                if (p1 == true) {
                    (target as ArrayList<String>).add(videoInfo.videoPath)
                }
                // After the last selected video, the collected paths are stored in one batch
                if (position == (extra as FolderViewActivity).selectedVideos.lastIndex) {
                    var repository = (extra as FolderViewActivity).repository.repository
                    var videoList = target as ArrayList<String>

                    // The delete runs on the IO dispatcher so it does not block the caller's
                    // thread.
                    // A copy: the list is cleared below, before the coroutine runs.
                    val paths = ArrayList(videoList)
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.deleteVideosInfoList(paths)
                    }
                    // Clearing the shared list leaves it empty for the next batch; the coroutine
                    // works on its own copy.
                    videoList.clear()
                }
            }
            else -> {
                // Any mode other than 0 ends here and follows the same steps as mode 0, but with
                // VideosFragment as the owner.
                if(p1 == true){
                    (target as ArrayList<String>).add(videoInfo.videoPath)
                }
                // For example, with three selected videos lastIndex is 2, so only the callback
                // with position 2 sends the batch.
                if(position == (extra as VideosFragment).selectedVideos.lastIndex){
                    var repository = (extra as VideosFragment).viewModel.repository
                    var videoList = target as ArrayList<String>

                    // A copy: the list is cleared below, before the coroutine runs.
                    val paths = ArrayList(videoList)
                    CoroutineScope(Dispatchers.IO).launch {
                        repository.deleteVideosInfoList(paths)
                    }
                    videoList.clear()
                }
            }
        }

    }
}
