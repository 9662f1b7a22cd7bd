package app.ui

import android.app.Service
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import utils.AppUtils

/**
 * The network stream's floating window: an overlay (TYPE_APPLICATION_OVERLAY) that plays one URL
 * on ExoPlayer from the handed-over position, with PipClickListener's buttons (close, resize, a
 * "no next video" note for next and previous, play/pause, back to the stream player) and dragged
 * by touch (DragTouchListener kind 0). The stream's end (PlayerStateCallback kind 0) closes it.
 */
class PipPlayerController2(@JvmField val context: Context) {
    @JvmField val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField var zoomLevel = EnumsInt.DEFAULT_ZOOM.value
    @JvmField var layoutParams = WindowManager.LayoutParams(
        -1, AppUtils.dpToPx(210, context), 0, 0, 2038, 262696, -3
    )
    /** The window's x and y as the drag leaves them. */
    @JvmField var pipState = 0
    @JvmField var errorCount = 0
    @JvmField val rootView: View = LayoutInflater.from(context).inflate(R.layout.pip_player_layout, null)
    lateinit var pipPlayPauseBtn: ImageView
    @JvmField var player: SimpleExoPlayer? = null
    @JvmField var videoUrl: String? = null

    /** Shows the window and plays videoUrl from position (ms). */
    fun open(url: String, position: Long) {
        videoUrl = url
        pipPlayPauseBtn = rootView.findViewById(R.id.pipPlayPauseBtn)
        rootView.findViewById<View>(R.id.pipCloseBtn).setOnClickListener(PipClickListener(this, 0))
        rootView.findViewById<View>(R.id.pipResizeBtn).setOnClickListener(PipClickListener(this, 1))
        rootView.findViewById<View>(R.id.pipNextBtn).setOnClickListener(PipClickListener(this, 2))
        rootView.findViewById<View>(R.id.pipPreviousBtn).setOnClickListener(PipClickListener(this, 3))
        pipPlayPauseBtn.setOnClickListener(PipClickListener(this, 4))
        rootView.findViewById<View>(R.id.pipFullScreenBtn).setOnClickListener(PipClickListener(this, 5))
        rootView.setOnTouchListener(DragTouchListener(this, 0))
        windowManager.addView(rootView, layoutParams)
        player = SimpleExoPlayer.Builder(context).build().also {
            it.setVideoSurfaceView(rootView.findViewById<SurfaceView>(R.id.pipPlayerView))
            it.setMediaItem(MediaItem.fromUri(Uri.parse(url)), position)
            it.addListener(PlayerStateCallback(this, 0))
            it.prepare()
            it.playWhenReady = true
        }
    }

    /** Resumes playback, and the button offers pause again. */
    fun updatePlayPauseIcon() {
        Glide.with(context).load(R.drawable.pause_icon_small).into(pipPlayPauseBtn)
        player?.playWhenReady = true
    }

    /** Releases the player, removes the window and ends the service. */
    fun close() {
        release()
        (context as? Service)?.stopSelf()
    }

    fun release() {
        player?.release()
        player = null
        if (rootView.isAttachedToWindow) windowManager.removeViewImmediate(rootView)
    }
}
