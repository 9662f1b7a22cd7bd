/*
 * Copies the player's current position into the shared positionRef, then switches to the main
 * dispatcher and reports it through PlaybackPositionReporter. The callback fires only if
 * backgroundJob is still active.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class PlaybackPositionStarter(
    private val playerActivity: PlayerActivityVp,
    private val positionRef: Ref.LongRef,
    private val positionCallback: (Long) -> Unit,
) {

    suspend fun start() {
        val videoPosition = playerActivity.player.position
        // Stored before the thread switch because the reporter reads the value from positionRef
        // rather than taking it as an argument.
        positionRef.element = videoPosition

        // The position is reported back on the main thread
        withContext(Dispatchers.Main) {
            PlaybackPositionReporter(
                playerActivity = playerActivity,
                positionCallback = positionCallback,
                positionRef = positionRef,
            ).report()
        }
    }
}
