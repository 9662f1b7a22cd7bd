/*
 * Waits one second, then switches to the main dispatcher and calls PlayerAspectRatioHideCoroutine,
 * cast to a suspend lambda, with that context's scope.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedPlayerUpdateCoroutine(
    private val activity: PlayerActivityVp,
) {
    suspend fun run() {
        delay(1000)
        withContext(Dispatchers.Main) {
            (PlayerAspectRatioHideCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
