/*
 * Loads the video list for the player and hands it to one of three adapter tasks on the main
 * thread. When a media path is present, videos are chosen by that path; otherwise they are looked
 * up by id within folderPath, and if that finds nothing, by the file's name. Any exception from
 * the lookups starts ErrorStateShower instead.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoLoadTask(
    private val mediaPathSafe: String?,
    private val activity: PlayerActivityVp,
    private val videoId: Long,
    private val folderPath: String?,
    private val query: String?,
    private val videoFile: File
) : suspend (CoroutineScope) -> Unit {

    /**
     * Implementing the suspend function type lets callers launch this object directly as a
     * coroutine body; the scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            if (mediaPathSafe != null) {
                val repository = activity.repository
                val videosInfoList = repository.queryVideos(mediaPathSafe, query)

                val activityRef = activity
                CoroutineScope(Dispatchers.Main).launch {
                    PlayerAdapterSyncTask(activityRef, videosInfoList).run()
                }
            } else {
                val repository = activity.repository
                // A null folderPath throws here and is handled by the catch below.
                val videosInfoList = repository.queryVideoById(videoId, folderPath!!, query)

                if (videosInfoList.isNotEmpty()) {
                    val activityRef = activity
                    CoroutineScope(Dispatchers.Main).launch {
                        PlayerAdapterUpdateTask(activityRef, videosInfoList).run()
                    }
                } else {
                    // Nothing found by id: look the video up by its file name
                    val videos = activity.repository.queryVideos(videoFile.name, query)

                    val activityRef = activity
                    CoroutineScope(Dispatchers.Main).launch {
                        PlayerAdapterRefreshTask(activityRef, videos).run()
                    }
                }
            }

        } catch (e: Exception) {
            val activityRef = activity

            CoroutineScope(Dispatchers.Main).launch {
                ErrorStateShower(activityRef).run()
            }
        }
    }
}
