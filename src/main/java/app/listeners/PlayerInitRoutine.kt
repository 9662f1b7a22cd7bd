/*
 * Starts playback of the current video file. It recreates LibVLC if released, sets the file source
 * and plays, with videoInfo required non-null. On the main dispatcher it then updates the pause
 * icon and, after 50 ms, restores the resume position, passing whether picture-in-picture was
 * closed.
 */
package app.listeners

import android.net.Uri
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import java.io.File

suspend fun PlayerActivityVp.initPlayer(isPipModeClosed : Boolean){

    if (libVLC.isReleased){
        libVLC = LibVLC(this,vlcOptions)
    }


    player.setSource(Uri.fromFile(File(videoInfo!!.videoPath)))

    player.play()

    withContext(Dispatchers.Main) {
        (LoadPauseIconCoroutine(this@initPlayer, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    /* check time to Resume video*/

    delay(50)

    withContext(Dispatchers.Main) {
        (PlayerResumePositionCoroutine(this@initPlayer, null, isPipModeClosed) as suspend CoroutineScope.() -> Unit)(this)
    }

}
