/*
 * Deletes the videos selected in FolderViewActivity, or creates a playlist, depending on the
 * branch number given at construction. Branch 0 takes a RecentVideo. A single selected video is
 * deleted at once unless it is playing. Several videos go through a MediaStore delete request when
 * MediaStore is enabled, or through a confirmation dialog otherwise. Any other branch takes a
 * playlist name and runs PlaylistCreateTask on an IO coroutine. The activity's selectedVideos list
 * is shared state that this class both reads and changes.
 */
package app.listeners

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import app.playlist.ActionLambda
import app.ui.PlaybackState
import utils.AppUtils
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The single untyped argument is cast according to branch: RecentVideo? for branch 0 and String
 * for every other branch, so any other type throws ClassCastException.
 */
class DeleteVideosCallback(private val activity: FolderViewActivity, private val branch: Int) : (Any?) -> Unit {

    /** The name given in the create-playlist dialog makes a playlist of the selected videos. */
    constructor(activity: FolderViewActivity) : this(activity, 1)

    override fun invoke(obj: Any?) {
        when (branch) {
            0 -> {
                val recentVideo = obj as RecentVideo?
                if (activity.selectedVideos.size == 1) {
                    if (!AppUtils.isVideoPlaying(activity, activity.selectedVideos[0].videoPath, recentVideo)) {
                        FolderViewActivity.deleteVideo(activity, activity.selectedVideos[0], 0)
                        // After the delete call, the video is also dropped from
                        // PlaybackState.sessionLog.
                        PlaybackState.sessionLog.remove(activity.selectedVideos[0])
                    } else AppUtils.showToast(activity, activity.resources.getString(R.string.videoIsCurrentlyPlaying))
                    // The selection is cleared in both cases, whether or not the video was
                    // deleted.
                    activity.clearSelection()
                } else {
                    if (AppUtils.isMediaStoreEnabled()) {
                        activity.recentVideo = recentVideo
                        val uriList = ArrayList<Uri>()
                        // Iterates over a copy because the else branch removes items from
                        // activity.selectedVideos, which would disturb iteration over the live
                        // list.
                        for (video in ArrayList(activity.selectedVideos)) {
                            if (!AppUtils.isVideoPlaying(activity, video.videoPath, recentVideo)) {
                                val videoId = video.videoID.toLong()
                                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
                                uriList.add(uri)
                            } else {
                                // The playing video is taken out of the selection, so the rest of
                                // the flow only sees deletable videos. recentVideo!! throws if
                                // recentVideo is null while a video reports as playing.
                                val index = AppUtils.toVideosInfo(recentVideo!!)
                                activity.selectedVideos.remove(index)
                            }
                        }
                        // createDeleteRequest exists only from API 30, so on older versions this
                        // path launches nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // If every selected video was playing, the list is empty and no
                            // request is made.
                            if (uriList.size > 0) {
                                val intentSender = MediaStore.createDeleteRequest(activity.contentResolver, uriList).intentSender
                                val request = IntentSenderRequest.Builder(intentSender).build()
                                activity.playlistLauncher.launch(request)
                            }
                        }
                    } else {
                        // The dialog's delete action is handed to ActionLambda with code 4,
                        // together with recentVideo.
                        activity.dialogHelper.showCancelableAlertDialog(activity, activity.resources.getString(R.string.deleteVideo), activity.resources.getString(R.string.deleteVideosDesc), activity.resources.getString(R.string.cancel), activity.resources.getString(R.string.delete), ActionLambda(4, activity, recentVideo))
                    }
                }
            }
            else -> {
                val str = obj as String
                // A fresh scope is created on each call and its Job is not kept, so nothing here
                // can cancel the task.
                CoroutineScope(Dispatchers.IO).launch { PlaylistCreateTask(activity, str).run() }
            }
        }
    }
}
