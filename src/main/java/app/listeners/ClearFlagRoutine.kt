/*
 * After a one-second suspend, clears the activity's two-finger scroll flag.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityUrl
import kotlinx.coroutines.delay

suspend fun PlayerActivityUrl.clearFlag() {
    delay(1000)
    isTwoFingerScroll = false
}
