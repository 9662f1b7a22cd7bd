/*
 * Waits three seconds, then runs PlayerReloadTask for the activity, with null, on the main
 * dispatcher. execute must be called from a coroutine.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerDelayedLoadTask(private val activity: PlayerActivityVp) {
    suspend fun execute() {
        kotlinx.coroutines.delay(3000)
        withContext(Dispatchers.Main, PlayerReloadTask(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
