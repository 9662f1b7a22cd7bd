/*
 * Waits 100 ms, then runs VideoSizeUpdater for the activity on the main thread, calling it as a
 * suspend block with the withContext scope.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlayerDelayedInit(private val activity: PlayerActivityVp) {
    suspend fun run() {
        delay(100)
        withContext(Dispatchers.Main) {
            (VideoSizeUpdater(activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
