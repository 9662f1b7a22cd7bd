/*
 * Receives a folder's video list and either starts background playback of it or asks the fragment
 * to delete those videos through their MediaStore content URIs. The action fixed at construction
 * picks the branch. For playback, the list replaces PlaybackState.sessionLog before the service is
 * started, and the service is told the folder type and name.
 */
package app.ui.media

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.ui.PlaybackState
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.services.BackgroundPlayServiceVp

// action 0 plays the folder in the background, any other value deletes its videos
class FolderPlaybackCallback(
    private val fragment: FoldersFragment,
    private val activity: Activity,
    private val folder: FoldersInfo,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                data as List<VideosInfo>
                // An empty folder has nothing to play.
                if (data.isEmpty()) return
                // The log is cleared first so that a previous session's videos do not stay ahead
                // of this folder's videos.
                with(PlaybackState.sessionLog) {
                    clear()
                    addAll(data)
                }
                val folderName = folder.folderName
                // Playback starts from the first video.
                val video = data[0]
                val intent = Intent(activity, BackgroundPlayServiceVp::class.java)
                intent.putExtra("videoObjectToPlayed", video)
                intent.putExtra("type", "folders")
                intent.putExtra("typeName", folderName)
                intent.putExtra("intentType", EnumsInt.FOLDER_PLAYING_INTENT.value)
                intent.putExtra("videoCurrentPosition", 0)
                // startForegroundService expects the service to move itself into the foreground
                // soon after it starts.
                activity.startForegroundService(intent)
            }

            else -> {
                data as List<VideosInfo>
                // Each videoID becomes a content URI; for example, ID 42 gives the external video
                // URI ending in /42.
                val uriList = data.mapTo(ArrayList<Uri>()) { video ->
                    ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        video.videoID.toLong()
                    )
                }
                fragment.requestVideoDelete(activity, folder.folderName, uriList)

            }
        }
    }
}
