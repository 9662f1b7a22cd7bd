/*
 * Waits one second, then runs the playback loop coroutine on the main dispatcher with the activity
 * as receiver.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PlayerActivityVp.delayedRefresh(){
    delay(1000)

    withContext(Dispatchers.Main) {
        (PlayerPlaybackLoopCoroutine(this@delayedRefresh, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
