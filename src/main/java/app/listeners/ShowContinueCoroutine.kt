/*
 * Moves the player to the saved video position and shows the continue prompt, then hides it four
 * seconds later.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun showContinueCoroutine(playerActivity: PlayerActivityVp) {
    val itemInfo = playerActivity.videoInfo!!
    playerActivity.setPosition(itemInfo.currentPosition)
    playerActivity.binding.controllerPlayer.continueVideoView.visibility = View.VISIBLE
    delay(100)
    // Launched separately, so the caller resumes after the 100 ms pause rather than waiting the
    // four seconds.
    playerActivity.lifecycleScope.launch {
        delay(4000)
        playerActivity.hideContinueView()
    }
}
