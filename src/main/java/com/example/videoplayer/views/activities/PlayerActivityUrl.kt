/*
 * Plays a video from a URL taken from the launching intent with ExoPlayer, and adds player
 * controls, swipe gestures, pinch zoom and an options menu on top. onCreate reads the URL (and,
 * when opened from picture-in-picture, the position to resume at), builds the player around a
 * DefaultTrackSelector, and wires the buttons, touch and seek-overlay listeners, which call back
 * into the public methods here. Horizontal swipes seek through onScroll and showSeekOverlay, and
 * vertical swipes go to adjustVolumeBy on the right half or adjustBrightnessBy on the left;
 * pinches scale the video surface in onScale. The audio-track dialog in onOptionClick fills
 * audioTracks, and selectTrack reads that list by row index, so a selection only makes sense
 * against the last dialog built. onDestroy gives up audio focus and releases the loudness enhancer
 * and then the player.
 */
package com.example.videoplayer.views.activities

import adapters.TrackSelectionAdapter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.listeners.startUrlPlayer
import callbacks.OptionDialogCallback
import callbacks.PlayerClickListener
import app.listeners.PlayerTouchListener
import callbacks.SeekOverlayListener
import callbacks.TimeBarScrubListener
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.TrackSelection
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.github.vkay94.dtpv.DoubleTapPlayerView
import com.github.vkay94.dtpv.youtube.YouTubeOverlay
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import databinding.ActivityPlayerUrlBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.util.MimeTypes
import app.callbacks.LambdaDispatcher
import app.ui.DialogHelper
import helpers.PlayerEventListener
import app.ui.PlaybackState
import helpers.SharedPrefsHelper
import interfaces.OptionsClickListener
import interfaces.PlayerControlListener
import interfaces.PlayerSettingsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlin.math.abs
import kotlin.math.min
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import app.ui.media.VideoOptionsSheet
import utils.formatTime
import utils.getNavigationBarHeight
import utils.getStatusBarHeight
import utils.isServiceRunning
import utils.setFullScreenWindow
import utils.showToast

/**
 * Implements the gesture, scale, audio-focus and option and settings callback interfaces itself,
 * so the detectors, dialogs and helper listeners all report to this one instance and share its
 * fields.
 */
class PlayerActivityUrl : AppCompatActivity(), PlayerControlListener, PlayerSettingsListener,
    OptionsClickListener,
    AudioManager.OnAudioFocusChangeListener,
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener {
    companion object {
        const val DEFAULT_ASPECT_MODE = 0
        const val REQUEST_CODE = 0
    }

    // View Binding
    lateinit var binding: ActivityPlayerUrlBinding

    // UI Elements
    lateinit var playPauseBtn: AppCompatImageView
    lateinit var fullScreenBtn: AppCompatImageView
    lateinit var backBtn: AppCompatImageView
    lateinit var optionBtn: AppCompatImageView
    lateinit var rotateBtn: AppCompatImageView
    lateinit var previousBtn: AppCompatImageView
    lateinit var nextBtn: AppCompatImageView
    lateinit var lockBtn: AppCompatImageView
    lateinit var fastRewindBtn: AppCompatImageView
    lateinit var fastForwardBtn: AppCompatImageView
    lateinit var videoTitle: TextView
    lateinit var pictureInPicture: AppCompatImageView

    // State Variables
    var isLocked = false
    @JvmField
    var isScaleLocked = false
    @JvmField
    var isNightMode = false
    @JvmField
    var isMuted = false
    @JvmField
    var isSubtitleMenuOpen = false
    @JvmField
    var optionsDialog: VideoOptionsSheet? = null

    // Helpers
    val preferences: SharedPrefsHelper by lazy { SharedPrefsHelper(this) }
    /**
     * The DialogHelper companion, used here for the permission, A-B repeat, speed and brightness
     * or volume dialogs.
     */
    val dm = DialogHelper.Companion

    // Gesture Detectors
    var gestureDetector: GestureDetector? = null
    /**
     * Created in onCreate; onScale returns false while it is still null.
     */
    var scaleDetector: ScaleGestureDetector? = null
    /**
     * Fetched in onResume the first time it is needed; code that uses it with !! before then
     * throws.
     */
    var audioManager: AudioManager? = null

    // Gesture Status
    var isGestureStart = false
    /**
     * True when the first scroll step moved at least as far horizontally as vertically; the whole
     * gesture then seeks instead of changing volume or brightness.
     */
    var isRightSideGesture = false
    /**
     * True when the gesture started right of the screen's middle; for vertical gestures it chooses
     * volume over brightness.
     */
    var isRightSideGestureFlag = false
    /**
     * While true, the next seek step records seekStartTime from the current position and clears
     * it.
     */
    var isFirstScrollStep = true
    /**
     * Set by onScaleBegin; while set, onScroll ignores one-finger scrolls.
     */
    var isPinchScaling = false
    /**
     * Set when a scroll step has two pointers; while set, onScroll ignores one-finger scrolls.
     */
    var isTwoFingerScroll = false
    @JvmField
    var isGestureIdle = true
    /**
     * onScroll handles a one-finger step only while this is 0; the counting loop there leaves it
     * at 0 again.
     */
    var scrollDelayCounter = 0

    // Media Related
    var videoUrl = ""
    /**
     * Built in onCreate and passed to the player builder; selectTrack changes the audio renderer
     * through its parameters.
     */
    lateinit var trackSelector: DefaultTrackSelector
    @JvmField
    var player: SimpleExoPlayer? = null
    /**
     * Bound to the player's audio session in onCreate and released in onDestroy before the player.
     */
    private var loudnessEnhancer: LoudnessEnhancer? = null

    // Position Tracking
    var savedVideoPosition: Long = 0L
    /**
     * Playback position taken at the first step of a horizontal seek swipe; each later step
     * measures its offset from here, not from the previous step.
     */
    var seekStartTime = 0L
    /**
     * -1 means no swipe target is pending; the SWIPE_TO_POSITION handler only seeks while it is 0
     * or more and then sets it back to -1.
     */
    var seekTargetPosition = -1L
    /**
     * Last target position shown in the swipe overlay, in milliseconds.
     */
    var seekDisplayPosition = -1L
    /**
     * Screen brightness as a percent from 1 to 100, kept by every brightness change and passed to
     * the brightness dialog.
     */
    var currentBrightnessPercent = 0
    // The A-B points as SeekRangeListener sets them and PlayerProgressRunnable reads them
    @JvmField
    var lastSeekBase = 0L
    @JvmField
    var gestureStartPosition = 0L
    @JvmField
    var repeatStartPosition = 0L
    @JvmField
    var repeatEndPosition = 0L

    // Playback Settings
    val playbackSpeed: Float = 1.0F
    @JvmField
    var videoScale = 1.0F
    @JvmField
    var aspectRatioMode = EnumsInt.FIT_SCREEN.value

    // Volume/Brightness
    var originalVolume: Int = -1
    /**
     * -1 until the first brightness change reads the window's brightness; a reading of 0 or below,
     * which includes the window's "no override" value, is replaced by 0.5.
     */
    var originalBrightness: Float = -1F

    // On SWIPE_TO_POSITION (sent when a swipe ends) seeks to the swipe's target and plays on.
    val mediaSessionCompat = Handler(Looper.getMainLooper()) { message ->
        if (message.what == EnumsInt.SWIPE_TO_POSITION.value && seekTargetPosition >= 0) {
            player?.seekTo(seekTargetPosition)
            seekTargetPosition = -1L
            // showPauseIcon also sets playWhenReady to true, which resumes playback that the seek
            // swipe paused.
            showPauseIcon(false)
        }
        // Returning true marks every message as handled, including those with other what values,
        // which are ignored.
        true
    }

    // The (group, track) of each audio row of the last audio-track dialog, "None" left out
    val audioTracks = ArrayList<Pair<Int, Int>>()

    // Job that hides the overlay message
    @JvmField
    var subtitleJob: Job? = null
    @JvmField
    val uiHandler: Handler = Handler(Looper.getMainLooper())

    // View cache
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Permission Request
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Steps run in order: the layout is set before any findViewById, the detectors are made, the
     * URL is read, and the player is built before the overlay and listeners that use it are
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        binding = ActivityPlayerUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize UI References
        playPauseBtn = findViewById(R.id.playPauseBtn)
        fullScreenBtn = findViewById(R.id.fullScreenBtn)
        backBtn = findViewById(R.id.backBtn)
        optionBtn = findViewById(R.id.moreFeaturesBtn)
        rotateBtn = findViewById(R.id.rotateBtn)
        pictureInPicture = findViewById(R.id.pictureInPicture)
        nextBtn = findViewById(R.id.nextBtn)
        previousBtn = findViewById(R.id.previousBtn)
        videoTitle = findViewById(R.id.videoTitle)
        lockBtn = findViewById(R.id.lockBtn)
        fastRewindBtn = findViewById(R.id.fastRewindBtn)
        fastForwardBtn = findViewById(R.id.fastForwardBtn)

        // Initialize Gesture Detectors
        if (scaleDetector == null) {
            scaleDetector = ScaleGestureDetector(this, this)
        }
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(this, this)
        }

        // Extract Intent Data
        intent.getStringExtra("intentType")?.let { type ->
            if (type.equals("openFromPip", false)) {
                videoUrl = intent.getStringExtra("videosUrl")!!
                savedVideoPosition = intent.getLongExtra("videoPosition", 0L)
            } else {
                videoUrl = intent.getStringExtra("videosUrl")!!
            }
        } ?: run {
            videoUrl = intent.getStringExtra("videosUrl")!!
        }

        // Initialize Player
        try {
            // Releases any player still held in the field before a new one replaces it; a failure
            // there is ignored.
            player?.release()
        } catch (_: Exception) {
        }

        try {
            trackSelector = DefaultTrackSelector(this)
            // Attaches the track selector to the builder before building the player
            val newPlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
            player = newPlayer
            (binding.playerView as DoubleTapPlayerView).setPlayer(newPlayer)

            // Prepare media item
            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
            player?.setMediaItem(mediaItem)
            player?.setPlaybackSpeed(playbackSpeed)
            player?.prepare()
            // With prepare already called, playback starts on its own once enough is buffered.
            player?.playWhenReady = true
            player?.repeatMode = 0
            showPauseIcon(true)
            // Jumps to the resume position from picture-in-picture, or to 0 on a normal start.
            player?.seekTo(savedVideoPosition)
            videoTitle.text = videoUrl

            (binding.playerView as DoubleTapPlayerView).post {
                try {
                    applyAspectRatio()
                } catch (_: Exception) {
                }
            }

            val currentPlayer = player!!
            // Built on the player's audio session id, so the effect applies to this player's
            // output only.
            val audioEnhancer = LoudnessEnhancer(currentPlayer.audioSessionId)
            loudnessEnhancer = audioEnhancer
            audioEnhancer.setEnabled(true)
            val timeBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
            // Scrub events on the progress bar go to TimeBarScrubListener, which gets this
            // activity.
            timeBar.addListener(TimeBarScrubListener(this))
        } catch (_: Exception) {
        }

        // More Player Initialization and Listeners
        val overlayView = binding.youtubeOverlay as YouTubeOverlay
        // Gives the double-tap overlay the player it seeks; this runs outside the try above, so it
        // relies on the player having been built.
        overlayView.player(player!!)
        player?.let { currentPlayer ->
            currentPlayer.addListener(PlayerEventListener(this, 1))
        }

        // UI Listeners
        previousBtn.setOnClickListener(PlayerClickListener(this, 0))
        nextBtn.setOnClickListener(PlayerClickListener(this, 3))
        lockBtn.setOnClickListener(PlayerClickListener(this, 4))
        binding.unLockBtn.setOnClickListener(PlayerClickListener(this, 5))
        playPauseBtn.setOnClickListener(PlayerClickListener(this, 6))

        // Rotate/Orientation
        rotateBtn.setOnClickListener(PlayerClickListener(this, 7))
        fullScreenBtn.setOnClickListener(PlayerClickListener(this, 8))
        backBtn.setOnClickListener(PlayerClickListener(this, 9))
        optionBtn.setOnClickListener(PlayerClickListener(this, 10))
        fastForwardBtn.setOnClickListener(PlayerClickListener(this, 11))
        fastRewindBtn.setOnClickListener(PlayerClickListener(this, 1))
        pictureInPicture.setOnClickListener(PlayerClickListener(this, 2))

        // Touch Listener
        (binding.playerView as DoubleTapPlayerView).setOnTouchListener(PlayerTouchListener(this, 0))
        val overlayViewTouch = binding.youtubeOverlay as YouTubeOverlay
        overlayViewTouch.performListener(SeekOverlayListener(this, 0))
    }

    /**
     * GONE takes the buttons out of the layout rather than only hiding them, so the other controls
     * can take their space.
     */
    fun setSeekButtonsVisible(visible: Boolean) {
        if (visible) {
            fastRewindBtn.visibility = View.VISIBLE
            fastForwardBtn.visibility = View.VISIBLE
        } else {
            fastForwardBtn.visibility = View.GONE
            fastRewindBtn.visibility = View.GONE
        }
    }

    /**
     * With the aspect-ratio preference off, or with a stored mode other than zoom or stretch, the
     * surface is scaled to fit via getVideoScale. Zoom only switches the resize mode and leaves
     * the surface scale as it is; stretch scales the surface and also switches to fill. A stored 0
     * is read as FIT_SCREEN.
     */
    fun applyAspectRatio() {
        if (preferences.getBoolean(EnumsString.ASPECT_RATIO.value)) {
            aspectRatioMode = preferences.getInt(EnumsString.ASPECT_RATIO_VALUE.value)
            if (aspectRatioMode == 0) {
                aspectRatioMode = EnumsInt.FIT_SCREEN.value
            }
            when (aspectRatioMode) {
                EnumsInt.ZOOM_SCREEN.value -> {
                    fullScreenBtn.setImageResource(R.drawable.orientation_fit_screen)
                    (binding.playerView as DoubleTapPlayerView).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                }

                EnumsInt.STRETCH_SCREEN.value -> {
                    (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleX =
                        getVideoScale().toFloat()
                    (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleY =
                        getVideoScale().toFloat()
                    videoScale = getVideoScale().toFloat()
                    fullScreenBtn.setImageResource(R.drawable.orientation_full_screen)
                    (binding.playerView as DoubleTapPlayerView).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
                }

                else -> {
                    (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleX =
                        getVideoScale().toFloat()
                    (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleY =
                        getVideoScale().toFloat()
                    videoScale = getVideoScale().toFloat()
                    fullScreenBtn.setImageResource(R.drawable.orientation_stretch)
                }
            }
        } else {
            (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleX =
                getVideoScale().toFloat()
            (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleY =
                getVideoScale().toFloat()
            videoScale = getVideoScale().toFloat()
            fullScreenBtn.setImageResource(R.drawable.orientation_stretch)
        }
    }

    /**
     * Shows the pause icon and sets playWhenReady to true, so the icon always matches a playing
     * state; Glide or player errors are ignored.
     */
    fun showPauseIcon(manual: Boolean) {
        try {
            Glide.with(this)
                .load(R.drawable.pause_icon)
                .into(playPauseBtn)
            player?.playWhenReady = true
        } catch (_: Exception) {
        }
    }

    /**
     * Acts only while the player is actually playing; when it is paused or buffering, neither the
     * icon nor playWhenReady changes.
     */
    fun showPlayIcon() {
        player?.let { currentPlayer ->
            if (currentPlayer.isPlaying) {
                Glide.with(this)
                    .load(R.drawable.play_icon)
                    .into(playPauseBtn)
                player?.playWhenReady = false
            }
        }
    }

    /**
     * Keeps the target inside 0..duration: with a duration of 60000, 75000 seeks to 60000, -5
     * seeks to 0, 30000 seeks to 30000, and null does nothing.
     */
    fun seekTo(position: Long?) {
        if (position == null) {
            return
        }
        if (position <= 0L) {
            player?.seekTo(0L)
            return
        }
        val currentPlayer = player
        if (currentPlayer != null) {
            val duration = currentPlayer.duration
            if (position >= duration) {
                player?.seekTo(duration)
                return
            }
        }
        player?.seekTo(position)
    }

    /**
     * Same clamping as seekTo, under the name other listeners call.
     */
    fun seekToPosition(position: Long?) = seekTo(position)

    /** Ends A-B repeat: the repeat runnable stops and both points are cleared. */
    fun resetAbMode() {
        // Passing null removes every pending callback and message on uiHandler, not only the
        // repeat runnable.
        uiHandler.removeCallbacksAndMessages(null)
        isSubtitleMenuOpen = false
        repeatEndPosition = 0L
        repeatStartPosition = 0L
    }

    /**
     * Stops each of the three playback services only when isServiceRunning reports it running.
     */
    fun stopBackgroundServices() {
        if (isServiceRunning(this, BackgroundPlayServiceVp::class.java)) {
            stopService(Intent(this, BackgroundPlayServiceVp::class.java))
        }
        if (isServiceRunning(this, PictureInPictureVpServices::class.java)) {
            stopService(Intent(this, PictureInPictureVpServices::class.java))
        }
        if (isServiceRunning(this, PictureInPictureNetworkStreamService::class.java)) {
            stopService(Intent(this, PictureInPictureNetworkStreamService::class.java))
        }
    }

    /**
     * Asks for audio focus and stops the background and picture-in-picture services on every
     * resume, then sets fullscreen mode from the current orientation, the same way
     * updateOrientation does.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (audioManager == null) {
                audioManager = getSystemService("audio") as AudioManager
            }
            audioManager!!.requestAudioFocus(this, 3, 1)
            stopBackgroundServices()
        } catch (_: Exception) {
        }
        if (player != null) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setFullscreenMode(true)
            } else {
                setFullscreenMode(false)
            }
        }
    }

    /**
     * The enhancer is released before the player whose session it is bound to, and both fields are
     * nulled so later ?. calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioManager?.abandonAudioFocus(this)
        loudnessEnhancer?.release()
        loudnessEnhancer = null
        player?.let { currentPlayer ->
            currentPlayer.stop()
            currentPlayer.release()
            player = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Focus losses and gains are ignored; playback keeps its current state.
     */
    override fun onAudioFocusChange(focusStatus: Int) {
    }

    /**
     * Adjusts the margins first, then the window flags, then hides or shows the system bars. With
     * the swipe behavior, a swipe from the edge shows hidden bars for a moment before they hide
     * again. Any exception leaves the window as it was at that point.
     */
    fun setFullscreenMode(fullscreen: Boolean) {
        try {
            updateLayoutMargins(fullscreen)
            setFullScreenWindow(window, fullscreen)
            val currentWindow = window
            // Picks the insets controller implementation for the running API level
            val insetsController = WindowCompat.getInsetsController(currentWindow, binding.root)
            if (fullscreen) {
                insetsController?.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                insetsController?.show(WindowInsetsCompat.Type.systemBars())
            }
            insetsController?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (_: Exception) {
        }
    }

    /**
     * In landscape every branch sets the same values: no right margin and 1 px top and bottom
     * margins. In portrait with the flag set, the right and top margins become the navigation and
     * status bar heights minus 5 px, so a 63 px status bar gives a 58 px top margin. Portrait in
     * zoom mode changes two other margins, and any other portrait case changes none. The params
     * are edited in place, and requestLayout applies them.
     */
    fun updateLayoutMargins(landscapeLocked: Boolean) {
        try {
            val thumbLayout = binding.topMainView.layoutParams as ConstraintLayout.LayoutParams
            val dividerLayout = binding.bottomMainView.layoutParams as ConstraintLayout.LayoutParams
            val overlayLayout = binding.rightMainView.layoutParams as ConstraintLayout.LayoutParams
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landscapeLocked) {
                    overlayLayout.rightMargin = 0
                    dividerLayout.bottomMargin = 1
                    thumbLayout.topMargin = 1
                } else if (aspectRatioMode == EnumsInt.ZOOM_SCREEN.value) {
                    overlayLayout.rightMargin = 0
                    dividerLayout.bottomMargin = 1
                    thumbLayout.topMargin = 1
                } else {
                    overlayLayout.rightMargin = 0
                    dividerLayout.bottomMargin = 1
                    thumbLayout.topMargin = 1
                }
            } else {
                if (landscapeLocked) {
                    overlayLayout.rightMargin = getNavigationBarHeight(this) - 5
                    dividerLayout.bottomMargin = 0
                    thumbLayout.topMargin = getStatusBarHeight(this) - 5
                } else if (aspectRatioMode == EnumsInt.ZOOM_SCREEN.value) {
                    overlayLayout.bottomMargin = 0
                    dividerLayout.rightMargin = getNavigationBarHeight(this) - 5
                }
            }
            binding.frameLayout.requestLayout()
            binding.topMainView.requestLayout()
            binding.bottomMainView.requestLayout()
        } catch (_: Exception) {
        }
    }

    /**
     * Locking hides the controller and turns it and double-tap seeking off, with the unlock button
     * shown as the only way back; unlocking reverses each step and shows the controller at once.
     */
    fun toggleLock() {
        if (isLocked) {
            isLocked = false
            (binding.playerView as DoubleTapPlayerView).setUseController(true)
            (binding.playerView as DoubleTapPlayerView).showController()
            binding.unLockBtn.visibility = View.GONE
            (binding.playerView as DoubleTapPlayerView).setDoubleTapEnabled(true)
        } else {
            isLocked = true
            (binding.playerView as DoubleTapPlayerView).hideController()
            (binding.playerView as DoubleTapPlayerView).setUseController(false)
            binding.unLockBtn.visibility = View.VISIBLE
            (binding.playerView as DoubleTapPlayerView).setDoubleTapEnabled(false)
        }
    }

    /**
     * Returns the largest uniform scale that keeps the surface inside the view: a 1080x1920 view
     * with a 1080x608 surface gives a height ratio of about 3.16 and a width ratio of 1, so the
     * result is 1. Before layout the sizes are 0 and the division is not a usable number.
     */
    fun getVideoScale(): Float {
        val scaleY = (binding.playerView as DoubleTapPlayerView).height.toFloat() /
                (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.height
        val scaleX = (binding.playerView as DoubleTapPlayerView).width.toFloat() /
                (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!
                    .width
        return min(scaleY.toDouble(), scaleX.toDouble()).toFloat()
    }

    /**
     * The JvmName keeps the getter name Java callers expect. A missing view is not cached, so the
     * next call looks it up again.
     */
    @get:JvmName("getYoutubeOverlay")
    val youTubeOverlay: View?
        get() {
            var v: View? = viewCache[R.id.youtube_overlay]
            if (v == null) {
                v = findViewById<View>(R.id.youtube_overlay)
                if (v != null) {
                    viewCache[R.id.youtube_overlay] = v
                }
            }
            return v
        }

    /**
     * Treats the value as an absolute stream volume index, dropping any fraction, and passes no
     * flags, so no system volume UI is shown.
     */
    override fun setVolume(position: Double) {
        try {
            audioManager?.setStreamVolume(3, position.toInt(), 0)
        } catch (_: Exception) {
        }
    }

    /**
     * The value is a percent: 45 sets the window brightness to 0.45, 0 is raised to 0.01 (1%) and
     * 150 is capped at 1. The starting brightness is recorded first so that later swipes in
     * adjustBrightnessBy have a base. When remembering brightness is on, the result is also saved
     * to preferences.
     */
    override fun setBrightness(position: Double) {
        try {
            if (originalBrightness < 0) {
                originalBrightness = window.attributes.screenBrightness
                if (originalBrightness <= 0.00f) {
                    originalBrightness = 0.50f
                } else if (originalBrightness < 0.01f) originalBrightness = 0.01f
            }
            val layoutParams = window.attributes
            layoutParams.screenBrightness = (position / 100).toFloat()
            if (layoutParams.screenBrightness > 1) layoutParams.screenBrightness = 1f else if (layoutParams
                    .screenBrightness < 0.01f
            )
                layoutParams.screenBrightness = 0.01f
            currentBrightnessPercent = (layoutParams.screenBrightness * 100).toInt()
            window.attributes = layoutParams
            if (preferences.getBoolean(EnumsString.REMEMBER_BRIGHTNESS.value)) {
                preferences.putFloat(
                    EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,
                    window.attributes.screenBrightness
                )
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The delta is the swiped distance as a fraction of half the view height, measured from the
     * gesture's start, so every step recomputes from originalVolume instead of adding up. With a
     * maximum of 15, a starting volume of 6 and a delta of 0.2: (0.2 + 0.1) * 15 + 6 = 10.5, which
     * is within range, so the stream is set to 10 and the label shows 10.5 / 15 = 70%.
     */
    fun adjustVolumeBy(deltaPercent: Float) {
        try {
            if (originalVolume == -1) {
                originalVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                originalVolume = if (originalVolume < 0) 0 else originalVolume
            }
            val maxVolume =
                if (audioManager != null) audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC) else null
            if (maxVolume != null) {
                var savedVolume = (deltaPercent + 0.1f) * maxVolume + originalVolume
                if (savedVolume > maxVolume) {
                    savedVolume = maxVolume.toFloat()
                } else if (savedVolume < 0f) {
                    savedVolume = 0f
                }
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume.toInt(), 0)
                val progress = (1.0f * savedVolume / maxVolume * 100).toInt()
                var label = progress.toString()
                if (savedVolume == 0f) label = "0"
                (binding.progressVolume as ProgressBar).progress = progress
                (binding.volumeText as TextView).text = "$label%"
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Adds the delta straight to the starting brightness and keeps the result in 0.01..1. From
     * 0.5, a swipe up a quarter of the view height gives a delta of 0.5 and full brightness
     * (100%); the same swipe down gives 0.0, which is raised to 0.01 (1%).
     */
    fun adjustBrightnessBy(deltaPercent: Float) {
        try {
            if (originalBrightness < 0) {
                originalBrightness = window.attributes.screenBrightness
                if (originalBrightness <= 0.00f) {
                    originalBrightness = 0.50f
                } else if (originalBrightness < 0.01f) originalBrightness = 0.01f
            }
            binding.brightnessView.visibility = View.VISIBLE
            val layoutParams = window.attributes
            layoutParams.screenBrightness = originalBrightness + deltaPercent
            if (layoutParams.screenBrightness > 1) layoutParams.screenBrightness = 1f else if (layoutParams
                    .screenBrightness < 0.01f
            )
                layoutParams.screenBrightness = 0.01f
            currentBrightnessPercent = (layoutParams.screenBrightness * 100).toInt()
            binding.brightnessText.text = (layoutParams.screenBrightness * 100).toInt().toString() + "%"
            (binding.progressBrightness as ProgressBar).progress =
                (layoutParams.screenBrightness * 100).toInt()
            window.attributes = layoutParams
        } catch (_: Exception) {
        }
    }

    /**
     * The direction is the seek offset in whole seconds, so 0 leaves the overlay unchanged, and
     * newPosition is the target shown after it.
     */
    fun showSeekOverlay(direction: Int, newPosition: Long) {
        if (direction == 0) return
        try {
            // Shows the distance with formatTime, as the target below, so 5 shows "+00:05", -7
            // shows "-00:07" and 75 shows "+01:15". The sign is written separately from the number.
            val zeroTag = formatTime(abs(direction) * 1000L)
            // Only shows the layout here; nothing in this method hides it again.
            if (binding.swipeToForwardLayout.visibility == View.GONE) {
                binding.swipeToForwardLayout.visibility = View.VISIBLE
            }
            val delta = if (direction > 0) "+$zeroTag" else "-$zeroTag"
            seekDisplayPosition = newPosition
            binding.appVideoFastForward.text = "[$delta]"
            binding.appVideoFastForwardTarget.text = formatTime(
                seekDisplayPosition
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Portrait turns fullscreen mode on and landscape turns it off; nothing happens before a
     * player exists.
     */
    override fun updateOrientation() {
        if (player != null) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setFullscreenMode(true)
            } else {
                setFullscreenMode(false)
            }
        }
    }

    fun showOverlayMessage(newMessage: String) {
        binding.videoAspectRatioText.visibility = View.VISIBLE
        binding.videoAspectRatioText.text = newMessage
        // Cancelling the running job before launching a new one keeps at most one job for the
        // message at a time.
        subtitleJob?.cancel(null)
        subtitleJob =
            lifecycleScope.launch(Dispatchers.IO) { startUrlPlayer(this@PlayerActivityUrl) }
    }

    /**
     * Needs the draw-over-other-apps permission. With it, all three services are stopped, and then
     * the network-stream service starts with the URL, the current position and the intent type
     * before this activity finishes. Without a player the services are still stopped, but nothing
     * starts and the activity stays open.
     */
    fun enterPictureInPicture() {
        if (Settings.canDrawOverlays(this)) {
            PlaybackState.enabled = false
            if (isServiceRunning(this, BackgroundPlayServiceVp::class.java)) {
                stopService(Intent(this, BackgroundPlayServiceVp::class.java))
            }
            if (isServiceRunning(this, PictureInPictureNetworkStreamService::class.java)) {
                stopService(Intent(this, PictureInPictureNetworkStreamService::class.java))
            }
            if (isServiceRunning(this, PictureInPictureVpServices::class.java)) {
                stopService(Intent(this, PictureInPictureVpServices::class.java))
            }
            if (player != null) {
                val intent = Intent(this, PictureInPictureNetworkStreamService::class.java)
                intent.putExtra("videoObjectToPlayed", videoUrl)
                intent.putExtra("videoCurrentPosition", player!!.currentPosition)
                intent.putExtra("intentType", EnumsInt.ACTIVITY_TYPE_INTENT.value)
                startService(intent)
                finish()
            }
        } else {
            dm.showPermissionDialog(
                this,
                resources.getString(R.string.enablePipMode),
                resources.getString(R.string.enablePipModeDesc),
                resources.getString(R.string.cancel),
                resources.getString(R.string.ok)
            ) {
                // Continue (true) opens the overlay settings; the X only closes the dialog. The
                // launcher's result callback is empty, so granting the permission does not
                // enter picture-in-picture. The user has to choose it again.
                LambdaDispatcher(this, 2)(it)
            }
        }
    }

    /**
     * Acts on the first renderer whose type is audio, and reads the row's group and track from the
     * audioTracks list that the last track dialog filled.
     */
    override fun selectTrack(selectedTrack: TrackSelection) {
        // Row 0 is "None": it turns the audio renderer off. Row n is the n-th listed audio track,
        // held as an override of the audio renderer's selection.
        val currentPlayer = player ?: return
        // Without a player or an audio renderer the call returns and the selection stays as it
        // was.
        val audioRenderer = (0 until currentPlayer.rendererCount)
            .firstOrNull { currentPlayer.getRendererType(it) == C.TRACK_TYPE_AUDIO } ?: return
        val parameters = trackSelector.buildUponParameters()
        if (selectedTrack.trackIndex == 0) {
            parameters.setRendererDisabled(audioRenderer, true)
        } else {
            // The group index refers to the player's current track groups; for example, with
            // audioTracks holding (0,0), (0,1) and (2,0), row 3 means track 0 of group 2.
            val (groupIndex, trackIndex) = audioTracks[selectedTrack.trackIndex - 1]
            val groups = trackSelector.currentMappedTrackInfo?.getTrackGroups(audioRenderer)
                ?: TrackGroupArray.EMPTY
            parameters.setRendererDisabled(audioRenderer, false)
            // The group is looked up again in the renderer's own group array; if it is not found
            // there, the renderer is turned back on without an override.
            groups.indexOf(currentPlayer.currentTrackGroups.get(groupIndex)).takeIf { it >= 0 }?.let {
                parameters.setSelectionOverride(
                    audioRenderer, groups,
                    DefaultTrackSelector.SelectionOverride(it, trackIndex)
                )
            }
        }
        // Nothing takes effect until the built parameters are set on the selector.
        trackSelector.setParameters(parameters)
    }

    override fun selectSubtitle(selectedSubtitle: SubtitlesModel) {
        TODO("Not yet implemented")
    }

    override fun setPosition(getPlayerCurrentPosition: Long) {
    }

    /**
     * Returns 0 when there is no player.
     */
    override fun getCurrentPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    override fun setVideoInfo(videoInfo: VideosInfo) {
        TODO("Not yet implemented")
    }

    override fun onDialogDismiss() {
    }

    override fun onDialogShow() {
    }

    /**
     * Picks the action from the option type after closing the options sheet; types with no
     * matching branch do nothing.
     */
    override fun onOptionClick(optionButtons: OptionButtons) {
        optionsDialog?.dismiss()
        val optionType = optionButtons.optionType
        // Type 2 works as a toggle: while the flag is set it stops A-B repeat, otherwise it asks
        // for new points through the A-B dialog.
        if (optionType == 2) {
            if (isSubtitleMenuOpen) {
                uiHandler.removeCallbacksAndMessages(null)
                isSubtitleMenuOpen = false
                repeatEndPosition = 0L
                repeatStartPosition = 0L
            } else {
                dm.showAbRepeatDialog(this, this, OptionDialogCallback(this, 0))
            }
        } else if (optionButtons.optionType == EnumsInt.BACKGROUND_PLAY.value) {
        } else if (optionButtons.optionType == EnumsInt.POP_UP_PLAY.value) {
            enterPictureInPicture()
        } else if (optionButtons.optionType == EnumsInt.TIMER.value) {
        } else if (optionButtons.optionType == 6) {
            val title = resources.getString(R.string.playbackSpeed)
            dm.showSpeedDialog(this, title, playbackSpeed) { value, closed ->
                // As in the local player: picker values 2..9 give 1.1x..1.8x, 10 gives 2x and any
                // other 1x. Closing changes nothing.
                if (closed != true) {
                    player?.setPlaybackSpeed(
                        when ((value as Number).toInt()) {
                            // For example, a picker value of 5 sets 1.4x and a value of 1 or 11
                            // sets 1x.
                            2 -> 1.1f
                            3 -> 1.2f
                            4 -> 1.3f
                            5 -> 1.4f
                            6 -> 1.5f
                            7 -> 1.6f
                            8 -> 1.7f
                            9 -> 1.8f
                            10 -> 2.0f
                            else -> 1f
                        }
                    )
                }
            }
        } else if (optionButtons.optionType == 7) {
            showToast(this, resources.getString(R.string.workInProgress))
        } else if (optionButtons.optionType == EnumsInt.MIRROR.value) {
            // Tries the wireless display settings first, then the cast settings, and only shows
            // the not-supported toast when neither screen can be opened.
            try {
                startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
            } catch (e1: ActivityNotFoundException) {
                e1.printStackTrace()
                try {
                    startActivity(Intent("android.settings.CAST_SETTINGS"))
                } catch (e2: Exception) {
                    Toast.makeText(
                        applicationContext,
                        resources.getString(R.string.deviceNotSupported),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else if (optionButtons.optionType == EnumsInt.NIGHT_MODE.value) {
            // Night mode is only a view laid over the video, and it is shown or hidden together
            // with the flag.
            if (isNightMode) {
                binding.nightModeView.visibility = View.GONE
                isNightMode = false
            } else {
                binding.nightModeView.visibility = View.VISIBLE
                isNightMode = true
            }
        } else if (optionButtons.optionType == 10) {
            // Opens the dialog in brightness mode with the current percent; 0 stands in the max
            // slot here.
            dm.showBrightnessVolumeDialog(this, true, currentBrightnessPercent, 0, this, null)
        } else if (optionButtons.optionType == 11) {
            // Opens the dialog in volume mode with the stream's current and maximum volume.
            val streamVolume = audioManager!!.getStreamVolume(3)
            val maxVolume = audioManager?.getStreamMaxVolume(3)
            dm.showBrightnessVolumeDialog(this, false, streamVolume, maxVolume, this, null)
        } else if (optionButtons.optionType == EnumsInt.MUTE.value) {
            // Mute sets the player's own volume, so the system stream volume and the volume swipe
            // are left alone.
            if (isMuted) {
                isMuted = false
                player?.volume = 1.0F
            } else {
                isMuted = true
                player?.volume = 0.0F
            }
        } else if (optionButtons.optionType == EnumsInt.SCREENSHOT.value) {
        } else if (optionButtons.optionType == EnumsInt.SOUND_TRACK.value) {
            if (player != null) {
                val title = resources.getString(R.string.selectAudioTrack)
                val currentPlayer = player!!
                val dialog = Dialog(this)
                dialog.requestWindowFeature(1)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.selelecting_track_dialog)
                val mainLayout = dialog.findViewById<View>(R.id.mainLayout) as RelativeLayout
                val titleText = dialog.findViewById<View>(R.id.title) as TextView
                val tracksRecycler = dialog.findViewById<View>(R.id.tracksRecycler) as RecyclerView
                titleText.text = title
                mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
                dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)
                mainLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.blackTransparent)
                val list = ArrayList<TrackSelection>()
                val trackGroups = currentPlayer.currentTrackGroups
                val selections = currentPlayer.currentTrackSelections
                // The list is rebuilt for each dialog, so its indices always match the rows about
                // to be shown.
                audioTracks.clear()
                // Stays true unless some listed audio track is part of the player's current
                // selection, and decides whether the "None" row shows as selected.
                var noneSelected = true
                // Collects the audio tracks of every track group
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(groupIndex)
                    // A group counts as audio when the sample MIME type of its first format is an
                    // audio type.
                    if (MimeTypes.getTrackType(trackGroup.getFormat(0).sampleMimeType) == C.TRACK_TYPE_AUDIO) {
                        for (i in 0 until trackGroup.length) {
                            val selected = BooleanArray(trackGroup.length) { index ->
                                (0 until selections.length).any {
                                    // A track is marked selected when one of the current
                                    // selections belongs to this same group and contains its
                                    // index.
                                    selections.get(it)?.trackGroup == trackGroup && selections.get(it)!!.indexOf(index) >= 0
                                }
                            }
                            if (selected[i]) {
                                noneSelected = false
                            }
                            val formats = Array(trackGroup.length) { trackGroup.getFormat(it) }
                            // "und" is the ISO 639 code for an undetermined language, so such
                            // tracks get the default-track label instead.
                            val language = if (formats[i].language.toString() == "und") {
                                resources.getString(R.string.defaultTrack)
                            } else {
                                formats[i].language.toString()
                            }
                            audioTracks.add(Pair(groupIndex, i))
                            // Row n (after "None") is audioTracks[n - 1].
                            list.add(TrackSelection(language, selected[i], audioTracks.size))
                        }
                    }
                }
                val noneText = resources.getString(R.string.none)
                // "None" is added at index 0 only after the loop, so the track rows start at 1 and
                // each row number equals audioTracks.size at the time that track was added.
                list.add(0, TrackSelection(noneText, noneSelected, 0))
                val adapter = TrackSelectionAdapter(list, this, dialog, 1)
                tracksRecycler.adapter = adapter
                adapter.notifyDataSetChanged()
                dialog.show()
            }
        } else if (optionButtons.optionType == EnumsInt.SUBTITLES.value) {
        }
    }

    /**
     * Marks a new gesture, so the next onScroll decides its direction and side from its first
     * step.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        isGestureStart = true
        return true
    }

    override fun onShowPress(event: MotionEvent) {
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Reports flings as handled without acting on them.
     */
    override fun onFling(p0: MotionEvent?, e2: MotionEvent, p2: Float, p3: Float): Boolean {
        return true
    }

    override fun onLongPress(event: MotionEvent) {
    }

    /**
     * The first event is the gesture's down event and the second is the current one, so the x and
     * y differences are totals since touch down. Two-pointer steps only set the two-finger flag
     * and return false. A handled one-finger step returns true; anything else, including every
     * step after a pinch or two-finger scroll, returns false.
     */
    override fun onScroll(
        event: MotionEvent?,
        event1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val pointerCount = event1.pointerCount
        if (pointerCount == 2) {
            isTwoFingerScroll = true
            if (event != null && event.action == MotionEvent.ACTION_POINTER_UP &&
                event1.action == MotionEvent.ACTION_UP
            ) {
            }
        } else if (scrollDelayCounter == 0) {
            // Counts up to 5000 before the scroll is handled
            while (scrollDelayCounter < 5000) {
                scrollDelayCounter++
            }
            scrollDelayCounter = 0
            // Any two-finger scroll or pinch seen before this blocks one-finger handling from then
            // on.
            if (!isTwoFingerScroll && !isPinchScaling && event1.pointerCount == 1) {
                try {
                    val previousX: Float? = event?.x
                    val currentX = event1.x
                    val deltaX: Float? = if (previousX != null) previousX - currentX else null
                    val screenWidth = resources.displayMetrics.widthPixels
                    if (isGestureStart) {
                        isRightSideGesture = abs(distanceX) >= abs(distanceY)
                        if (previousX != null) {
                            isRightSideGestureFlag = previousX > screenWidth * 0.5f
                        }
                        isGestureStart = false
                    }
                    if (isRightSideGesture) {
                        player?.let { currentPlayer ->
                            val percent = -deltaX!! / (binding.playerView as DoubleTapPlayerView).width
                            // Playback is paused while the swipe seeks; the SWIPE_TO_POSITION
                            // handler resumes it when the swipe ends.
                            currentPlayer.playWhenReady = false
                            if (isFirstScrollStep) {
                                seekStartTime = currentPlayer.currentPosition
                                isFirstScrollStep = false
                            }
                            val duration = currentPlayer.duration
                            // A full-width swipe covers 100 seconds, or the time left after
                            // seekStartTime if that is less, and backward swipes scale the same
                            // span. With 600000 ms of duration, a start of 120000 and a fraction
                            // of 0.25, the offset is 25000 and the target is 145000.
                            var deltaTime = (min(100000L, duration - seekStartTime) * percent).toLong()
                            val currentPosition = seekStartTime
                            val newPosition = deltaTime + currentPosition
                            seekTargetPosition = newPosition
                            if (newPosition > duration) {
                                seekTargetPosition = duration
                            } else if (newPosition <= 0L) {
                                seekTargetPosition = 0L
                                deltaTime = -currentPosition
                            }
                            val seekSeconds = deltaTime.toInt() / 1000
                            val targetPosition = seekTargetPosition
                            // Rounds the shown position down to a whole second: 145300 is shown as
                            // 145000.
                            val showValue = ((targetPosition / 1000).toInt() * 1000).toLong()
                            currentPlayer.seekTo(targetPosition)
                            showSeekOverlay(seekSeconds, showValue)
                        }
                    } else if (isRightSideGestureFlag) {
                        binding.brightnessView.visibility = View.GONE
                        binding.volumeView.visibility = View.VISIBLE
                        val previousY: Float? = event?.y
                        val deltaY: Float? = if (previousY != null) previousY - event1.y else null
                        var newVolume: Float? = null
                        if (deltaY != null) {
                            // Upward movement gives a positive value; on a view 1000 px high, a
                            // 250 px swipe up gives 0.5, or half of the view's half height.
                            newVolume = deltaY / ((binding.playerView as DoubleTapPlayerView).height / 2)
                        }
                        if (newVolume != null) {
                            adjustVolumeBy(newVolume)
                        }
                    } else {
                        binding.brightnessView.visibility = View.VISIBLE
                        binding.volumeView.visibility = View.GONE
                        val previousY: Float? = event?.y
                        val deltaY: Float? = if (previousY != null) previousY - event1.y else null
                        var newBrightness: Float? = null
                        if (deltaY != null) {
                            newBrightness =
                                deltaY / ((binding.playerView as DoubleTapPlayerView).height / 2)
                        }
                        if (newBrightness != null) {
                            adjustBrightnessBy(newBrightness)
                        }
                    }
                } catch (_: Exception) {
                }
                return true
            }
            return false
        }
        return false
    }

    /**
     * Each call multiplies the current scale and keeps it within 0.1..10: 1.2 times a factor of
     * 1.1 gives 1.32, shown as "132%". Returning true lets the detector measure the next factor
     * from this point instead of accumulating it.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (isLocked) return false
        if (scaleDetector == null) return false
        var scaleFactor = detector.scaleFactor
        videoScale = videoScale * scaleFactor
        videoScale = Math.max(0.1f, Math.min(videoScale, 10.0f))
        (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleX = videoScale.toFloat()
        (binding.playerView as DoubleTapPlayerView).videoSurfaceView!!.scaleY = videoScale.toFloat()
        scaleFactor = videoScale
        if (binding.scalingPercentLayout.visibility == View.GONE) {
            binding.scalingPercentLayout.visibility = View.VISIBLE
        }
        val percentText = (scaleFactor * 100).toInt().toString() + "%"
        binding.scalingPercentText.text = percentText
        return true
    }

    /**
     * Returning false while locked tells the detector to ignore the rest of this pinch; otherwise
     * the scaling flags are set before the first onScale.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (isLocked) return false
        isPinchScaling = true
        isScaleLocked = true
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }
}
