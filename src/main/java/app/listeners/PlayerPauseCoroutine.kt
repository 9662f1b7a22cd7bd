/*
 * Pauses the media player only if it is playing, then always runs PlayButtonLoader with a null
 * argument on the main dispatcher.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayerPauseCoroutine(val activity: PlayerActivityVp) {
    suspend operator fun invoke() {
        if (activity.player.isPlaying()){
            activity.player.mediaPlayer.pause()
        }
        withContext(Dispatchers.Main){ (PlayButtonLoader(activity, null) as suspend CoroutineScope.() -> Unit)(this) }

    }
}
