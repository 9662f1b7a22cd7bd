/*
 * Suspending block that seeks the player to the seek bar's current progress, taken as
 * milliseconds. It then runs SeekBarTextUpdater for the same bar.
 */
package app.listeners

import android.widget.SeekBar
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeekBarProgressCoroutine constructor(
    private val activity: PlayerActivityVp,
    private val seekBar: SeekBar
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = activity.player
        player.mediaPlayer.setTime(seekBar.progress.toLong())
        // The text update is switched to Dispatchers.Main because views may only be touched on the
        // main thread.
        withContext(Dispatchers.Main, SeekBarTextUpdater(activity, seekBar, null) as suspend CoroutineScope.() -> Unit)
    }
}
