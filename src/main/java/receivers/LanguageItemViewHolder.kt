/*
 * Maps each playback action to an EnumsInt control code and hands it back to the service through
 * startService, so the command arrives by the service's normal start path.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.services.BackgroundPlayServiceVp

/**
 * The background player's notification buttons (kind 3): previous, play/pause and next go back to
 * the service as a notification start command; close stops the service.
 */
class LanguageItemViewHolder(private val service: BackgroundPlayServiceVp, private val kind: Int) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Unknown actions are ignored.
        val control = when (intent.action) {
            EnumsString.PLAYBACK_PREVIOUS.value -> EnumsInt.PREVIOUS_VIDEO.value
            EnumsString.PLAYBACK_PLAY_PAUSE.value -> EnumsInt.PLAY_PAUSE_VIDEO.value
            EnumsString.PLAYBACK_NEXT.value -> EnumsInt.NEXT_VIDEO.value
            // Close stops the service and returns, so no start command follows.
            EnumsString.PLAYBACK_KILLING_SERVICE.value -> {
                service.stopSelf()
                return
            }
            else -> return
        }
        // intentType marks the start as a notification command, and the control code goes under
        // the VIDEOPLAYER_NOTIFICATION_CONTROLS key.
        service.startService(
            Intent(service, BackgroundPlayServiceVp::class.java)
                .putExtra("intentType", EnumsInt.NOTIFICATION_TYPE_INTENT.value)
                .putExtra(EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.value, control)
        )
    }
}
