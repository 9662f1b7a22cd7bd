/*
 * Defers a player-screen step: run() suspends without blocking a thread during the delay, then
 * moves to the main thread, where the job can update views.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Waits three seconds, then runs [HideUnlockButtonJob] on the main dispatcher. */
class PlayerStartCoroutine(val vp: PlayerActivityVp) {

    suspend fun run() {
        delay(3000)
        // withContext returns only after the job finishes.
        withContext(Dispatchers.Main) {
            (HideUnlockButtonJob(vp, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
