package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun releasePlayerCoroutine(playerActivity: PlayerActivityVp, isLock: Boolean) {
    playerActivity.player.release()
    // The icon update runs on Main whatever dispatcher the caller used.
    withContext(Dispatchers.Main) {
        (app.listeners.PlayerVpShowPauseIcon(playerActivity, null, isLock) as suspend CoroutineScope.() -> Unit)(this)
    }
}
