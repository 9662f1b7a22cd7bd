package app.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.data.videos.PlaylistRepository
import app.player.MediaPlayerWrapper
import app.player.PlayerEventListener
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.IVLCVout
import java.io.File
import utils.AppUtils

/**
 * The local player's floating window: an overlay (TYPE_APPLICATION_OVERLAY) that plays the queue
 * (PlaybackState.sessionLog) on LibVLC, with close, resize, previous, play/pause, next and
 * back-to-player buttons, and that is dragged by touch. Its buttons are PipClickListener2 kinds.
 */
class PipPlayerController(
    @JvmField val context: Context,
    @JvmField val tinyDb: SharedPrefsStore,
    @JvmField val appRepository: PlaylistRepository
) : PlayerEventListener {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    @JvmField var isLandscape =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    @JvmField var displayMode = EnumsInt.DEFAULT_ZOOM.value
    @JvmField var layoutParams = WindowManager.LayoutParams(
        if (isLandscape) AppUtils.dpToPx(200, context) else -1,
        AppUtils.dpToPx(if (isLandscape) 340 else 210, context), 0, 0, 2038, 262696, -3
    )
    @JvmField var posX = 0
    @JvmField var posY = 0
    @JvmField val pipView: View = LayoutInflater.from(context).inflate(R.layout.pip_player_layout, null)
    lateinit var controller: View
    lateinit var playerView: View
    lateinit var surfaceFrame: View
    lateinit var playPauseButton: ImageView
    lateinit var libVlc: LibVLC
    lateinit var player: MediaPlayerWrapper
    /** The controls' auto-hide run; playJob fits the video output to the window. */
    @JvmField var job: Job? = null
    @JvmField var playJob: Job? = null
    @JvmField var currentIndex = 0
    @JvmField var currentVideo: VideosInfo? = null
    @JvmField var videoType: String? = null
    @JvmField var typeName: String? = null
    @JvmField var currentTrack: String? = null
    @JvmField var audioSessionId = 0
    @JvmField var bassStrength: Short = 0
    private var startPosition = 0L
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Opens the window on the video and position the player screen handed over. */
    fun open(intent: Intent) {
        currentVideo = intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo?
        videoType = intent.getStringExtra("type")
        typeName = intent.getStringExtra("typeName")
        currentTrack = intent.getStringExtra("currentTrackSelected")
        startPosition = intent.getLongExtra("videoCurrentPosition", 0)
        if (currentVideo == null) {
            closePipWindow(this)
            return
        }
        controller = pipView.findViewById(R.id.pipController)
        playerView = pipView.findViewById(R.id.pipPlayerView)
        surfaceFrame = pipView.findViewById(R.id.frameLayoutVideoSurface)
        playPauseButton = pipView.findViewById(R.id.pipPlayPauseBtn)
        pipView.findViewById<View>(R.id.pipCloseBtn).setOnClickListener(PipClickListener2(this, 0))
        pipView.findViewById<View>(R.id.pipResizeBtn).setOnClickListener(PipClickListener2(this, 1))
        pipView.findViewById<View>(R.id.pipNextBtn).setOnClickListener(PipClickListener2(this, 2))
        pipView.findViewById<View>(R.id.pipPreviousBtn).setOnClickListener(PipClickListener2(this, 3))
        playPauseButton.setOnClickListener(PipClickListener2(this, 4))
        pipView.findViewById<View>(R.id.pipFullScreenBtn).setOnClickListener(PipClickListener2(this, 5))
        pipView.setOnClickListener(PipClickListener2(this, 6))
        pipView.setOnTouchListener(DragTouchListener(this, 1))
        windowManager.addView(pipView, layoutParams)
        findCurrentIndex()
        playCurrentVideo()
    }

    /** currentIndex follows currentVideo's place in the queue; a video not in it keeps the index. */
    fun findCurrentIndex() {
        val index = PlaybackState.sessionLog.indexOf(currentVideo)
        if (index >= 0) currentIndex = index
    }

    /** Next wraps from the last video of the queue to the first; an empty queue replays the current one. */
    fun playNextVideo() {
        findCurrentIndex()
        val queue = PlaybackState.sessionLog
        if (queue.size > 0) {
            currentIndex = if (currentIndex >= queue.size - 1) 0 else currentIndex + 1
            currentVideo = queue[currentIndex] as VideosInfo
        }
        playCurrentVideo()
    }

    /** Plays currentVideo from the start, or from the handed-over position for the first video. */
    fun playCurrentVideo() {
        val video = currentVideo ?: return
        if (!::libVlc.isInitialized) {
            audioSessionId = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
            libVlc = LibVLC(context, arrayListOf("--audiotrack-session-id=$audioSessionId"))
            player = MediaPlayerWrapper(libVlc)
            player.eventListener = this
            player.attachViews(playerView as SurfaceView, pipView.findViewById(R.id.pipSubtitlesView),
                IVLCVout.OnNewVideoLayoutListener { _, _, _, _, _, _, _ -> PipVideoLayoutUpdate() })
        }
        player.setMedia(Uri.fromFile(File(video.videoPath)))
        player.play()
        if (startPosition > 0) {
            player.mediaPlayer.time = startPosition
            startPosition = 0
        }
        Glide.with(context).load(R.drawable.pause_icon_small).into(playPauseButton)
        handler.post(PipPlayerTask(this, 0))
        scope.launch { PipVideoLayoutUpdateInitial(this@PipPlayerController) }
        startProgressLoop()
    }

    /** The controls hide themselves 3 s after they are shown. */
    fun startProgressLoop() {
        job?.cancel()
        job = scope.launch { PipHide(this@PipPlayerController) }
    }

    fun PipHideInternal() {
        scope.launch(block = HidePipViewSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun PipVideoLayoutUpdate() {
        playJob = scope.launch(block = VideoLayoutUpdateSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The window's player view changed size (LayoutChangeListener). */
    override fun onVideoSizeChanged() = PipVideoLayoutUpdate()

    /** Saves currentVideo's resume position (0 with reset) before the caller moves on. */
    private fun saveResumePosition(reset: Boolean) {
        runBlocking(Dispatchers.IO, ResumePositionJob(this, reset, player, null) as suspend CoroutineScope.() -> Any?)
    }

    override fun onPlaybackEnded() {
        saveResumePosition(true)
        playNextVideo()
    }

    companion object {
        /** Saves the position, releases the player, removes the window and ends the service. */
        @JvmStatic
        fun closePipWindow(host: PipPlayerController) {
            close(host)
            (host.context as? Service)?.stopSelf()
        }

        /** The window's end without stopping the service, for a service that opens a new one. */
        fun close(host: PipPlayerController) {
            host.scope.cancel()
            if (host::libVlc.isInitialized && !host.libVlc.isReleased) {
                host.saveResumePosition(false)
                host.player.eventListener = null
                host.player.detachViews()
                host.player.release()
                host.libVlc.release()
            }
            if (host.pipView.isAttachedToWindow) {
                host.windowManager.removeViewImmediate(host.pipView)
            }
        }
    }
}
