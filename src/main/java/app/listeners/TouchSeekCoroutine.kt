/*
 * Suspending block that turns a swipe fraction into a seek. It offsets from a start position,
 * clamps the target to the video, seeks the player, then updates the swipe UI on the main thread.
 */
package app.listeners

import android.view.MotionEvent
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TouchSeekCoroutine constructor(
    private val activity: PlayerActivityVp,
    private val fraction: Float,
    private val event: MotionEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While isAutoRotateEnabled is set, the current time is captured as the start and the flag
        // is cleared, so later calls reuse that start.
        if (activity.isAutoRotateEnabled) {
            val player = activity.player
            activity.seekStartPosition = player.currentTime()
            activity.isAutoRotateEnabled = false
        }
        val videoInfo = activity.videoInfo
        val duration = videoInfo!!.videoDuration!!
        // A full swipe seeks at most 100 seconds
        var offset = (min(100000L, duration - activity.seekStartPosition) * fraction).toLong()
        val seekStart = activity.seekStartPosition
        val lastUpdateTimeMs = offset + seekStart
        activity.lastUpdateTimeMs = lastUpdateTimeMs
        // Example: duration 300000, start 250000, fraction 0.5 gives offset min(100000, 50000) ×
        // 0.5 = 25000 and a target of 275000. A target at or below 0 becomes 0, with offset
        // −start.
        if (lastUpdateTimeMs > duration) {
            activity.lastUpdateTimeMs = duration
        } else {
            if (lastUpdateTimeMs <= 0) {
                activity.lastUpdateTimeMs = 0L
                offset = -seekStart
            }
        }
        // intValue is the offset in whole seconds, and long4 is the target rounded down to a whole
        // second, so 275400 becomes 275000.
        val intValue = offset.toInt() / 1000
        val long2 = activity.lastUpdateTimeMs
        val long4 = ((long2 / 1000).toInt() * 1000).toLong()
        val player2 = activity.player
        player2.mediaPlayer.setTime(long2)
        withContext(Dispatchers.Main, SwipeSeekUpdater(activity, event, intValue, long4, null) as suspend CoroutineScope.() -> Unit)
    }
}
