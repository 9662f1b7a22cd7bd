package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resumePlaybackCoroutine(playerActivity: PlayerActivityVp, isLock: Boolean) {
    // Its callers mean "go on playing": playback goes on from the current position.
    playerActivity.player.play()
    // The icon update runs on Main whatever dispatcher the caller used.
    withContext(Dispatchers.Main) {
        (app.listeners.PlayerVpShowPauseIcon(playerActivity, null, isLock) as suspend CoroutineScope.() -> Unit)(this)
    }
}
