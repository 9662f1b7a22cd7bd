/*
 * Waits one second, then runs PlayerUrlStopCoroutine for the activity on the main dispatcher. The
 * calling coroutine stays suspended until that block finishes.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun startUrlPlayer(activity: PlayerActivityUrl) {
    delay(1000L)
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, PlayerUrlStopCoroutine(activity, null) as suspend CoroutineScope.() -> Any)
}
