/*
 * Passes the position stored in positionRef to positionCallback, but only while the activity's
 * backgroundJob exists and is active; otherwise report does nothing.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlin.jvm.internal.Ref

class PlaybackPositionReporter(
    private val playerActivity: PlayerActivityVp,
    private val positionCallback: (Long) -> Unit,
    private val positionRef: Ref.LongRef
) {

    fun report() {
        if (playerActivity.backgroundJob?.isActive == true) {
            val currentVideoPosition = positionRef.element
            positionCallback.invoke(currentVideoPosition)
        }
    }
}
