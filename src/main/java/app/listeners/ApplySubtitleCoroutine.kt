/*
 * Runs a SubtitleDownloadTask for the given subtitle on the main dispatcher, so a caller on any
 * dispatcher can suspend until it returns.
 */
package app.listeners

import com.example.videoplayer.others.captionsOnline.SubtitleDto
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplySubtitleCoroutine(
    private val activity: PlayerActivityVp,
    private val subtitle: SubtitleDto,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            SubtitleDownloadTask(activity, subtitle).run()
        }
    }
}
