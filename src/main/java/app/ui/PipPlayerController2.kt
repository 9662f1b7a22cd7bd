package app.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import utils.AppUtils

/**
 * The floating window of the network-stream picture-in-picture service: the stream on its own
 * ExoPlayer, with close, size, previous/next, play/pause and full-screen buttons, moved by drag.
 */
class PipPlayerController2(
    @JvmField val context: Context,
    @JvmField val videoUrl: String,
    private val startPosition: Long
) {
    @JvmField
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @JvmField
    val rootView: View = LayoutInflater.from(context).inflate(R.layout.pip_network_stream, null)

    // Opens at the default size, full width by 210 dp, as the size button's cycle comes back to it
    @JvmField
    var layoutParams = WindowManager.LayoutParams(-1, AppUtils.dpToPx(210, context), 0, 0, 2038, 262696, -3)

    @JvmField
    var zoomLevel = EnumsInt.DEFAULT_ZOOM.value

    @JvmField
    var positionX = 0

    @JvmField
    var positionY = 0

    @JvmField
    var player: SimpleExoPlayer? = SimpleExoPlayer.Builder(context).build()

    lateinit var pipPlayPauseBtn: ImageView

    /** Plays the stream from the handed-over position and adds the window. */
    fun show() {
        pipPlayPauseBtn = rootView.findViewById(R.id.pipPlayPauseBtn)
        rootView.findViewById<PlayerView>(R.id.pipPlayerView).player = player
        rootView.findViewById<View>(R.id.pipCloseBtn).setOnClickListener(PipClickListener(this, 0))
        rootView.findViewById<View>(R.id.pipZoomBtn).setOnClickListener(PipClickListener(this, 1))
        rootView.findViewById<View>(R.id.pipPreviousBtn).setOnClickListener(PipClickListener(this, 2))
        rootView.findViewById<View>(R.id.pipNextBtn).setOnClickListener(PipClickListener(this, 3))
        pipPlayPauseBtn.setOnClickListener(PipClickListener(this, 4))
        rootView.findViewById<View>(R.id.pipFullScreenBtn).setOnClickListener(PipClickListener(this, 5))
        rootView.setOnTouchListener(DragTouchListener(this, 0))
        player?.let {
            it.addListener(PlayerStateCallback(this, 0))
            it.setMediaItem(MediaItem.fromUri(videoUrl))
            it.prepare()
            it.seekTo(startPosition)
            it.playWhenReady = true
        }
        Glide.with(context).load(R.drawable.pause_icon).into(pipPlayPauseBtn)
        windowManager.addView(rootView, layoutParams)
    }

    /** Shows the pause icon and plays on. */
    fun updatePlayPauseIcon() {
        Glide.with(context).load(R.drawable.pause_icon).into(pipPlayPauseBtn)
        player?.playWhenReady = true
    }

    /** Removes the window, releases the player and stops the service; later calls do nothing. */
    fun close() {
        val currentPlayer = player ?: return
        player = null
        currentPlayer.release()
        windowManager.removeView(rootView)
        context.stopService(Intent(context, PictureInPictureNetworkStreamService::class.java))
    }
}
