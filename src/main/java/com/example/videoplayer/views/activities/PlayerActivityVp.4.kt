package com.example.videoplayer.views.activities

import app.playlist.ActionLambda
import app.adapters.VideoListAdapter
import android.app.Activity
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ActivityCallback
import app.listeners.AdLoadCallback
import app.listeners.ErrorHandler
import app.listeners.PlayerActivityCallbacks
import app.listeners.PlayerStartCoroutine
import app.listeners.PlayerStartRoutine
import com.applovin.impl.sdk.f0_2
import com.bumptech.glide.c_2
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.OptionButtons
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.databinding.ControlsBinding
import app.databinding.PlayerActivityBinding
import app.ui.PlaybackState
import ke.c1_2
import ke.h0_2
import ke.r1_2
import ke.z0_2
import listeners.PlayerControls
import listeners.PlayerGestureListener
import listeners.VideoOptionListener
import network.NetworkUtils
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import playerevents.PlayerEventListener
import utils.AppUtils

class PlayerActivityVp : AppCompatActivity(), PlayerControls,
    ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener,
    MediaPlayer.EventListener, IVLCVout.OnNewVideoLayoutListener,
    AudioManager.OnAudioFocusChangeListener, PlayerGestureListener, VideoOptionListener,
    PlayerEventListener {

    lateinit var binding: PlayerActivityBinding
    var screenMode: Int = 0
    lateinit var audioManager: AudioManager
    var lastMotionEvent: MotionEvent? = null
    var isSeeking: Boolean = false
    var isMultiTouch: Boolean = false
    var isFullScreen: Boolean = true
    var isLandscape: Boolean = false

    var cachedBoolean: Boolean? = null
    val uiHandler = Handler()
    var savedVolume = 0
    var isMuted = false
    var isNightMode = false
    var hasPendingIntent = false
    var isFinishingByUser = false
    val topOptions = ArrayList<OptionButtons>()
    val bottomOptions = ArrayList<OptionButtons>()

    var videoInfo: VideosInfo? = null
    lateinit var playerOptionsAdapter: VideoListAdapter
    lateinit var playerOtherOptionsAdapter: VideoListAdapter
    var backgroundPlay: Boolean = false

    var backgroundJob: c1_2? = null

    // Set once a fetch has been started; allows a failed load to show the error dialog
    var canRetry: Boolean = false

    // true while the player controls are locked
    var isLoading: Boolean = false
    var lockJob: z0_2? = null

    /**
     * One request is built when the activity is created and reused for every interstitial load.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()

    var interstitialAd: InterstitialAd? = null

    var fetchJob: r1_2? = null

    var isReady: Boolean = false

    val viewCache = LinkedHashMap<Int, View>()
    /**
     * A hit is cached by id. A null lookup is not cached, so later calls search the view tree
     * again.
     */
    fun getYoutubeOverlay(): View? {
        return viewCache[R.id.youtube_overlay] ?: findViewById<View>(R.id.youtube_overlay)?.also {
            viewCache[R.id.youtube_overlay] = it
        }
    }

    /**
     * This handler is bound to the main looper explicitly, and it is the only one resetAbMode
     * clears.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Landscape insets the controls from the right by the navigation bar height minus 10 px (a 48
     * px bar gives 38 px), and portrait applies that value to the bottom margin instead. Any
     * exception, including a failed binding cast, is swallowed and leaves the margins as they
     * were.
     */
    fun applyMargins(activity: Activity, landScape: Boolean, isNewIntent2: Boolean) {
        try {
            val bottomLayoutParams =
                (this.binding.controllerPlayer as ControlsBinding).bottomControls.layoutParams as ConstraintLayout.LayoutParams
            val topLayoutParams =
                (this.binding.controllerPlayer as ControlsBinding).topControls.layoutParams as ConstraintLayout.LayoutParams

            if (landScape) {
                topLayoutParams.topMargin = activity.resources.getDimension(R.dimen.status_bar_margin).toInt()
                topLayoutParams.rightMargin = AppUtils.getNavigationBarHeight(activity) - 10
                bottomLayoutParams.rightMargin = AppUtils.getNavigationBarHeight(activity) - 10
                bottomLayoutParams.bottomMargin = 0
            } else {
                topLayoutParams.rightMargin = 0
                bottomLayoutParams.rightMargin = 0
                bottomLayoutParams.bottomMargin = AppUtils.getNavigationBarHeight(activity) - 10
                if (isNewIntent2) {
                    // On a new intent the top margin is not set here; it is left to a task posted
                    // 200 ms later on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed(f0_2(19, topLayoutParams, activity), 200L)
                } else {
                    topLayoutParams.topMargin = AppUtils.getStatusBarHeight(activity)
                }
            }

            (this.binding.controllerPlayer as ControlsBinding).controllerParent.requestLayout()

        } catch (e: Exception) {
        }
    }

    /**
     * Both lists are cleared first, so calling this again rebuilds them instead of appending
     * duplicates. The checked flags are read from current state on each call.
     */
    fun populateOptions() {
        val topOptionsList = topOptions.apply {
            clear()
        }
        val bottomOptionsList = bottomOptions.apply {
            clear()
        }

        topOptionsList.add(OptionButtons(resources.getString(R.string.abRepeat),
            R.drawable.ab_repeat_icon, 2, videoInfo?.isAbModeSelected ?: false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.backgroundPlay),
            R.drawable.headphones_icon, EnumsInt.BACKGROUND_PLAY.value, backgroundPlay))
        topOptionsList.add(OptionButtons(resources.getString(R.string.popUpPlay),
            R.drawable.pop_play_icon, EnumsInt.POP_UP_PLAY.value, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.timer),
            R.drawable.clock_icon, EnumsInt.TIMER.value, PlaybackState.sleepTimer != null))
        topOptionsList.add(OptionButtons(resources.getString(R.string.speed),
            R.drawable.speed_icon, 6, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.equalizer),
            R.drawable.equalizer_icon, 7, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.mirror),
            R.drawable.mirror_icon, EnumsInt.MIRROR.value, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.soundTrack),
            R.drawable.ic_sound, EnumsInt.SOUND_TRACK.value, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.subtitles),
            R.drawable.ic_subtitles, EnumsInt.SUBTITLES.value, false))
        topOptionsList.add(OptionButtons(resources.getString(R.string.subtitlesCustomization),
            R.drawable.subs_custom_ic, EnumsInt.SUBTITLE_CUSTOMIZATION.value, false))
        bottomOptionsList.add(OptionButtons(resources.getString(R.string.nightMode),
            R.drawable.night_mode_icon, EnumsInt.NIGHT_MODE.value, isNightMode))
        bottomOptionsList.add(OptionButtons(resources.getString(R.string.brightness),
            R.drawable.brightness_icon, 10, false))
        bottomOptionsList.add(OptionButtons(resources.getString(R.string.volume),
            R.drawable.volume_icon, 11, false))
        bottomOptionsList.add(OptionButtons(resources.getString(R.string.mute),
            R.drawable.mute_icon, EnumsInt.MUTE.value, isMuted))
        bottomOptionsList.add(OptionButtons(resources.getString(R.string.screenshot),
            R.drawable.camera_icon, EnumsInt.SCREENSHOT.value, false))

        playerOptionsAdapter.setItems(topOptionsList)
        playerOtherOptionsAdapter.setItems(bottomOptionsList)
    }

    fun toggleLock() {
        if (!isLoading) {
            isLoading = true
            hideControls()
            showUnlockButton()
            AppUtils.showToast(this, this.resources.getString(R.string.locked))
        }
        else {
            isLoading = false
            // When unlocking, the controller is made visible and the position job restarted only
            // if it was GONE. The system bars and unlock button are restored in every case.
            val scaleCanvas =
                (binding.controllerPlayer as ControlsBinding).controllerParent
            if (scaleCanvas.visibility == View.GONE) {
                val scaleCanvas =
                    (binding.controllerPlayer as ControlsBinding).controllerParent
                scaleCanvas.visibility = View.VISIBLE
                restartPositionJob()
            }

            val showStatusBar =
                binding.parentLayout as FrameLayout
            AppUtils.toggleSystemBars(this, showStatusBar, true)
            val unLockBtn: AppCompatImageView = binding.unLockBtn as AppCompatImageView
            unLockBtn.visibility = View.GONE
            lockJob?.a(null)
        }

    }
    fun showUnlockButton() {
        val unLockBtn: AppCompatImageView = binding.unLockBtn as AppCompatImageView
        unLockBtn.visibility = View.VISIBLE
        // The old lockJob gets a(null) before a new job takes its place, so repeated locks keep
        // one reference.
        lockJob?.a(null)
        lockJob = kotlin.jvm.internal.z_2.Y(c_2.Q(this), h0_2.b, 0, PlayerStartCoroutine(this, null), 2)
    }

    fun resetAbMode() {
        // This clears every pending callback and message on mainHandler, not only A-B ones, and it
        // runs even when videoInfo is null.
        mainHandler.removeCallbacksAndMessages(null)
        videoInfo?.let { video ->
            getRepository().updateVideoProgress(false, video.videoPath, 0, 0)
            video.isAbModeSelected = false
            video.aBModeEndingValue = 0
            video.aBModeStartValue = 0
        }
    }

    fun loadSubtitle(subtitlePath: String) {
        val actionLambda = ActionLambda(5, this,subtitlePath)
        getRepository().removePath(subtitlePath, actionLambda)
    }

    fun loadInterstitialAd() {
        val adState =
            getRepository().repository.remoteConfig.playerScreenInterstitial.show
        // An ad loads only when the remote flag is on, a network is available and the
        // canRequestAds preference is true. A held ad blocks reloading.
        if (adState && NetworkUtils.isNetworkAvailable(this) && getPreferences().getBoolean("canRequestAds")) {
            if (interstitialAd == null) {
                val callback = AdLoadCallback(this, 0)
                val adId = "INTERSTITIAL_AD_UNIT_ID"
                InterstitialAd.load(this, adId, adRequest, callback)
            }
        }
    }


    fun fetchData(resetCurrentTime: Boolean) {
        isLandscape = false
        // This lets handleLoadFailure show its dialog for any failure after this point.
        canRetry = true

        val coroutineError = ErrorHandler(this)

        // Any previous fetchJob gets a(null) before it is replaced, so only the newest fetch stays
        // referenced.
        fetchJob?.a(null)
        fetchJob = kotlin.jvm.internal.z_2.Y(c_2.Q(this), coroutineError, 0,
            PlayerStartRoutine(this, null, resetCurrentTime), 2)
    }

    /**
     * When videoInfo is set, showDialog is passed on to the callback. Without a video, the alert
     * appears only after fetchData has run, so a failure before any fetch shows nothing.
     */
    fun handleLoadFailure(showDialog: Boolean) {
        if (videoInfo != null) {
            AppUtils.runCallback(this, ActivityCallback(0,this,showDialog))
        }
        else {
            if (canRetry) {
                val settings = getPlaybackStore()
                settings.showSimpleAlertDialog(this,
                    resources.getString(R.string.oops),
                    resources.getString(R.string.somethingWentWrong),
                    resources.getString(R.string.cancel),
                    resources.getString(R.string.ok),
                    false,PlayerActivityCallbacks(this,4))
            }
        }
    }
}
