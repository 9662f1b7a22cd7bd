/*
 * Suspending block that waits one second, then clears the player activity's multi-touch flag.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResetCoroutine constructor(
    private val playerActivityVp: PlayerActivityVp
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        playerActivityVp.isMultiTouch = false
    }
}
