package servicehelpers

import com.example.videoplayer.others.services.BackgroundPlayServiceVp

/**
 * Kind 0: once the background player has started, it moves to the position the player screen
 * handed over (videoCurrentPosition). Other kinds have nothing to do.
 */
class PlaybackRunnable(private val service: BackgroundPlayServiceVp, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) service.vlcPlayer?.mediaPlayer?.time = service.currentPosition
    }
}
