package com.example.videoplayer.others.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ui.PipPlayerController2
import com.example.videoplayer.others.enums.EnumsInt

/**
 * Started by the network-stream player's picture-in-picture option: the stream goes on in a
 * floating window (PipPlayerController2). A new start replaces the window; stopping the service
 * closes it.
 */
class PictureInPictureNetworkStreamService : Service() {
    private var pipController: PipPlayerController2? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("videoObjectToPlayed")
        if (url != null && intent.getIntExtra("intentType", EnumsInt.ERROR.value) == EnumsInt.ACTIVITY_TYPE_INTENT.value) {
            pipController?.release()
            pipController = PipPlayerController2(this).also {
                it.open(url, intent.getLongExtra("videoCurrentPosition", 0))
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pipController?.release()
        pipController = null
        super.onDestroy()
    }
}
