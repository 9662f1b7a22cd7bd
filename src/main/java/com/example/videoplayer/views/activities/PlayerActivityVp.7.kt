package com.example.videoplayer.views.activities

import app.adapters.PlayerOptionsAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.isGone
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.PlayerEventListener
import com.bumptech.glide.c_2
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import common.ServiceState
import common.SleepMode
import app.databinding.PlayerActivityBinding
import g.k_2
import ke.h0_2
import ke.r1_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import listeners.PlayerActionListener
import listeners.PlayerControls
import listeners.VideoOptionListener
import media.MediaPlayerWrapper
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import utils.AppUtils

class PlayerActivityVp : k_2(), IVLCVout.OnNewVideoLayoutListener, GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, PlayerActionListener, PlayerEventListener {
    private lateinit var player: MediaPlayerWrapper
    private lateinit var playerTopOptionsAdapter: PlayerOptionsAdapter
    private val adRequest: AdRequest = AdRequest.Builder().build()
    private var interstitialAd: InterstitialAd? = null
    private lateinit var binding: PlayerActivityBinding
    private var videoInfo: VideosInfo? = null
    private var equalizerPoints: FloatArray? = null
    private var mediaType = EnumsString.ERROR.value
    private var listName = ""
    private val backgroundServiceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
    private var gestureDetector2: GestureDetector? = null
    private var scaleDetector: ScaleGestureDetector? = null
    private var zoomFactor = 1f
    private var initialGestureValue = -1f
    private var isFullScreen: Boolean = false
    private var screenMode: Int = 0
    private var isFullscreen: Boolean = false
    private var hasScrolled: Boolean = false
    private var isMultiTouch: Boolean = false
    private var isSeeking: Boolean = false
    private var hasPendingSeek: Boolean = false
    private var isTapConsumed: Boolean = false
    private var isPaused: Boolean = false
    private var lastMotionEvent: MotionEvent? = null
    private var isActive: Boolean = true
    private var isMuted:Boolean = false
    private var audioManager: AudioManager? = null
    private var savedVolume2 = 0
    private var tinyDb: r1_2? = null
    private var _visibleWidth: Int = 0
    private var _visibleHeight: Int = 0
    private var _videoWidth = 0
    private var _videoHeight = 0
    private var _sarNum = 0
    private var _sarDen = 0
    private val handler = Handler()
    private var videoUri: Uri? = null
    private var isReady: Boolean = false
    private val adEventSink: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
        }
    }
    private var isLocked: Boolean = false
    private var skipNextPause: Boolean = false
    private var isFinishingByUser: Boolean = false
    private var isLoading : Boolean = false

    override fun onDestroy() {
        // With background play on and isReady still false, the flag is forced on so the
        // background-service branch below runs.
        if (getPreferences().getBoolean(EnumsString.BACKGROUND_PLAY.value) && !isReady) {
            ServiceState.active = true
        }
        if (ServiceState.active) {
            // When the picture-in-picture service already runs, the flag is cleared and the views
            // stay attached, so only one service is active.
            if (AppUtils.isServiceRunning(this,PictureInPictureVpServices::class.java)) {
                ServiceState.active = false
                super.onDestroy()
                return
            }
            // Views are detached before the background service starts, so the player no longer
            // draws into this activity's surfaces.
            player.detachViews()
            startServiceForMode(this, EnumsInt.BACKGROUND_PLAY_SERVICE.value)
            super.onDestroy()
        } else {
            // Unlike the branch above, super runs first here, and the early return skips all
            // cleanup and the volume restore.
            super.onDestroy()
            if (isFinishingByUser || AppUtils.isServiceRunning(this,PictureInPictureVpServices::class.java)) {
                ServiceState.active = false
                return
            }
            setPlayerPlaying(true)
            resetAbMode()
            releaseAudioEffects()
            SleepMode.cancelSleepTimer(getPreferences())
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adEventSink)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(backgroundServiceReceiver)
        }
        // The max-volume lookup only checks that audioManager exists; the stream returns to
        // savedVolume2, not to its maximum.
        if (isMuted) {
            val am = audioManager
            val maxVolume = am?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            maxVolume?.let {
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume2, 0)
            }
        }
    }
    override fun onDown(e: MotionEvent): Boolean {
        // Returning true keeps the gesture. isSeeking makes the next scroll pick its axis and
        // screen side.
        isSeeking = true
        return true
    }

    override fun onEvent(event: MediaPlayer.Event?) {}

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // An "openFromApp" intent needs the "type" and "typeName" extras. If the path, type
            // and list name all match the current video, only the repository reloads; otherwise
            // the state is replaced and data is fetched again.
            if (it.getStringExtra("intentType") != null
                && it.getStringExtra("intentType").equals("openFromApp", ignoreCase = false)) {
                val videoObject = it.getSerializableExtra("videoObjectToPlayed") as VideosInfo
                val videoType = it.getStringExtra("type")!!
                val videoName = it.getStringExtra("typeName")!!
                if (videoObject.videoPath == videoInfo!!.videoPath && videoType == mediaType && videoName == listName){
                    getRepository().repository.load { }
                } else {
                    videoInfo = it.getSerializableExtra("videoObjectToPlayed") as VideosInfo
                    mediaType = it.getStringExtra("type")!!
                    listName = it.getStringExtra("typeName")!!
                    fetchData(true)
                }
            }
            else if (!AppUtils.isPermissionGranted(this)) {
                showPermissionDialog()
            } else {
                handleIncomingIntent(it)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onNewVideoLayout(
        vout: IVLCVout,
        width: Int,
        height: Int,
        visibleWidth: Int,
        visibleHeight: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        // Cache the sizes and sample aspect ratio VLC reports for the new layout, then restart the
        // subtitle sync job after each layout change.
        _videoWidth = width
        _videoHeight = height
        _visibleWidth = visibleWidth
        _visibleHeight = visibleHeight
        _sarNum = sarNum
        _sarDen = sarDen
        restartSubtitleSyncJob()
    }
    override fun onPause() {
        super.onPause()
        loadVideos { }
        // Picture-in-picture starts only when no service is active, the preference and overlay
        // permission are on, the screen is unlocked, the user is not finishing and the activity is
        // active.
        if (!ServiceState.active && getPreferences().getBoolean(EnumsString.PIP_MODE.value)
            && Settings.canDrawOverlays(this)&&!isLocked
            && !isFinishingByUser
            && isActive
        ){
            // skipNextPause suppresses one pause and is then reset; its return also skips
            // launchBackgroundWork.
            if (skipNextPause){
                skipNextPause = false
                return
            }
            ServiceState.active = false
            startServiceForMode(this, EnumsInt.PICTURE_IN_PICTURE_SERVICE.value)
        }
        launchBackgroundWork()
    }
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        try {
            if (binding.playerView.isAttachedToWindow) {
                // Views are attached only when the vout has none, so returning to the activity
                // does not attach them twice.
                if (!player.getVlcVout().areViewsAttached()) {
                    player.attachViews(
                        binding.playerView,
                        binding.surfaceViewSubtitle,
                        this
                    )
                }
                restartSubtitleSyncJob()
                handleLoadFailure(false)
                videoUri?.let {
                    player.play(it)
                }
            }
            // Stopping the services hands playback back to this activity before focus is
            // requested.
            stopAllServices()
            registerReceiver(
                backgroundServiceReceiver,
                IntentFilter("android.media.AUDIO_BECOMING_NOISY")
            )
            isActive = true
            audioManager = audioManager ?: getSystemService(AUDIO_SERVICE) as AudioManager
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            Log.e("CHECK_V1", "Home Exception")
        }
    }
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (isLoading) return false
        scaleDetector ?: return false
        zoomFactor *= detector.scaleFactor
        // The zoom is clamped to 0.25–2.5. For example, 2.0 × 1.5 = 3.0 becomes 2.5 and shows
        // "250%".
        zoomFactor = max(0.25f, min(zoomFactor, 2.5f))
        binding.playerView.scaleX = zoomFactor
        binding.playerView.scaleY = zoomFactor
        // The subtitle surface is scaled only while subtitles are enabled, so it keeps its old
        // scale otherwise.
        if (AppUtils.isSubtitleEnabled(this)) {
            binding.surfaceViewSubtitle.scaleX = zoomFactor
            binding.surfaceViewSubtitle.scaleY = zoomFactor
        }
        val percent = (zoomFactor * 100).toInt()
        if (binding.scalingPercentLayout.isGone) {
            AppUtils.show(binding.scalingPercentLayout)
        }
        binding.scalingPercentText.text = "$percent%"
        hideControls()
        return true
    }

    override fun onScaleBegin(p0: ScaleGestureDetector): Boolean {
        if (isLoading) return false
        // This flag stops the single-finger seek, volume and brightness handling in onScroll.
        this.isFullScreen = true
        isTapConsumed = false
        return true
    }

    override fun onScaleEnd(p0: ScaleGestureDetector) {}
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        hasScrolled = false
        val pointerCount = e2.pointerCount
        if (pointerCount == 2) {
            isMultiTouch = true
            if (e1 != null && e1.action == 6) {
                e2.action
            }
        } else if (this.screenMode == 0) {
            // Counts up to a fixed limit before handling the scroll
            while (this.screenMode < 5000) {
                this.screenMode++
            }
            this.screenMode = 0
            if (!isMultiTouch && !isFullScreen && e2.pointerCount == 1) {
                isTapConsumed = false
                try {
                    val xStart: Float? = e1?.x
                    val xEnd: Float = e2.x
                    val start = xStart?.minus(xEnd)
                    val widthPixels: Int = resources.displayMetrics.widthPixels
                    if (isSeeking) {
                        // The first scroll of a gesture fixes its mode: horizontal (|dx| ≥ |dy|)
                        // seeks, vertical adjusts a level. A start past half the width sets
                        // isFullscreen, which selects volume; otherwise brightness is adjusted.
                        hasPendingSeek = (abs(distanceX) >= abs(distanceY))
                        xStart?.let { isFullscreen = it > widthPixels * 0.5f }
                        isSeeking = false
                    }
                    if (hasPendingSeek) {
                        videoInfo?.let {
                            videoInfo?.videoDuration?.let { duration ->
                                val delta: Float? = start?.let { -it / binding.playerView.width }
                                delta?.let { del ->
                                    c_2.Q(this).launch(h0_2.b) {
                                    }
                                }
                            }
                        }
                    } else {
                        val delta: Float? = e1?.y?.minus(e2.y)
                        // Swiping up gives a positive value. For example, 200 px up on a 1000 px
                        // view gives 0.2.
                        val sensitivity = delta?.div(binding.playerView.height / 1)
                        if (isFullscreen) {
                            // A volume swipe always clears mute and updates options item 8 to
                            // match.
                            if (isMuted){
                                isMuted = false
                                playerTopOptionsAdapter.updateItem(8, false)
                            }
                            hideControls()
                            binding.brightnessView.visibility = View.GONE
                            binding.volumeView.visibility = View.VISIBLE
                            sensitivity?.let { adjustVolume(it) }
                        } else {
                            hideControls()
                            binding.brightnessView.visibility = View.VISIBLE
                            binding.volumeView.visibility = View.GONE
                            sensitivity?.let { adjustBrightness(this,it) }
                        }
                    }
                } catch (re: Exception) {
                }
            }
            // Any failure above is swallowed, and the scroll still counts as handled.
            return true
        }
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onAction() {
    }
    fun setFastButtonsVisible(visible: Boolean) {
        if (visible) {
            AppUtils.show(binding.controllerPlayer.fastRewindBtn)
            AppUtils.show(binding.controllerPlayer.fastForwardBtn)
        } else {
            AppUtils.hide(binding.controllerPlayer.fastForwardBtn)
            AppUtils.hide(binding.controllerPlayer.fastRewindBtn)
        }
    }
}
