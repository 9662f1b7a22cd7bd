/*
 * Handles the result of two VideosFragment dialogs, chosen by mode. Mode 0 receives the playing
 * video (or null) and deletes the selected videos, skipping any that AppUtils reports as currently
 * playing. A single selection is deleted directly. Several go through a MediaStore delete request
 * or, when MediaStore is off, a confirmation dialog. Any other mode receives a playlist name and
 * creates that playlist off the main thread.
 */
package app.ui.media

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import app.callbacks.VideoActionCallback
import utils.AppUtils
import utils.getStr
import app.ui.PlaybackState
import com.example.videoplayer.data.appDb.RecentVideo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback for delete-videos dialog; dispatches by mode */
class DeleteVideosCallback(
    private val fragment: VideosFragment,
    private val activity: Activity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // For several videos, the Elvis dialog below is shown only when isMediaStoreEnabled
            // returns false, since also returns its non-null receiver on true.
            0 -> {
                val video = p1 as RecentVideo?
                if (fragment.selectedVideos.size == 1) {
                    // Single video: delete it directly unless it is currently playing
                    if (!AppUtils.isVideoPlaying(
                                activity, fragment.selectedVideos[0].videoPath, video
                            )
                    ) {
                        VideosFragment.deleteVideo(0, activity, fragment.selectedVideos[0], fragment)
                        PlaybackState.sessionLog.remove(fragment.selectedVideos[0])
                    } else {
                        AppUtils.showToast(
                            activity, activity.resources.getString(R.string.videoIsCurrentlyPlaying)
                        )
                    }
                    // Selection is cleared in both cases, so a refused delete also ends selection
                    // mode.
                    fragment.clearSelection(activity)
                } else {
                    // Multi-video delete
                    AppUtils.isMediaStoreEnabled().takeIf { it }?.also {
                        fragment.recentVideo = video
                        val uriList = mutableListOf<Uri>()
                        // Iterates a copy because the loop removes playing videos from
                        // selectedVideos itself, which would break iteration over the live list.
                        for (info in ArrayList(fragment.selectedVideos)) {
                            if (!AppUtils.isVideoPlaying(activity, info.videoPath, video)) {
                                val id = info.videoID.toLong()
                                // Each remaining video becomes a MediaStore content URI; for
                                // example, ID 42 gives the external video URI ending in /42.
                                val contentUri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                                )
                                uriList.add(contentUri)
                            } else {
                                // Currently playing: drop it from the selection
                                fragment.selectedVideos.remove(AppUtils.toVideosInfo(video!!))
                            }
                        }
                        // Ask the system to delete the remaining videos (API 30+)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uriList.size > 0) {
                            // createDeleteRequest exists only from API 30 and an empty URI list is
                            // skipped, so on older versions this branch launches nothing.
                            val pi =
                                MediaStore.createDeleteRequest(activity.contentResolver, uriList)
                            fragment.intentLauncher.launch(IntentSenderRequest.Builder(pi.intentSender).build())
                        }
                    } ?: fragment.getDialogs().showCancelableAlertDialog(
                        context = activity,
                        title = activity.getStr(R.string.deleteVideo),
                        content = activity.getStr(R.string.deleteVideosDesc),
                        positiveAction = activity.getStr(R.string.cancel),
                        negativeAction = activity.getStr(R.string.delete),
                        onCompleted = VideoActionCallback(fragment, activity, video, 5)
                    )
                }
            }
            else -> {
                val name = p1 as String
                // Mode 1 comes from the create-playlist dialog in VideosFragmentCallback, so p1 is
                // the entered name. The task runs on a new IO-dispatcher scope that is not tied to
                // the fragment.
                CoroutineScope(Dispatchers.IO).launch {
                    fragment.createPlaylistTask(name, activity)
                }
            }
        }
    }
}
