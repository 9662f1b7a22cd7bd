package app.listeners

import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import java.io.File

/**
 * Recreates LibVLC from the same vlcOptions when the old instance is released, because a released
 * instance cannot be reused.
 */
suspend fun PlayerActivityVp.startPlayerRoutine(restorePosition: Boolean){
    if (libVLC.isReleased){
        libVLC = LibVLC(this,vlcOptions)
    }

    player.setSource(Uri.fromFile(File(videoInfo!!.videoPath)))
    player.play()

    loadInterstitialAd()
    withContext(Dispatchers.IO){
        PlayerSaveCoroutine(this@startPlayerRoutine)()
    }

    binding.controls.playPauseButton.setImageDrawable(   // change play pause icon
        ContextCompat.getDrawable(this, R.drawable.pause_icon_small)
    )

    /*boost*/

    val le = loudnessEnhancer ?: LoudnessEnhancer(audioSessionId).apply {
        // Caches the new enhancer so later starts reuse it rather than build another on the same
        // audio session.
        loudnessEnhancer = this
    }

    //  2. Enable immediately
    le.enabled = true

    /*update Continue watching dialog*/


    if (preferences.getBooleanDefaultTrue(EnumsString.RESUME_PREFERENCES.value) && restorePosition){
        val  getSavedPosition = videoInfo!!.currentPosition

        // A saved position of zero means there is nothing to resume, so the continue dialog is
        // skipped.
        if (getSavedPosition.toInt() != 0) {

            lifecycleScope.launch {
                showContinueCoroutine(this@startPlayerRoutine)
            }

        }
    }


    // Only when reopened from picture-in-picture with controls shown: wait 100 ms, hide them, then
    // seek to "videoPosition" (0 if absent). Hidden after the wait, so that a reload that cancels
    // this start during it (the opening's library check) seeks in its own start.
    if (intent.getStringExtra("intentType") != null && intent.getStringExtra("intentType").equals("openFromPip", false) && isControlsVisible){
        delay(100)
        isControlsVisible = false
        restoreSavedPosition(intent.getLongExtra("videoPosition",0))
    }

    isLandscape = true
}
