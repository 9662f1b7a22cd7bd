package com.example.videoplayer.others.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ui.PipPlayerController
import com.example.videoplayer.others.enums.EnumsInt
import org.koin.android.ext.android.get

/**
 * Started by the local player's picture-in-picture option: the video goes on in a floating window
 * (PipPlayerController) over other apps. A new start replaces the window; stopping the service
 * closes it.
 */
class PictureInPictureVpServices : Service() {
    internal var pipController: PipPlayerController? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.getIntExtra("intentType", EnumsInt.ERROR.value) == EnumsInt.ACTIVITY_TYPE_INTENT.value) {
            pipController?.let { PipPlayerController.close(it) }
            pipController = PipPlayerController(this, get(), get()).also { it.open(intent) }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pipController?.let { PipPlayerController.close(it) }
        pipController = null
        super.onDestroy()
    }
}
