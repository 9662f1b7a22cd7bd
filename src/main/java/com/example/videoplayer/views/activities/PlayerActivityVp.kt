package com.example.videoplayer.views.activities

import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerDelayedTask
import app.listeners.PlayerResultHandler
import android.app.Activity
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.p0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PlayerOptionsAdapter
import app.adapters.VideoListAdapter
import app.ui.media.VideoOptionsSheet
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.EqualizerModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import g.k_2
import app.databinding.PlayerActivityBinding
import ke.c1_2
import ke.r1_2
import ke.z0_2
import n0.j2_2
import n2.AppUtils
import o8.ExitBottomSheetDialog
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import t4.PlayerControls
import t4.PlayerStateListener
import t4.VideoOptionListener
import app.ui.EqualizerHolder
import app.ui.PlaybackStateStore
import app.ui.PlayerHelper
import app.ui.PlayerSessionCallback
import app.ui.SharedPrefsStore
import x4.MediaPlayerWrapper
import y4.PlayerEventListener
import videoplayer.viewmodels.VideoQueryViewModel

class PlayerActivityVp : k_2(), IVLCVout.OnNewVideoLayoutListener,
    GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener,
    VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, PlayerStateListener, PlayerEventListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    var playlistLayoutManager: LinearLayoutManager? = null
    var isFullscreen: Boolean = false
    var playerTopOptionsAdapter: PlayerOptionsAdapter? = null
    var isRestoring: Boolean = false
    var optionsSheet: VideoOptionsSheet? = null
    lateinit var playerOptionsAdapter: VideoListAdapter
    var exitDialog: ExitBottomSheetDialog? = null
    var isLocked: Boolean = false
    var controlsJob: z0_2? = null
    var interstitialAd: InterstitialAd? = null
    var fetchJob: r1_2? = null
    var playbackJob: r1_2? = null
    var lastAdTime: Long = 0L
    var progressJob: r1_2? = null
    var uiJob: c1_2? = null
    var gestureDetector: GestureDetector? = null
    var gestureHelper: VideoListAdapter? = null
    var isInPiP: Boolean = false
    var audioTrackAdapter: VideoListAdapter? = null
    var isMuted: Boolean = false
    var brightnessPercent: Int = 0
    var volumePercent: Int = 0
    var seekStartTime: Long = 0L
    var audioManager: AudioManager? = null
    var videoWidth: Int = 0
    var isPlaying: Boolean = false
    var videoHeight: Int = 0
    var backgroundPlay: Boolean = false
    var videoVisibleWidth: Int = 0
    var seekStep: Int = 0
    var videoVisibleHeight: Int = 0
    var isScaling: Boolean = false
    var videoSarNum: Int = 0
    var isSwiping: Boolean = false
    var videoSarDen: Int = 0
    var isControlsVisible: Boolean = false
    lateinit var playerOtherOptionsAdapter: VideoListAdapter
    lateinit var binding: PlayerActivityBinding
    var lastMotionEvent: MotionEvent? = null
    var isLongPress: Boolean = false
    var loudnessEnhancer: LoudnessEnhancer? = null
    var equalizerModel: EqualizerModel? = null
    var videoInfo: VideosInfo? = null
    lateinit var points: FloatArray
    var isNetworkStream: Boolean = false
    var videoPath: String? = null
    var libVLC: LibVLC? = null
    var audioSessionId: Int = 0
    var loadJob: z0_2? = null
    var videoUri: Uri? = null
    var isEqualizerEnabled: Boolean = false
    lateinit var player: MediaPlayerWrapper
    var currentIndex: Int = 0
    var scaleGestureDetector: ScaleGestureDetector? = null
    var doubleTapDetector: GestureDetector? = null
    var isBuffering: Boolean = false
    var isPrepared: Boolean = false
    var isLandscape: Boolean? = null
    var isSubtitleEnabled: Boolean = false
    var isDataLoaded: Boolean = false
    var sleepTimerJob: r1_2? = null
    var hideControlsJob: r1_2? = null
    var isCompleted: Boolean = false

    private val repository by lazy { ViewModelProvider(this)[VideoQueryViewModel::class.java] }
    private val preferences by lazy { SharedPrefsStore(this) }
    private val playbackStore by lazy { PlaybackStateStore(this) }

    var playerState: String = EnumsString.ERROR.value
    var videoName: String = ""
    var isFirstLoad: Boolean = true
    var playbackSpeed = 1f
    var canShowControls: Boolean = true
    var fitMode: Int = EnumsInt.FIT_SCREEN.value
    val handler = Handler(Looper.getMainLooper())
    var zoomFactor: Float = 1.0f
    var subtitlePath: String = ""
    val videoList = ArrayList<VideosInfo>()
    val optionsList = ArrayList<Any>()
    var selectedTrack: Int = -1
    var autoHideControls: Boolean = true
    /**
     * A negative value means no brightness gesture is in progress, so adjustBrightness reads the
     * current window brightness as its starting point.
     */
    var initialGestureValue: Float = -1.0f
    var gestureStartTime: Long = -1L
    var seekTargetTime: Long = -1L
    val hideHandler = Handler()
    val progressHandler = Handler()
    val adRequest: AdRequest = AdRequest.Builder().build()
    val audioTracks = ArrayList<Any>()
    val subtitleTracks = ArrayList<Any>()
    val volumeStep: Int = 1
    val presetNames = ArrayList<String>()
    val screenSize = IntArray(5)
    /**
     * Sized to match screenSize and to the five band slots that applyEqualizerPreset fills by
     * index.
     */
    val seekBars = arrayOfNulls<SeekBar>(5)
    var minBandLevel: Short = -1
    var maxBandLevel: Short = -1
    var isFirstResume: Boolean = true
    val playbackReceiver = PlaybackBroadcastReceiver(this, 0)
    val fragmentCallback = p0_2(this)
    val seekHandler = Handler(Looper.getMainLooper())
    val hideControlsTask = PlayerDelayedTask(this, 0)
    val headsetReceiver = PlaybackBroadcastReceiver(this, 1)
    /**
     * Result launchers are registered in field initializers because the activity result API
     * requires registration before the activity reaches STARTED.
     */
    val firstResultLauncher = registerForActivityResult(e.c_2(), PlayerResultHandler(this, 0))
    val secondResultLauncher = registerForActivityResult(e.c_2(), PlayerResultHandler(this, 1))
    val sessionCallback = PlayerSessionCallback(this)

    override fun onMediaOpening() {
        isDataLoaded = false

        // A stored brightness of 0 means none was saved and falls back to 0.5. The result is
        // clamped to 0.01–1, so a stored 1.3 becomes 1.0 and shows as 100%.
        if (preferences.getBooleanDefaultTrue(EnumsString.REMEMBER_BRIGHTNESS.value)) {
            try {
                val layoutParams = window.attributes
                layoutParams.screenBrightness =
                    if (preferences.prefs.getFloat(
                            EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,
                            0f
                        )
                        == 0f
                    )
                        0.5f
                    else
                        preferences.prefs.getFloat(EnumsString.REMEMBER_BRIGHTNESS_VALUE.value, 0f)

                if (layoutParams.screenBrightness > 1) layoutParams.screenBrightness = 1f
                else if (layoutParams.screenBrightness < 1f / 100) layoutParams.screenBrightness = 1f / 100

                brightnessPercent = (layoutParams.screenBrightness * 100).toInt()
                binding.brightnessText.text = "${(layoutParams.screenBrightness * 100).toInt()}%"
                binding.brightnessProgress.progress = (layoutParams.screenBrightness * 100).toInt()
                window.attributes = layoutParams
            } catch (_: Exception) {
            }
        }

        // Insets and system UI failures are ignored so the video still loads.
        try {
            // Insets controller for the player root, created on API 30+ only
            val insetsTarget = a3.c_2(binding.playerRoot)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                j2_2(window, insetsTarget)
            }
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } catch (_: Exception) {
        }

        loadVideoMetadata()

        // Deferred by 10 ms so it runs after the current main-thread message finishes.
        Handler(Looper.getMainLooper()).postDelayed(PlayerDelayedTask(this, 1), 10)
    }

    /**
     * Index 0 leaves the current band levels untouched. Index N selects equalizer preset N-1, so 0
     * is never passed to usePreset.
     */
    fun applyEqualizerPreset(presetIndex: Int) {
        if (::player.isInitialized) {
            try {
                if (presetIndex != 0) {
                    // Created once on this activity's audio session and reused through
                    // EqualizerHolder.
                    if (EqualizerHolder.equalizer == null) {
                        EqualizerHolder.equalizer = android.media.audiofx.Equalizer(0, audioSessionId)
                    }
                    EqualizerHolder.equalizer!!.usePreset((presetIndex - 1).toShort())

                    // Band levels are shifted by the range minimum so the seek bar progress is
                    // never negative. With a range of -1500..1500 and a band at 300, progress
                    // becomes 1800.
                    val lowestEq = EqualizerHolder.equalizer!!.bandLevelRange[0]
                    seekBars.forEachIndexed { index, seekBar ->
                        seekBar!!.progress =
                            EqualizerHolder.equalizer!!.getBandLevel(
                                index.toShort()
                            ) - lowestEq
                        points[index] =
                            (EqualizerHolder.equalizer!!.getBandLevel(index.toShort()) - lowestEq).toFloat()
                        screenSize[index] =
                            EqualizerHolder.equalizer!!.getBandLevel(index.toShort()).toInt()
                        equalizerModel!!.seekbarpos[index] =
                            EqualizerHolder.equalizer!!.getBandLevel(index.toShort()).toInt()
                    }
                }
                // The chosen index is saved even when it is 0, so the no-preset choice is restored
                // too.
                equalizerModel!!.presetPos = presetIndex
                preferences.putInt2("videoPreset", presetIndex)
            } catch (error: Exception) {
                val someThingWentWrongTxt =
                    resources.getString(R.string.somethingWentWrong)
                AppUtils.showToast(this, someThingWentWrongTxt)
            }
        } else {
            val someThingWentWrongEqualizerTxt =
                resources.getString(R.string.somethingWentWrongEqualizer)
            AppUtils.showToast(this, someThingWentWrongEqualizerTxt)
        }
    }

    override fun onMediaPlaying() {
        // isDataLoaded is reset in onMediaOpening, so this setup runs once per opened media, not
        // on every resume from pause.
        if (!isDataLoaded) {
            playbackJob?.a(null)
            with(binding.controls) {
                videoTitle.text = videoInfo?.videoTitle ?: ""
                with(player) {
                    // A stored duration that matches the player's length is reused. Otherwise the
                    // player's length wins and is written back to the record and the repository,
                    // so the next open takes the first branch.
                    if (videoInfo == null ||
                        mediaPlayer.length == videoInfo!!.videoDuration
                    ) {
                        totalTime.text = AppUtils.formatDuration(videoInfo!!.videoDuration)
                        videoProgress.max =
                            videoInfo!!.videoDuration!!.toInt()
                    } else {
                        totalTime.text = AppUtils.formatTime(mediaPlayer.length)
                        videoProgress.max = mediaPlayer.length.toInt()
                        videoInfo!!.videoDuration = mediaPlayer.length
                        repository.updateDuration(
                            videoInfo!!.videoPath,
                            mediaPlayer.length
                        )
                    }
                }
                // Progress starts from zero for the new media before the playback job starts
                // updating it.
                videoProgress.progress = 0
                currentTime.text = AppUtils.formatTime(0)
                restartPlaybackJob()
            }
        }
        isDataLoaded = true
        binding.loadingView.apply {
            visibility = View.GONE
        }
    }

    /**
     * distanceY is added straight to window brightness on the 0–1 scale. Starting at 0.5 with
     * distanceY 0.2 gives 0.7, shown as 70%.
     */
    fun adjustBrightness(activity: Activity, distanceY: Float) {
        try {
            // Only the first call of a gesture captures the start value. Later calls add distanceY
            // to that same value, not to the last applied one.
            if (initialGestureValue < 0) {
                initialGestureValue = activity.window.attributes.screenBrightness
                // A window brightness of zero or below means no override is set, so the gesture
                // starts from 0.5.
                if (initialGestureValue <= 0) {
                    initialGestureValue = 0.5f
                } else if (initialGestureValue < 0.01f) {
                    initialGestureValue = 0.01f
                }
            }
            AppUtils.showView(binding.brightnessView)

            val layoutParams = activity.window.attributes
            layoutParams.screenBrightness = initialGestureValue + distanceY
            // Clamped to 0.01–1, so the screen is never driven fully dark by a swipe.
            if (layoutParams.screenBrightness > 1) {
                layoutParams.screenBrightness = 1f
            } else if (layoutParams.screenBrightness < 1f / 100) {
                layoutParams.screenBrightness = 1f / 100
            }

            brightnessPercent = (layoutParams.screenBrightness * 100).toInt()
            binding.brightnessText.text = "${(layoutParams.screenBrightness * 100).toInt()}%"
            binding.brightnessProgress.progress = (layoutParams.screenBrightness * 100).toInt()
            activity.window.attributes = layoutParams
        } catch (_: Exception) {
        }
    }

    override fun currentPosition(): Long = player.position()

    fun seekToTime(position: Long) {
        // The seek goes straight to the VLC player. The UI update for the new position is posted
        // to the main thread.
        player.mediaPlayer.setTime(position)
        runOnUiThread(com.applovin.exoplayer2.b.z_2(this, position, 2))
    }

    override fun onSleepTimerSelected(time: Long) {
        PlayerHelper.setSleepTimer(time, preferences, this)
    }

}
