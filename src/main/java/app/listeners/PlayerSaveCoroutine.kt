/*
 * Saves the video's type with mediaType and listName through the data source on the calling
 * thread. For a video marked new, it then clears that flag with UpdateFlagTask in an IO coroutine.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import app.data.videos.UpdateFlagTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerSaveCoroutine(val activity: PlayerActivityVp) {

    operator fun invoke() {

        activity.run {
            repository.dataSource.setVideoType(
                videoInfo,
                mediaType,
                listName
            )
            if (videoInfo?.isNew == true) {
                // The path and data source are captured now, so the IO coroutine uses these values
                // even if the activity's fields change later.
                val path = videoInfo!!.videoPath
                val dataSource = repository.dataSource
                // Clears the "new" flag in the background
                CoroutineScope(Dispatchers.IO).launch {
                    (UpdateFlagTask(
                        dataSource,
                        path,
                        false, null
                    ) as suspend CoroutineScope.() -> Unit)(this)
                }
            }
        }
    }
}
