/*
 * Stops the underlying media player on the caller's dispatcher, then runs the control-hiding
 * coroutine on the main dispatcher with the activity as receiver.
 */
package app.listeners

import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayerActivityVp.stopPlayerRoutine(){
    player.mediaPlayer.stop()

    withContext(Dispatchers.Main){
        (PlayerVpHideControls(this@stopPlayerRoutine, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
