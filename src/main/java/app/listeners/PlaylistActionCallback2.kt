/*
 * Acts as a one-argument callback whose action is fixed by mode. invoke(Any?) casts the value and
 * routes it, sending a name to CreatePlaylistCoroutine on the IO dispatcher and a Boolean to
 * invoke(Boolean). The secondary constructor selects mode 2. When confirmed, that mode passes
 * AppUtils.deleteFile a new mode-1 callback, so a later true from that callback removes the video
 * from the repository.
 */
package app.listeners

import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils

// mode 0: create a playlist from the given name; mode 1: remove the video entry;
// any other mode: pass the video path to AppUtils.deleteFile
class PlaylistActionCallback2(
    private val activity: FolderViewActivity,
    private val videosInfo: VideosInfo,
    private val mode: Int,
) : (Any?) -> Unit {

    constructor(videosInfo: VideosInfo, activity: FolderViewActivity) : this(activity, videosInfo, 2)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A value of any other type throws ClassCastException here, as the Boolean casts
                // below also do.
                val name = value as String
                CoroutineScope(Dispatchers.IO).launch {
                    CreatePlaylistCoroutine(activity, name, videosInfo).run()
                }
            }
            1 -> invoke(value as Boolean)
            else -> invoke(value as Boolean)
        }
    }

    fun invoke(confirmed: Boolean) {
        when (mode) {
            1 -> {
                if (confirmed) {
                    activity.repository.deleteVideo(videosInfo) { }
                }
            }
            else -> {
                if (confirmed) {
                    AppUtils.deleteFile(videosInfo.videoPath, PlaylistActionCallback2(activity, videosInfo, 1))
                }
            }
        }
    }
}
