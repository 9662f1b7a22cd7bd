package com.example.videoplayer.others.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ui.PipPlayerController2

/**
 * Plays a network stream in a floating window: PlayerActivityUrl hands over the URL
 * (videoObjectToPlayed) and the position (videoCurrentPosition); the window's full-screen button
 * opens PlayerActivityUrl again at the position reached.
 */
class PictureInPictureNetworkStreamService : Service() {
    var controller: PipPlayerController2? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (controller == null && intent != null) {
            controller = PipPlayerController2(
                this,
                intent.getStringExtra("videoObjectToPlayed")!!,
                intent.getLongExtra("videoCurrentPosition", 0L)
            ).also { it.show() }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        controller?.close()
        controller = null
        super.onDestroy()
    }
}
