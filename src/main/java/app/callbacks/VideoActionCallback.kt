/*
 * Routes one callback value to an action chosen by a numeric kind. Depending on the kind, that
 * action renames a video, creates a playlist, deletes the selected videos, or starts playback of a
 * loaded list. The same three untyped fields carry different objects for each kind, and each
 * branch casts them to what it expects. invoke picks the handler, and onNameEntered and
 * onVideosLoaded branch on kind again, so a kind must reach the handler whose branches expect it.
 */
package app.callbacks

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import utils.AppUtils
import utils.deleteFile
import app.listeners.VideoDeleteCallback
import app.ui.PlaybackState
import app.ui.media.CreatePlaylistJob
import app.ui.media.FoldersFragment
import app.ui.media.PlaylistsFragment
import app.ui.media.VideosFragment
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.PlayerActivityVp
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * target, context and payload change role by kind; for example, target is a VideosInfo for kind 1
 * but a VideosFragment for kinds 4 and 5, so a wrong kind fails with a ClassCastException.
 */
class VideoActionCallback(
    val target: Any?,
    val context: Any?,
    val payload: Any?,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Kinds 1 to 6 are the app's. The library kinds of the merged class (0, 7, 8: channel close,
     * annotation equality, coroutine handler) are in VideoActionCallbackLibraryKinds.kt, out of
     * the build.
     */
    override fun invoke(p: Any?): Unit = when (kind) {
        1 -> { onNameEntered(p as String) }
        2 -> { onVideosLoaded(p as List<VideosInfo>) }
        3 -> { onVideosLoaded(p as List<VideosInfo>) }
        4 -> { onNameEntered(p as String) }
        // The Boolean argument acts as a confirmation; false skips the whole branch and yields
        // Unit.
        5 -> {
            val isDeleting = p as Boolean
            if (isDeleting) {
                val fragment = target as VideosFragment
                // This is the fragment's live list, so the removals at the else branch below also
                // change what sessionLog loses and what clearSelection sees.
                val selectedVideos = fragment.selectedVideos
                val activity = context as Activity
                val rv = payload as RecentVideo?
                val videosToDelete = ArrayList<String>()

                // A copy is walked, as the playing video is removed from the selection on the way.
                ArrayList(fragment.selectedVideos).forEachIndexed { i, item ->
                    val videosInfo = item as VideosInfo

                    // A false result deletes the file; a true result keeps it and drops the recent
                    // video from the selection instead.
                    val deleted = AppUtils.isVideoPlaying(activity, videosInfo.videoPath, rv)
                    if (!deleted) {
                        // The index passed is the position in the copy, not in the possibly
                        // shortened live list.
                        videosInfo.videoPath.deleteFile { isDeleted -> VideoDeleteCallback(videosToDelete, videosInfo, i, fragment, 1).invoke(isDeleted) }
                    } else {
                        selectedVideos.remove(AppUtils.toVideosInfo(rv!!))
                    }
                }

                // Whatever is still selected, meaning all but the kept recent video, is removed
                // from the session log.
                PlaybackState.sessionLog.removeAll(selectedVideos.toSet())
                fragment.clearSelection(activity)
            }
            Unit
        }
        6 -> { onNameEntered(p as String) }
        else -> Unit
    }

    fun onNameEntered(n: String) {
        when (kind) {
            1 -> {
                val selectedVideo = target as VideosInfo
                if (n != selectedVideo.videoTitle) {
                    val activity = context as FolderViewActivity
                    val repository = activity.repository
                    val videoPath = selectedVideo.videoPath
                    // The stored name is the entered text with the payload string appended, so
                    // input "a" and payload "b" give "ab"; the rename is skipped when the entered
                    // text alone equals the current title.
                    val newTitle = StringBuilder().append(n).append(payload as String).toString()
                    repository.videoRepository.renameVideo(videoPath, newTitle)
                }
            }
            4 -> {
                // A fresh scope on the IO dispatcher runs the job detached from any lifecycle, and
                // the Job it returns is not kept.
                CoroutineScope(Dispatchers.IO).launch(
                    block = CreatePlaylistJob(target as VideosFragment, n, context as VideosInfo, payload as Activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // Kind 6 mirrors kind 1 but reaches the repository through the fragment's view
                // model.
                val selectedVideo = target as VideosInfo
                if (n != selectedVideo.videoTitle) {
                    val fragment = context as VideosFragment
                    val viewModel = fragment.viewModel
                    val videoPath = selectedVideo.videoPath
                    val newTitle = StringBuilder().append(n).append(payload as String).toString()
                    viewModel.repository.renameVideo(videoPath, newTitle)
                }
            }
        }
    }

    fun onVideosLoaded(videos: List<VideosInfo>) {
        when (kind) {
            2 -> {
                // Only the first loaded video is sent to the player, with the folder name taken
                // from context.
                if (videos.isNotEmpty()) {
                    val activity = target as Activity
                    val intent = Intent(activity, PlayerActivityVp::class.java)
                    intent.putExtra("videoObjectToPlayed", videos[0] as Serializable) // Play first video
                    intent.putExtra("type", "folders")
                    intent.putExtra("intentType", "openFromApp")
                    intent.putExtra("typeName", context as String)

                    val fragment = payload as FoldersFragment
                    // Selection mode ends before the player activity starts.
                    fragment.exitSelectionMode()
                    fragment.startActivity(intent)
                } else {
                    Toast.makeText(target as Activity, "No videos found in the selected folder", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // The session log is replaced by the loaded list before the emptiness check, so an
                // empty playlist still clears it.
                val bufferVideosForQueue = PlaybackState.sessionLog

                bufferVideosForQueue.clear()
                bufferVideosForQueue.addAll(videos)

                if (videos.isNotEmpty()) {
                    val fragment = target as PlaylistsFragment

                    val activity = context as Activity
                    val playlistName = (payload as PlaylistInfo).playlistName

                    val item = videos[0] as VideosInfo
                    val currentPosition = 0

                    val services_intent = Intent(activity, BackgroundPlayServiceVp::class.java)
                    services_intent.putExtra("videoObjectToPlayed", item)
                    services_intent.putExtra("type", "playlists")
                    services_intent.putExtra("typeName", playlistName)
                    services_intent.putExtra("intentType", EnumsInt.FOLDER_PLAYING_INTENT.value)
                    services_intent.putExtra("videoCurrentPosition", currentPosition)
                    // The service starts with the first video at position zero, tagged with the
                    // playlist name.
                    activity.startForegroundService(services_intent)
                } else {
                    val activity = context as Activity
                    Toast.makeText(activity, "Playlist is empty", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
