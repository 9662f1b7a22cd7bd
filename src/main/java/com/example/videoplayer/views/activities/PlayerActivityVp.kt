/*
 * Runs a full-screen LibVLC video player screen and connects touch, button and option input to it.
 * onCreate builds a LibVLC instance from preference-driven options, wraps it in MediaPlayerWrapper
 * and attaches the video and subtitle surfaces. It then reads the launching intent into videoInfo,
 * mediaType and listName, fills the shared PlaybackState.videoQueue through loadCurrentSource and
 * starts loading through fetchData; the player reports back through onMediaOpening, onMediaPlaying
 * and onPlaybackEnded. Gestures, buttons, dialogs and receivers mostly hand off to helper classes
 * that take this activity plus an integer kind, so many fields are public or @JvmField.
 * PlaybackState (also imported as AudioEffectState and EqualizerHolder) holds the queue, session
 * log, audio effects and sleep timer, while ServiceState.active decides in onPause and onDestroy
 * whether playback passes to the background or pop-up service.
 */
package com.example.videoplayer.views.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OptionsListAdapter
import app.adapters.PlayerOptionsAdapter
import app.adapters.VideoListAdapter
import app.databinding.BottomSheetBinding
import app.databinding.ControlsBinding
import app.databinding.PlayerActivityBinding
import app.listeners.ActivityCallback
import app.listeners.AdLoadCallback
import app.listeners.BottomSheetShowListener
import app.listeners.DelayedPlayerUpdateCoroutine
import app.listeners.EqualizerSeekBarListener
import app.listeners.EqualizerToggleListener
import app.listeners.ErrorHandler
import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerActivityCallbacks
import app.listeners.PlayerControlClickListener
import app.listeners.PlayerControlClickListener2
import app.listeners.PlayerDelayedInit
import app.listeners.PlayerDelayedLoadTask
import app.listeners.PlayerDelayedTask
import app.listeners.PlayerGestureListener
import app.listeners.PlayerPauseCoroutine
import app.listeners.PlayerReleaseCoroutine
import app.listeners.PlaybackPositionStarter
import app.listeners.PlayerResultHandler
import app.listeners.PlayerStartCoroutine
import app.listeners.PlayerTouchListener
import app.listeners.SeekBarListener
import app.listeners.SeekRangeListener
import app.listeners.SheetDismissListener
import app.listeners.SubtitleSearchCallback
import app.listeners.SubtitleSettingsCallback
import app.listeners.TouchSeekCoroutine
import app.listeners.YouTubeOverlayShower
import app.listeners.delayedRefresh
import app.listeners.resumePlaybackCoroutine
import app.listeners.startPlayerRoutine
import app.listeners.stopPlayerRoutine
import app.models.EqualizerPreset
import app.player.MediaPlayerWrapper
import app.player.PlayerControls
import app.player.PlayerEventListener
import app.playlist.ActionLambda
import app.ui.DebouncedClickListener
import app.ui.DialogClickListener
import app.ui.DialogDismissListener
import app.ui.DialogHelper
import app.ui.LayoutChangeListener
import app.ui.PickerClickListener
import app.ui.PlaybackState
import app.ui.PlaybackState as AudioEffectState
import app.ui.PlaybackState as EqualizerHolder
import app.ui.PlayerHelper
import app.ui.SharedPrefsStore
import app.ui.SleepTimerClickListener
import app.ui.StopVideoTimer
import app.ui.media.VideoOptionsSheet
import callbacks.DataPasser
import callbacks.VideoOptionListener
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.EqualizerModel
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.TrackSelection
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref
import network.NetworkUtils
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import utils.AppUtils
import utils.openVideoInExternalPlayer
import utils.isPortrait
import extensions.showSystemBars
import extensions.hasStoragePermission
import extensions.gone
import extensions.generateAudioSessionId
import common.SleepMode
import common.ServiceState
import videoplayer.viewmodels.VideoQueryViewModel

/**
 * Implements the VLC layout, gesture, scale, audio-focus, player-event and option callbacks
 * itself, so the detectors and the player call straight into this activity. DelicateCoroutinesApi
 * is an opt-in marker: it covers the GlobalScope launch in setPlayerPlaying and also asks code
 * that uses this class to opt in. The deprecation suppression covers Handler(),
 * getSerializableExtra and systemUiVisibility.
 */
@DelicateCoroutinesApi
@Suppress("DEPRECATION")
class PlayerActivityVp : AppCompatActivity(), IVLCVout.OnNewVideoLayoutListener, GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, PlayerEventListener, DataPasser {
    /**
     * Adapter for the horizontal top options row built in onCreate. Other methods select its
     * entries by position, so the order in which onCreate adds optionButtons is part of how this
     * adapter is used.
     */
    lateinit var playerTopOptionsAdapter: PlayerOptionsAdapter
    lateinit var playerOptionsAdapter: VideoListAdapter
    lateinit var landscapePlaylistAdapter: VideoListAdapter
    /**
     * Despite its name, onCreate sets this horizontal manager on the top options recycler, not on
     * a playlist.
     */
    lateinit var playlistLayoutManager: LinearLayoutManager

    @JvmField
    var lastMotionEvent: MotionEvent? = null
    /**
     * Toggled by the loop option (type 58, entry 12 of the top row). While it is true,
     * onPlaybackEnded skips autoplay and replays the same video, and isLooping reports it.
     */
    var backgroundPlay = false
    @JvmField
    var videoInfo: VideosInfo? = null
    /**
     * Set only from the openFromPip intent and passed on again to the pop-up service. When it is
     * non-null, onCreate calls fetchData(false) instead of fetchData(true).
     */
    var currentTrackSelected: String? = null
    /**
     * Audio session shared by LibVLC and the audio effects. 0 means none yet; setupVlcOptions then
     * generates one and keeps it, so an Equalizer created later on this id acts on the same
     * output.
     */
    @JvmField
    var audioSessionId = 0
    lateinit var player: MediaPlayerWrapper
    /**
     * Position of videoInfo in PlaybackState.videoQueue; loadCurrentVideo and onPlaybackEnded also
     * use it to index PlaybackState.sessionLog.
     */
    @JvmField
    var currentIndex = 0

    /**
     * Tap detector driven by PlayerGestureListener; tapGestureDetector exposes it to the touch
     * helpers.
     */
    lateinit var gestureDetector: GestureDetector
    var scaleDetector: ScaleGestureDetector? = null
    /**
     * Any existing scale and second gesture detector is kept, and both report to this activity's
     * own onScale and onScroll methods.
     */
    var gestureDetector2: GestureDetector? = null
    @JvmField
    var cachedBoolean: Boolean? = null

    var isMuted = false
    /**
     * Source of the queue, matched as a string in loadCurrentSource. The starting ERROR value
     * matches no branch there, which is the case when the player is opened by an intent from
     * another app.
     */
    var mediaType = EnumsString.ERROR.value
    var listName: String = ""
    /**
     * Set by enterPipMode. It stops onPause from starting the pop-up service a second time and
     * makes onDestroy skip releasing the player.
     */
    var isFinishingByUser = false
    var isLocked = false


    @JvmField
    var isControlsVisible = true

    val optionButtons = ArrayList<OptionButtons>()
    /**
     * Bound to the creating thread's looper, the main thread here, through the deprecated
     * no-argument constructor.
     */
    val uiHandler: Handler = Handler()
    var isSubtitleVisible = false

    @JvmField
    var isLandscape = false


    /**
     * Receiver kind 0 for the system AUDIO_BECOMING_NOISY broadcast. onResume registers it and
     * onPause unregisters it, so those two calls must stay paired.
     */
    val backgroundServiceReceiver = PlaybackBroadcastReceiver(this, 0)

    /**
     * Back finishes the activity directly; onDestroy then decides whether playback moves to a
     * service or the player is released.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Receiver kind 1 for the in-app VIDEO_PLAYER_CONTROLS broadcast. It is registered with
     * LocalBroadcastManager in onCreate and unregistered, under the name adEventSink, in onDestroy
     * or when the background service takes over.
     */
    val playerControlsReceiver = PlaybackBroadcastReceiver(this, 1)
    val adEventSink get() = playerControlsReceiver

    /**
     * Added to playerView in onCreate; through onVideoSizeChanged, a size change of the view
     * restarts the subtitle sync job.
     */
    val layoutChangeListener = LayoutChangeListener(this)

    /**
     * Order matters here. The binding must exist before the detectors and VLC views,
     * setupVlcOptions must create libVLC before MediaPlayerWrapper uses it, and the adapters must
     * be assigned before populateOptions fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays true from here until onDestroy lowers it.
        isOpen = true
        LocaleHelper.onAttach(this)
        binding = PlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scaleDetector = scaleDetector ?: ScaleGestureDetector(this, this)
        gestureDetector2 = gestureDetector2 ?: GestureDetector(this, this)
        gestureDetector = GestureDetector(this, PlayerGestureListener(this))

        // libVLC is lateinit and is assigned only inside setupVlcOptions, so this call must come
        // before the wrapper is built.
        setupVlcOptions()
        player = MediaPlayerWrapper(libVLC).also {
            it.callback = this
        }
        binding.playerView.addOnLayoutChangeListener(layoutChangeListener)
        // Attaches the video view and the subtitle surface to the VLC output with this activity as
        // the layout listener; that is how onNewVideoLayout gets called.
        player.attachViews(
            binding.playerView,
            binding.surfaceViewSubtitle,
            this
        )

            // Picks the forward and rewind icons from the stored step. A stored 0 (nothing saved)
            // and the default value both load the 10 icons, the four timer values load the 15, 20,
            // 30 or 45 icons, and any other stored number leaves the layout's own icons.
            if (getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) != 0) {
                if(getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) != EnumsInt.DEFAULT_FORWARD_REWIND.value){
                if (getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) == EnumsInt.FORWARD_REWIND_TIMER_1.value) {
                    Glide.with(this).load(R.drawable.forward_15).into(binding.controllerPlayer.fastForwardBtn)
                    Glide.with(this).load(R.drawable.rewind_15).into(binding.controllerPlayer.fastRewindBtn)
                } else if (getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) == EnumsInt.FORWARD_REWIND_TIMER_2.value){
                    Glide.with(this).load(R.drawable.forward_20).into(binding.controllerPlayer.fastForwardBtn)
                    Glide.with(this).load(R.drawable.rewind_20).into(binding.controllerPlayer.fastRewindBtn)
                }else if (getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) == EnumsInt.FORWARD_REWIND_TIMER_3.value){
                    Glide.with(this).load(R.drawable.forward_30).into(binding.controllerPlayer.fastForwardBtn)
                    Glide.with(this).load(R.drawable.rewind_30).into(binding.controllerPlayer.fastRewindBtn)
                }else if (getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.value) == EnumsInt.FORWARD_REWIND_TIMER_4.value){
                    Glide.with(this).load(R.drawable.forward_45).into(binding.controllerPlayer.fastForwardBtn)
                    Glide.with(this).load(R.drawable.rewind_45).into(binding.controllerPlayer.fastRewindBtn)
                }
                }
                else{
                    Glide.with(this).load(R.drawable.forward_10).into(binding.controllerPlayer.fastForwardBtn)
                    Glide.with(this).load(R.drawable.rewind_10).into(binding.controllerPlayer.fastRewindBtn)
                }
            }
            else{
                Glide.with(this).load(R.drawable.forward_10).into(binding.controllerPlayer.fastForwardBtn)
                Glide.with(this).load(R.drawable.rewind_10).into(binding.controllerPlayer.fastRewindBtn)
            }


        // Opened from inside the app. The video, list type and list name must be present, because
        // the cast and the !! throw otherwise. If the background service is still playing, its
        // current state is requested through callback kind 0 instead of loading the video afresh.
        if(intent.getStringExtra("intentType") != null && intent.getStringExtra("intentType")?.equals("openFromApp", ignoreCase = false) == true){
            videoInfo = intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo
            mediaType = intent.getStringExtra("type")!!
            listName = intent.getStringExtra("typeName")!!
            if (AppUtils.isServiceRunning(this, BackgroundPlayServiceVp::class.java)) {
                repository.requestCurrentState(
                    PlayerActivityCallbacks(
                        this,
                        0
                    )
                )
            }
            else {
                fetchData(true)
            }
        }else if(intent.getStringExtra("intentType") != null && intent.getStringExtra("intentType")?.equals("openFromPip", ignoreCase = false) == true){
            // Returning from the pop-up player with the same extras plus the selected track. With
            // a track set, loading uses fetchData(false); without one, it uses fetchData(true).
            videoInfo = intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo
            mediaType = intent.getStringExtra("type")!!
            listName = intent.getStringExtra("typeName")!!
            currentTrackSelected = intent.getStringExtra("currentTrackSelected")
            if (currentTrackSelected != null) {
                fetchData(false)
            }
            else {

                fetchData(true)
            }
        } else {
            // Any other launch, such as a view intent from another app, goes through the storage
            // permission check first.
            checkStoragePermissionAndPlay()
        }

        // Runs on every launch path and needs mediaType and videoInfo from above. On the external
        // path mediaType is still ERROR, so it does nothing.
        loadCurrentSource()

        // Each control gets the shared click helper with its own kind number, and the numbers must
        // match the kinds PlayerControlClickListener handles.
        binding.controllerPlayer.playPauseBtn.setOnClickListener(PlayerControlClickListener(this, 0))
        binding.controllerPlayer.backBtn.setOnClickListener(PlayerControlClickListener(this, 4))
        binding.controllerPlayer.subsBtn.setOnClickListener(PlayerControlClickListener(this, 5))
        binding.controllerPlayer.playlistBtn.setOnClickListener(PlayerControlClickListener(this, 6))
        // Next and previous go through DebouncedClickListener, so repeated taps close together are
        // filtered before they reach callbacks 1 and 2.
        binding.controllerPlayer.nextBtn.setOnClickListener(DebouncedClickListener(PlayerActivityCallbacks(this, 1)))
        binding.controllerPlayer.previousBtn.setOnClickListener(DebouncedClickListener(PlayerActivityCallbacks(this, 2)))
        binding.controllerPlayer.fastForwardBtn.setOnClickListener(PlayerControlClickListener(this, 7))
        binding.controllerPlayer.fastRewindBtn.setOnClickListener(PlayerControlClickListener(this, 8))
        binding.controllerPlayer.lockBtn.setOnClickListener(PlayerControlClickListener(this, 9))
        binding.unLockBtn.setOnClickListener(PlayerControlClickListener(this, 10))
        binding.controllerPlayer.startOverBtn.setOnClickListener(PlayerControlClickListener(this, 11))
        binding.controllerPlayer.fullScreenBtn.setOnClickListener(PlayerControlClickListener(this, 12))
        binding.controllerPlayer.rotateBtn.setOnClickListener(PlayerControlClickListener(this, 1))
        binding.controllerPlayer.moreFeaturesBtn.setOnClickListener(PlayerControlClickListener(this, 2))
        binding.controllerPlayer.pictureInPicture.setOnClickListener(PlayerControlClickListener(this, 3))
        // Main seek bar, SeekBarListener kind 4; kinds 0 to 3 are the equalizer's bass and 3D bars
        // set in bindEqualizer.
        binding.controllerPlayer.seekBarProgress.setOnSeekBarChangeListener(SeekBarListener(this,4))

        binding.frameLayoutVideoSurface.setOnTouchListener(PlayerTouchListener(this, 1))

        binding.youtubeOverlay.performListener(YouTubeOverlayShower(this, 1))

        // Local broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            playerControlsReceiver, IntentFilter(EnumsString.VIDEO_PLAYER_CONTROLS.value)
        )

        // Top options

        optionButtons.clear()
        // Other code addresses this row by index. updateState, updateItem and setItemSelected
        // update 0 night mode, 1 A-B repeat, 8 mute, 9 background play and 12 loop by position, so
        // inserting or reordering entries breaks those updates. Type numbers 2, 6, 7, 10, 11, 57
        // and 58 are the literal cases of onOptionClick.
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.nightMode),
                R.drawable.night_mode_icon, EnumsInt.NIGHT_MODE.value, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.abRepeat),
                R.drawable.ab_repeat_icon, 2, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.popUpPlay),
                R.drawable.pop_play_icon, EnumsInt.POP_UP_PLAY.value, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.equalizer),
                R.drawable.equalizer_icon, 7, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.mirror),
                R.drawable.mirror_icon, EnumsInt.MIRROR.value, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.volume),
                R.drawable.volume_icon, 11, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.brightness),
                R.drawable.brightness_icon, 10, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.screenshot),
                R.drawable.camera_icon, EnumsInt.SCREENSHOT.value, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.mute),
                R.drawable.mute_icon, EnumsInt.MUTE.value, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.backgroundPlay),
                R.drawable.headphones_icon, EnumsInt.BACKGROUND_PLAY.value, isSelected = backgroundPlay
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.speed),
                R.drawable.speed_icon, 6, isSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.share),
                R.drawable.share_icon, 57, isSelected = false
            )
        )
        // The loop entry starts with the same backgroundPlay flag that it toggles.
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.loop_),
                R.drawable.loop_once, 58, isSelected = backgroundPlay
            )
        )
        playlistLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.controllerPlayer.topOptionsRecycler.layoutManager = playlistLayoutManager
        // Right padding from a dimension resource leaves space after the last entry.
        binding.controllerPlayer.topOptionsRecycler.setPadding(0, 0, resources.getDimension(R.dimen.top_recycler_padding).toInt(), 0)
        playerTopOptionsAdapter = PlayerOptionsAdapter(this)
        playerTopOptionsAdapter.options = optionButtons
        playerTopOptionsAdapter.notifyDataSetChanged()
        binding.controllerPlayer.topOptionsRecycler.adapter = playerTopOptionsAdapter
        // The row starts scrolled to its last entry.
        binding.controllerPlayer.topOptionsRecycler.scrollToPosition(optionButtons.size-1)

        // Adapters
        playerOptionsAdapter = VideoListAdapter(this, 2)
        // Adapters for the landscape options panel (top and other lists, filled by
        // populateOptions) and for the landscape playlist, which reads PlaybackState.playlist
        // directly.
        playerOtherOptionsAdapter = VideoListAdapter(this, 2)
        landscapePlaylistAdapter = VideoListAdapter(AudioEffectState.playlist, this)
        binding.playOptionsRecycler.adapter = playerOptionsAdapter
        binding.othersOptionsRecycler.adapter = playerOtherOptionsAdapter
        binding.availableVideosRecycler.adapter = landscapePlaylistAdapter
        landscapePlaylistAdapter.notifyDataSetChanged()

        // Starts the first hideControlsJob. hideControls and the option dialogs cancel this job,
        // and toggleLock starts it again.
        restartPositionJob()
        populateOptions()

        // The subtitle surface is drawn above the video surface and made translucent, so the video
        // shows through around the text.
        binding.surfaceViewSubtitle.setZOrderMediaOverlay(true)
        binding.surfaceViewSubtitle.holder.setFormat(PixelFormat.TRANSLUCENT)
        Log.e("cscdsas", "configureSubtitleSurface")
        // Portrait margins are applied straight away; true as the last argument would delay the
        // top margin by 200 ms instead.
        applyMargins(this,false, false)

        // Added with this activity as lifecycle owner, so the callback is active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }


    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Pinch zoom of the video view, kept between 0.25 and 2.5 by onScale.
     */
    var zoomFactor = 1f
    /**
     * Set once a pinch starts; while it is true, onScroll ignores one-finger swipes. It is
     * separate from isFullscreen below.
     */
    var isFullScreen: Boolean = false
    /**
     * Scratch counter for onScroll, which handles a single-finger scroll only while it is 0 and
     * returns it to 0 afterwards.
     */
    var screenMode: Int = 0
    /**
     * True when the current swipe started in the right half of the screen, which makes a vertical
     * swipe change volume instead of brightness.
     */
    var isFullscreen: Boolean = false
    @JvmField
    var hasScrolled: Boolean = false
    var isMultiTouch: Boolean = false
    /**
     * Set by onDown. The first onScroll of the gesture uses it to fix the swipe's direction and
     * side once, then clears it.
     */
    var isSeeking: Boolean = false
    /**
     * True when the current swipe is a horizontal seek rather than a vertical volume or brightness
     * change.
     */
    var hasPendingSeek: Boolean = false
    @JvmField
    var isTapConsumed: Boolean = false
    var isPaused: Boolean = false
    /**
     * Cleared before leaving for an external player and when the session log cannot be read.
     * onPause starts the pop-up player only while it is true, and onResume sets it again.
     */
    var isActive: Boolean = true
    var audioManager: AudioManager? = null
    var tinyDb: Job? = null
    var _visibleWidth: Int = 0
    // The sizes VideoSizeUpdater reads, written by onNewVideoLayout.
    @JvmField
    var visibleVideoWidth = 0
    @JvmField
    var visibleVideoHeight = 0
    @JvmField
    var sarNumerator = 0
    @JvmField
    var sarDenominator = 0
    @JvmField
    var aspectMode = EnumsInt.FIT_SCREEN.value
    var _visibleHeight: Int = 0
    var _videoWidth = 0
    var _videoHeight = 0
    var _sarNum = 0
    var _sarDen = 0
    @JvmField
    var videoUri: Uri? = null
    /**
     * Read in onDestroy: with the background-play preference on and this flag still false,
     * playback is handed to the background service.
     */
    var isReady: Boolean = false
    /**
     * One-shot flag for onPause. When it is set and the pop-up conditions are met, onPause clears
     * it and returns early, skipping both the pop-up service and pausePlayback.
     */
    var skipNextPause: Boolean = false

    /**
     * Has three outcomes: hand playback to the background service, leave it to a running pop-up
     * service, or release the player, effects and timers. Only the background hand-off and the
     * full release reach the volume restore at the end.
     */
    override fun onDestroy() {
        isOpen = false
        audioManager?.abandonAudioFocus(this)
        // Background play switched on in preferences counts as a request for the background
        // service unless isReady is set.
        if (getPreferences().getBoolean(EnumsString.BACKGROUND_PLAY.value) && !isReady) {
            ServiceState.active = true
        }
        if (ServiceState.active) {
            // The pop-up service already owns playback, so only the flag is cleared.
            if (AppUtils.isServiceRunning(this,PictureInPictureVpServices::class.java)) {
                ServiceState.active = false
                super.onDestroy()
                return
            }
            // Views are detached before the service starts. startServiceForMode then saves the
            // position, releases the player and unregisters the controls receiver.
            player.detachViews()
            startServiceForMode(this, EnumsInt.BACKGROUND_PLAY_SERVICE.value)
            super.onDestroy()
        } else {
            super.onDestroy()
            // Leaving on purpose or into the pop-up player: only the receiver is removed, and the
            // player is left alone.
            if (isFinishingByUser || AppUtils.isServiceRunning(this,PictureInPictureVpServices::class.java)) {
                ServiceState.active = false
                LocalBroadcastManager.getInstance(this).unregisterReceiver(adEventSink)
                return
            }
            // Full teardown: the position is saved and the player and LibVLC are released, then
            // A-B repeat is cleared, the audio effects are released and the sleep timer is
            // cancelled.
            setPlayerPlaying(true)
            resetAbMode()
            releaseAudioEffects()
            SleepMode.cancelSleepTimer(getPreferences())
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adEventSink)
        }
        // Restores the volume saved by the mute option. The max-volume read only checks that
        // audioManager exists.
        if (isMuted) {
            val am = audioManager
            val maxVolume = am?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            maxVolume?.let {
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume2, 0)
            }
        }
    }
    /**
     * Marks the start of a touch, so the first onScroll of this gesture decides the swipe's
     * direction and side.
     */
    override fun onDown(e: MotionEvent): Boolean {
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
    /**
     * A new launch into the running activity. The same video, type and list only rebuilds the
     * queue, and anything else replaces them and loads afresh. Other intents need storage
     * permission before handleIncomingIntent reads their data.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.getStringExtra("intentType") != null
                && it.getStringExtra("intentType").equals("openFromApp", ignoreCase = false)) {
                val videoObject = it.getSerializableExtra("videoObjectToPlayed") as VideosInfo
                val videoType = it.getStringExtra("type")!!
                val videoName = it.getStringExtra("typeName")!!
                if (videoObject.videoPath == videoInfo?.videoPath && videoType == mediaType && videoName == listName){
                    loadCurrentSource()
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

    /**
     * Called by VLC when the picture layout changes. The sizes go into videoWidth, videoHeight,
     * visibleVideoWidth, visibleVideoHeight and the sar fields, not the underscore fields, and
     * then PlayerDelayedInit runs again on them.
     */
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
        videoWidth = width
        videoHeight = height
        visibleVideoWidth = visibleWidth
        visibleVideoHeight = visibleHeight
        sarNumerator = sarNum
        sarDenominator = sarDen
        restartSubtitleSyncJob()
    }
    /**
     * Pausing decides between moving into the pop-up player and a plain pause. The noisy-audio
     * receiver registered in onResume is removed first, and the position goes to callback 14 to be
     * saved.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(backgroundServiceReceiver)
        // The position reached is kept for the return and saved, so reopening the video resumes there.
        loadVideos(PlayerActivityCallbacks(this, 14))
        // The pop-up player starts only if no service hand-off is pending, the pop-up preference
        // is on, overlay permission is granted, the controls are not locked, the user is not
        // leaving on purpose and the screen is active. Starting it also finishes this activity.
        if (!ServiceState.active && getPreferences().getBoolean(EnumsString.PIP_MODE.value)
            && Settings.canDrawOverlays(this)&&!isLoading
            && !isFinishingByUser
            && isActive
        ){
            // skipNextPause suppresses one pause and is then reset; its return also skips
            // pausePlayback.
            if (skipNextPause){
                skipNextPause = false
                return
            }
            ServiceState.active = false
            startServiceForMode(this, EnumsInt.PICTURE_IN_PICTURE_SERVICE.value)
        }
        // Reached in every case except the skipNextPause return, including after the pop-up
        // service starts.
        pausePlayback()
    }
    /**
     * Reattaches the VLC views if they were detached, restarts the subtitle sync job and replays
     * videoUri when it is set. It then stops any background or pop-up service so only this screen
     * plays, registers the noisy-audio receiver and requests audio focus. An exception in any step
     * skips the rest and is only logged.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        try {
            if (binding.playerView.isAttachedToWindow) {
                if (!player.getVlcVout().areViewsAttached()) {
                    player.attachViews(
                        binding.playerView,
                        binding.surfaceViewSubtitle,
                        this
                    )
                }
                restartSubtitleSyncJob()
                // With a video loaded, this runs ActivityCallback kind 0 with false as its dialog
                // flag. With no video, it still shows the error dialog once canRetry is set.
                handleLoadFailure(false)
                videoUri?.let {
                    player.play(it)
                }
            }
            stopAllServices()
            registerReceiver(
                backgroundServiceReceiver,
                IntentFilter("android.media.AUDIO_BECOMING_NOISY")
            )
            isActive = true
            // The AudioManager is fetched once and kept; adjustVolume, the mute option, the volume
            // dialog and onDestroy rely on it being set here.
            audioManager = audioManager ?: getSystemService(AUDIO_SERVICE) as AudioManager
            // Deprecated stream-based focus request for music with full gain; onAudioFocusChange
            // receives the changes and onDestroy abandons focus.
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            Log.e("CHECK_V1", "Home Exception")
        }
    }
    /**
     * Multiplies the current zoom by the detector's step and clamps it. For example, 1.0 × 1.1
     * gives 1.1 (110%), growing to 3.0 is cut to 2.5 (250%), and shrinking to 0.2 becomes 0.25
     * (25%). Returning false while locked leaves the detector to keep accumulating the motion.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (isLoading) return false
        scaleDetector ?: return false
        zoomFactor *= detector.scaleFactor
        zoomFactor = max(0.25f, min(zoomFactor, 2.5f))
        binding.playerView.scaleX = zoomFactor
        binding.playerView.scaleY = zoomFactor
        // The subtitle surface is scaled with the video only when subtitles are enabled, so the
        // shown text stays over the zoomed picture.
        if (AppUtils.isSubtitleEnabled(this)) {
            binding.surfaceViewSubtitle.scaleX = zoomFactor
            binding.surfaceViewSubtitle.scaleY = zoomFactor
        }
        val percent = (zoomFactor * 100).toInt()
        if (binding.scalingPercentLayout.isGone) {
            AppUtils.show(binding.scalingPercentLayout)
        }
        binding.scalingPercentText.text = "$percent%"
        // The controls are hidden, so only the percentage label shows during the pinch.
        hideControls()
        return true
    }

    /**
     * Starting a pinch sets isFullScreen, which blocks one-finger swipe handling in onScroll;
     * returning false while locked refuses the pinch.
     */
    override fun onScaleBegin(p0: ScaleGestureDetector): Boolean {
        if (isLoading) return false
        this.isFullScreen = true
        isTapConsumed = false
        return true
    }

    override fun onScaleEnd(p0: ScaleGestureDetector) {}
    /**
     * Two fingers only mark multi-touch. For one finger with no pinch seen, the first scroll of
     * the gesture chooses between a horizontal seek and a vertical volume or brightness change,
     * and later scroll events keep that choice. Exceptions are swallowed, so a bad event ends only
     * this call.
     */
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
                    // Positive when the finger moved left, since it is start x minus current x.
                    val start = xStart?.minus(xEnd)
                    val widthPixels: Int = resources.displayMetrics.widthPixels
                    if (isSeeking) {
                        // Direction is fixed once per gesture: a first step with |dx| ≥ |dy| means
                        // seek, for example dx 12 against dy 5.
                        hasPendingSeek = (abs(distanceX) >= abs(distanceY))
                        // The side comes from the start point. On a 1080-pixel-wide screen, a
                        // start at x 700 is past 540, so vertical swipes change volume.
                        xStart?.let { isFullscreen = it > widthPixels * 0.5f }
                        isSeeking = false
                    }
                    if (hasPendingSeek) {
                        videoInfo?.let {
                            videoInfo?.videoDuration?.let { duration ->
                                val delta: Float? = start?.let { -it / binding.playerView.width }
                                // delta is the swipe as a signed fraction of the player width.
                                // Moving from x 200 to x 500 on a 1000-pixel view gives start −300
                                // and delta 0.3, which goes with the event to TouchSeekCoroutine
                                // on the IO dispatcher.
                                delta?.let { del ->
                                    lifecycleScope.launch(Dispatchers.IO, block = TouchSeekCoroutine(this, del, e2))
                                }
                            }
                        }
                    } else {
                        // Upward movement gives a positive delta, and dividing by the view height
                        // makes it a fraction. For example, 240 pixels up on a 1200-pixel view is
                        // 0.2, which adjustBrightness adds to the starting brightness.
                        val delta: Float? = e1?.y?.minus(e2.y)
                        val sensitivity = delta?.div(binding.playerView.height / 1)
                        if (isFullscreen) {
                            // A volume swipe clears the mute flag and deselects the mute entry
                            // (index 8).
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
            // Single-finger scrolls report as handled even when a pinch or multi-touch blocked
            // them; two-finger scrolls fall through to false.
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

    /**
     * Constants and helpers shared with the listener classes. isOpen is a single static flag, so
     * it does not count screens.
     */
    companion object {
        const val DEFAULT_POSITION = 0
        const val DEFAULT_ID = 0
        const val REQUEST_CODE = 0
        const val DEFAULT_ASPECT_MODE = 0

        /** Whether a player screen is open, from its creation to its end (AppUtils.isVideoPlaying). */
        var isOpen = false

        /** Plays the current video from its start. */
        fun playFromStart(activity: PlayerActivityVp) = activity.fetchData(false)

        /** Plays on [delayMs] ms from now (the portrait queue sheet closed), as hidePanels does. */
        fun launchReloadJob(delayMs: Int, activity: PlayerActivityVp): Job = activity.lifecycleScope.launch {
            // Runs on lifecycleScope, so destroying the activity cancels both the wait and the
            // restart.
            kotlinx.coroutines.delay(delayMs.toLong())
            activity.startPlaybackCoroutine(false)
        }
    }
    var isRestoring: Boolean = false
    var optionsSheet: VideoOptionsSheet? = null
    var controlsJob: Job? = null
    var fetchJob: Job? = null
    @JvmField
    var playbackJob: Job? = null
    var lastAdTime: Long = 0L
    var progressJob: Job? = null
    var uiJob: CompletableJob? = null
    var gestureHelper: VideoListAdapter? = null
    var isInPiP: Boolean = false
    var audioTrackAdapter: VideoListAdapter? = null
    var brightnessPercent: Int = 0
    var volumePercent: Int = 0
    var seekStartTime: Long = 0L
    @JvmField
    var videoWidth: Int = 0
    var isPlaying: Boolean = false
    @JvmField
    var videoHeight: Int = 0
    var videoVisibleWidth: Int = 0
    var seekStep: Int = 0
    var videoVisibleHeight: Int = 0
    var isScaling: Boolean = false
    var videoSarNum: Int = 0
    var isSwiping: Boolean = false
    var videoSarDen: Int = 0
    lateinit var playerOtherOptionsAdapter: VideoListAdapter
    var isLongPress: Boolean = false
    var loudnessEnhancer: LoudnessEnhancer? = null
    @JvmField
    var equalizerModel: EqualizerModel? = null
    lateinit var points: FloatArray
    var isNetworkStream: Boolean = false
    var videoPath: String? = null
    lateinit var libVLC: LibVLC
    var loadJob: Job? = null
    var isEqualizerEnabled: Boolean = false
    var scaleGestureDetector: ScaleGestureDetector? = null
    var doubleTapDetector: GestureDetector? = null
    var isBuffering: Boolean = false
    var isPrepared: Boolean = false
    var isSubtitleEnabled: Boolean = false
    var isDataLoaded: Boolean = false
    var sleepTimerJob: Job? = null
    @JvmField
    var hideControlsJob: Job? = null
    var isCompleted: Boolean = false

    /**
     * The explicit JVM getter names keep these properties from clashing with the getRepository(),
     * getPreferences(), getDialogHelper() and getPlaybackStore() functions below, which would
     * otherwise compile to the same signatures. The view model is resolved through Koin for this
     * activity.
     */
    @get:JvmName("repositoryModel")
    val repository: VideoQueryViewModel by viewModel()
    @get:JvmName("preferencesStore")
    val preferences by lazy { SharedPrefsStore(this) }
    val preference get() = preferences
    @get:JvmName("dialogHelperCompanion")
    val dialogHelper get() = DialogHelper

    fun getRepository() = repository
    fun getPreferences() = preferences
    fun getDialogHelper() = DialogHelper
    fun getPlaybackStore() = playbackStore
    /** The helper instance that holds this player's subtitle search dialogs. */
    @get:JvmName("playbackStoreHelper")
    val playbackStore by lazy { DialogHelper(repository.repository).also { it.context = this } }

    var playerState: String = EnumsString.ERROR.value
    var videoName: String = ""
    var isFirstLoad: Boolean = true
    var canShowControls: Boolean = true
    var fitMode: Int = EnumsInt.FIT_SCREEN.value
    /**
     * Main-looper handler; unlike uiHandler and hideHandler, it names its looper explicitly.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    var subtitlePath: String = ""
    val videoList = ArrayList<VideosInfo>()
    val optionsList = ArrayList<Any>()
    var selectedTrack: Int = -1
    var autoHideControls: Boolean = true
    /**
     * Swipe baseline for brightness. A value below 0 means not captured yet, and adjustBrightness
     * and setBrightness read it from the window on first use.
     */
    var initialGestureValue: Float = -1.0f
    var gestureStartTime: Long = -1L
    var seekTargetTime: Long = -1L
    val hideHandler = Handler()
    val progressHandler = Handler()
    val audioTracks = ArrayList<Any>()
    val subtitleTracks = ArrayList<Any>()
    val volumeStep: Int = 1
    val presetNames = ArrayList<String>()
    /**
     * Five raw band levels from Equalizer.getBandLevel, written by applyEqualizerPreset; like
     * seekBars and points, its size assumes five bands.
     */
    val screenSize = IntArray(5)
    /**
     * Band bars filled by bindEqualizer. applyEqualizerPreset reads them with !!, so a preset can
     * be applied to the bars only after binding.
     */
    val seekBars = arrayOfNulls<SeekBar>(5)
    var minBandLevel: Short = -1
    var maxBandLevel: Short = -1
    var isFirstResume: Boolean = true
    val playbackReceiver = PlaybackBroadcastReceiver(this, 0)
    val seekHandler = Handler(Looper.getMainLooper())
    val hideControlsTask = PlayerDelayedTask(this, 0)
    val headsetReceiver = PlaybackBroadcastReceiver(this, 1)
    /**
     * Both launchers are registered as field initialisers, during construction, which meets the
     * Activity Result API rule that registration happens before the activity is started. They are
     * exposed as overlayPermissionLauncher and filePickerLauncher.
     */
    val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlayerResultHandler(this, 0))
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlayerResultHandler(this, 1))

    /**
     * Runs when VLC starts opening media. It clears the first-play flag for onMediaPlaying,
     * restores the remembered brightness, lays the window out behind the system bars, looks up the
     * saved position and posts PlayerDelayedTask kind 1 to run 10 ms later.
     */
    override fun onMediaOpening() {
        isDataLoaded = false

        if (preferences.getBooleanDefaultTrue(EnumsString.REMEMBER_BRIGHTNESS.value)) {
            try {
                val layoutParams = window.attributes
                // A stored 0 means nothing was saved and becomes 0.5. Other values are clamped to
                // 0.01–1, so a stored 0.004 becomes 0.01 and shows as 1%.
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

        // The layout flags let the player draw under the status and navigation bars; any failure
        // leaves the window as it was.
        try {
            // Insets controller for the player root
            WindowCompat.getInsetsController(window, binding.root)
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

        // A fresh main-looper Handler is used here rather than the handler field.
        Handler(Looper.getMainLooper()).postDelayed(PlayerDelayedTask(this, 1), 10)
    }

    /**
     * Index 0 means no built-in preset, so only presetPos and the stored videoPreset change. Index
     * n from 1 up applies the equalizer's preset n−1, creating the shared Equalizer on
     * audioSessionId if needed, and copies each of the five band levels into the bars, points,
     * screenSize and the model.
     */
    fun applyEqualizerPreset(presetIndex: Int) {
        // Without a player there is no session to attach effects to, so only a message is shown.
        if (::player.isInitialized) {
            try {
                if (presetIndex != 0) {
                    if (EqualizerHolder.equalizer == null) {
                        EqualizerHolder.equalizer = android.media.audiofx.Equalizer(0, audioSessionId)
                    }
                    EqualizerHolder.equalizer!!.usePreset((presetIndex - 1).toShort())

                    val lowestEq = EqualizerHolder.equalizer!!.bandLevelRange[0]
                    // Bars show levels offset from the minimum: with a range of −1500..1500 and a
                    // band at 300, progress is 1800. This needs seekBars filled and equalizerModel
                    // set; if either is absent, the exception ends in the error toast.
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
                equalizerModel!!.presetPos = presetIndex
                // Stored so that bindEqualizer applies the same preset the next time the equalizer
                // is bound.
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

    /**
     * Runs on every playing event, but the inner block runs once per opened media, guarded by
     * isDataLoaded, which onMediaOpening clears. It keeps the stored duration when that equals the
     * player's length; otherwise it takes the player's length and stores it. It then resets the
     * progress bar and restarts the progress job.
     */
    override fun onMediaPlaying() {
        if (!isDataLoaded) {
            playbackJob?.cancel()
            with(binding.controls) {
                videoTitle.text = videoInfo?.videoTitle ?: ""
                with(player) {
                    // Matching lengths keep the stored duration and its formatting. A mismatch,
                    // for example stored 0 against a player length of 93000, replaces it and
                    // writes 93000 to the repository.
                    if (videoInfo != null &&
                        mediaPlayer.length == videoInfo!!.videoDuration
                    ) {
                        totalTime.text = AppUtils.formatDuration(videoInfo!!.videoDuration)
                        videoProgress.max =
                            videoInfo!!.videoDuration!!.toInt()
                    } else {
                        totalTime.text = AppUtils.formatTime(mediaPlayer.length)
                        videoProgress.max = mediaPlayer.length.toInt()
                        videoInfo?.let {
                            it.videoDuration = mediaPlayer.length
                            repository.updateDuration(it.videoPath, mediaPlayer.length)
                        }
                    }
                }
                videoProgress.progress = 0
                currentTime.text = AppUtils.formatTime(0)
                restartPlaybackJob()
            }
        }
        isDataLoaded = true
        // The loading view is hidden on every playing event, including resumes after a pause.
        binding.loadingView.apply {
            visibility = View.GONE
        }
    }

    /**
     * Brightness swipe. The baseline is read from the window only while initialGestureValue is
     * below 0, and a window value of −1 (no override) or 0 becomes 0.5. The swipe fraction is
     * added and the result clamped to 0.01–1: baseline 0.5 and delta 0.2 give 0.7, shown as 70%.
     * Unlike setBrightness, nothing is stored.
     */
    fun adjustBrightness(activity: Activity, distanceY: Float) {
        try {
            if (initialGestureValue < 0) {
                initialGestureValue = activity.window.attributes.screenBrightness
                if (initialGestureValue <= 0) {
                    initialGestureValue = 0.5f
                } else if (initialGestureValue < 0.01f) {
                    initialGestureValue = 0.01f
                }
            }
            AppUtils.showView(binding.brightnessView)

            val layoutParams = activity.window.attributes
            layoutParams.screenBrightness = initialGestureValue + distanceY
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

    /**
     * Seeks VLC directly, in milliseconds, and posts the seek bar and time label update to the UI
     * thread, so it can be called from a background coroutine.
     */
    fun seekToTime(position: Long) {
        player.mediaPlayer.setTime(position)
        runOnUiThread {
            binding.controllerPlayer.seekBarProgress.progress = position.toInt()
            binding.controllerPlayer.currentTimeText.text = AppUtils.formatTime(position)
        }
    }

    override fun setSleepTimer(time: Long) {
        PlayerHelper.setSleepTimer(time, preferences, this)
    }

    override fun cancelSleepTimer() {
        PlayerHelper.cancelSleepTimer(preferences)
    }

    /** The timer runs out when the current video ends (onPlaybackEnded), so it is not started. */
    override fun setSleepTimerEnd() {
        // Any running timer is cancelled before the end-of-video timer replaces it, so
        // PlaybackState holds at most one StopVideoTimer.
        PlaybackState.sleepTimer?.cancel()
        PlaybackState.sleepTimer = StopVideoTimer(0L, preferences, this)
    }

    /** Pauses playback and shows the play icon; the sleep timer and a noisy headset end here. */
    fun pausePlayback() {
        // The pause runs through PlayerPauseCoroutine on the IO dispatcher; the catch covers only
        // launching it, not failures inside it.
        try {
            lifecycleScope.launch(Dispatchers.IO) { PlayerPauseCoroutine(this@PlayerActivityVp)() }
        }catch (e: Exception){
        }
    }

    /** Plays the video from its saved position. */
    fun selectPreset(presetIndex: Int) = applyEqualizerPreset(presetIndex)

    // Names the control listeners use.
    val isLooping get() = backgroundPlay
    var reloadVideoJobs: ArrayList<Job>? = ArrayList()
    /** Where a swipe seek started (TouchSeekCoroutine measures the swipe from it). */
    var seekStartPosition = 0L
    var subtitleJob: Job? = null
    var continuePlaybackOnLeave = true
    val hideRunnable get() = hideControlsTask
    /** A held tap's repeated seek (PlayerDelayedTask 0) runs on hideHandler, which ACTION_UP clears. */
    @JvmField
    val overlayHandler = hideHandler
    @JvmField
    val overlayRunnable = hideControlsTask
    /** Plays on from the position just set (the play button's path). */
    fun resumePlayback() = startPlaybackCoroutine(false)
    /** The player view changed size (LayoutChangeListener): the surfaces are fitted again. */
    override fun onVideoSizeChanged() = restartSubtitleSyncJob()

    /** The next button's step (the name its callback uses): the queue moves on. */
    fun setVolumeVisibility(isNextOrPrevious: Boolean) = resetPlayback(isNextOrPrevious)
    val filePickerLauncher get() = secondResultLauncher
    val overlayPermissionLauncher get() = firstResultLauncher
    val tapGestureDetector get() = gestureDetector

    fun isLandscape(): Boolean = AppUtils.isLandscapeMode(this)

    fun hideAllPanels() = hidePanels(false)

    fun seekTo(position: Long) = seekToTime(position)

    fun restoreSavedPosition(position: Long) = seekToTime(position)

    fun setPosition(position: Long) = seekToTime(position)

    fun setPlayerMode(presetIndex: Int) = applyEqualizerPreset(presetIndex)

    /**
     * Copies the position from the last-played record into the current video before loading, so
     * the load can start there.
     */
    fun startPlaybackWithResume(model: VideosInfo) {
        videoInfo?.currentPosition = model.currentPosition
        fetchData(true)
    }


    @JvmField
    var equalizerPreset: Short = 0
    // The reverb preset picked on the 3D bar (SeekBarListener kinds 1 and 3).
    var tempStateB: Short = 0
    var isAutoRotateEnabled = true
    val historyList: ArrayList<VideosInfo> = ArrayList()
    var playerOptionsHandler: VideoListAdapter? = null

    var currentDialog: VideoOptionsSheet? = null
    /**
     * Stays −1 until a volume swipe captures the stream volume; adjustVolume then measures from
     * this fixed starting point.
     */
    var savedVolume = -1
    @JvmField
    var currentSubtitleLanguage = ""
    @JvmField
    var lastUpdateTimeMs: Long = -1
    @JvmField
    var subtitleSyncJob: Job? = null

    @JvmField
    var aspectRatioJob: Job? = null


    /**
     * Keeps at most one PlayerDelayedLoadTask running in hideControlsJob: the old job is cancelled
     * before the new one starts on lifecycleScope.
     */
    fun restartPositionJob() {
        hideControlsJob?.cancel()
        hideControlsJob = null
        hideControlsJob = lifecycleScope.launch(Dispatchers.IO) {
            PlayerDelayedLoadTask(this@PlayerActivityVp).execute()
        }
    }

    /**
     * Same single-job pattern as restartPositionJob, but launched with a scope of its own rather
     * than tied to this activity.
     */
    fun restartSubtitleSyncJob() {
        subtitleSyncJob?.cancel()
        subtitleSyncJob = null
        // This standalone scope is not cancelled with the activity; only the next restart cancels
        // the job.
        subtitleSyncJob = CoroutineScope(Dispatchers.IO).launch {
            PlayerDelayedInit(this@PlayerActivityVp).run()
        }
    }

    /**
     * Shows the label, then cancels any previous job so only the latest
     * DelayedPlayerUpdateCoroutine runs.
     */
    fun showAspectRatio(data: String) {
        binding.videoAspectRatioText.visibility = View.VISIBLE
        binding.videoAspectRatioText.text = data
        aspectRatioJob?.cancel()
        aspectRatioJob = lifecycleScope.launch(Dispatchers.IO) {
            DelayedPlayerUpdateCoroutine(this@PlayerActivityVp).run()
        }
    }

    /**
     * Stops whichever of the background, network-stream pop-up and local pop-up services is
     * running, so that after onResume this screen is the only player.
     */
    fun stopAllServices() {
        if (AppUtils.isServiceRunning(
                this@PlayerActivityVp, BackgroundPlayServiceVp::class.java
            )
        ) {
            val serviceStop = Intent(this, BackgroundPlayServiceVp::class.java)
            stopService(serviceStop)
        }
        if (AppUtils.isServiceRunning(
                this@PlayerActivityVp, PictureInPictureNetworkStreamService::class.java
            )
        ) {
            val serviceStop =
                Intent(this, PictureInPictureNetworkStreamService::class.java)
            stopService(serviceStop)
        }
        if (AppUtils.isServiceRunning(
                this@PlayerActivityVp, PictureInPictureVpServices::class.java
            )
        ) {
            val serviceStop = Intent(
                this, PictureInPictureVpServices::class.java
            )
            stopService(serviceStop)
        }
    }

    /**
     * Universal method to serve all include
     * background and picture in picture mode
     */
    fun startServiceForMode(activity: Activity, mode: Int) {
        // Background mode passes the video, list and position to the foreground service (started
        // only when a video is set), then releases this screen's player, A-B state, effects and
        // sleep timer. Pop-up mode passes the same extras plus the selected track to the pop-up
        // service and finishes this activity without releasing the player here.
        if (mode == EnumsInt.BACKGROUND_PLAY_SERVICE.value) {
            if (videoInfo != null) {
                val intentService = Intent(activity, BackgroundPlayServiceVp::class.java).apply {
                    putExtra("videoObjectToPlayed", videoInfo)
                    putExtra("type", mediaType)
                    putExtra("typeName", listName)
                    putExtra("intentType", EnumsInt.ACTIVITY_TYPE_INTENT.value)
                    putExtra("videoCurrentPosition", player.position)
                }
                // A service started with startForegroundService must call startForeground shortly
                // after starting, or the system stops it.
                activity.startForegroundService(intentService)
            }
            setPlayerPlaying(true)
            resetAbMode()
            releaseAudioEffects()
            PlayerHelper.cancelSleepTimer(preferences)
            // Unregistering the controls receiver keeps this activity from reacting to playback
            // broadcasts once the service owns playback.
            LocalBroadcastManager.getInstance(this@PlayerActivityVp)
                .unregisterReceiver(adEventSink)

        } else if (mode == EnumsInt.PICTURE_IN_PICTURE_SERVICE.value) {
            val pipService = Intent(activity, PictureInPictureVpServices::class.java)
            pipService.putExtra("videoObjectToPlayed", videoInfo)
            pipService.putExtra("type", mediaType)
            pipService.putExtra("typeName", listName)
            pipService.putExtra("videoCurrentPosition", player.position)
            pipService.putExtra("currentTrackSelected", currentTrackSelected)
            pipService.putExtra("intentType", EnumsInt.ACTIVITY_TYPE_INTENT.value)
            activity.startService(pipService)
            activity.finish()
        }

    }

    /** Changes the music stream volume by a gesture delta and shows the new level. */
    fun adjustVolume(deltaY: Float) {
        // Volume swipe. The stream volume is read once as the baseline, then target = (delta +
        // 0.1) × max + baseline, clamped to 0..max. With max 15, baseline 5 and delta 0.2, the
        // target is 9.5: the stream is set to 9, but 63% is shown because the percentage uses the
        // unrounded value.
        try {
            if (savedVolume == -1) {
                savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (savedVolume < 0) {
                    savedVolume = 0
                }
            }
            val maxVolume =
                audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (maxVolume != null) {
                var targetVolume = (deltaY + .1f) * maxVolume + savedVolume
                if (targetVolume > maxVolume) targetVolume = maxVolume.toFloat()
                else if (targetVolume < 0) targetVolume = 0f
                audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC, targetVolume.toInt(), 0
                )
                val percent = ((targetVolume.toFloat()) / maxVolume * 100).toInt()
                var percentString = percent.toString()
                if (targetVolume == 0f) percentString = "0"
                binding.volumeProgressBar.progress = percent
                binding.volumeText.text = "$percentString%"
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Takes the current video from PlaybackState.sessionLog and wraps an out-of-range index to 0.
     * An empty log or a non-VideosInfo entry throws, and the screen then finishes.
     */
    fun loadCurrentVideo() {
        try {
            if (currentIndex < AudioEffectState.sessionLog.size) {
                videoInfo =
                    AudioEffectState.sessionLog[currentIndex] as VideosInfo
            } else {
                currentIndex = 0
                videoInfo =
                    AudioEffectState.sessionLog[0] as VideosInfo
            }
        } catch (e: Exception) {
            isActive = false
            finish()
        }
    }


    /**
     * Compares the chosen language with localised labels. The off label disables the subtitle
     * track (id −1), the no-subtitles label does nothing, a downloaded file is loaded from its
     * path, and any other entry must carry the numeric track id in label. Every change except the
     * no-subtitles case resumes playback.
     */
    override fun onSubtitleSelected(iBase: SubtitlesModel) {

        val subtitle = iBase.language

        if (subtitle == resources.getString(R.string.off)) {
            player.mediaPlayer.setSpuTrack(-1)
            currentSubtitleLanguage = ""
            startPlaybackCoroutine(false)
        } else if (subtitle == resources.getString(R.string.noSubtitlesFound)) {
            return
        } else if (iBase.downloadedSubs != null) {
            val uri = Uri.fromFile(File(iBase.downloadedSubs!!.subsPath))
            player.setSubtitleFile(uri)
            startPlaybackCoroutine(false)
        } else {
            val value = iBase.label!!.toInt()
            player.mediaPlayer.setSpuTrack(value)
            startPlaybackCoroutine(false)
        }
    }


    /**
     * When subtitles are not enabled and customisation is not remembered, the style is first reset
     * to defaults: background on, size 50, white, and the sub1 colour resource for display. The
     * dialog then opens with the stored values and reports to SubtitleSettingsCallback kind 0.
     */
    fun configureSubtitleStyle() {
        if (!AudioEffectState.subtitlesEnabled && !preferences.getBoolean(
                EnumsString.REMEMBER_SUBS_CUSTOMIZATION.value
            )
        ) {
            preferences.putBoolean2(
                EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, true
            )
            preferences.putInt2(
                EnumsString.CUSTOM_SUBTITLE_SIZE.value, 50
            )
            preferences.putInt2(
                EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, Color.WHITE
            )
            preferences.putInt2(
                EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value,
                R.color.sub1
            )
        }

        val titleText = resources.getString(R.string.subtitleCustomization)
        val size = preferences.prefs.getInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, 50)
        val textColor = preferences.getColor(
            EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value, true
        )
        val borderColor = preferences.getColor(
            EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, false
        )
        val background = preferences.prefs.getBoolean(
            EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, true
        )

        dialogHelper.showSubtitleStyleDialog(
            this,
            false,
            titleText,
            size,
            textColor,
            borderColor,
            background,
            SubtitleSettingsCallback(this, 0)
        )
    }


    fun onAdImpression() {}

    /**
     * Playback resumes once an interstitial is closed.
     */
    fun onAdDismissed() {
        startPlaybackCoroutine(false)
    }

    fun onAdShowed() {}

    fun onAdClicked() {}


    /**
     * toggle background play mode
     */
    fun toggleBackgroundPlay() {
        // There are three cases. If background play is switched on in settings, only a message is
        // shown. On Android 12L and below, or with notification permission granted, the flag in
        // PlaybackState and row entry 9 are toggled. Otherwise notification permission is
        // requested and callback 24 handles the answer.
        if (preferences.getBoolean(EnumsString.BACKGROUND_PLAY.value)) {
            val message =
                resources.getString(R.string.bgPlaySettings)
            AppUtils.showMessage(this@PlayerActivityVp, message)

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {

            // 9 is the background play entry of the top options
            if (AudioEffectState.enabled) {
                AudioEffectState.enabled = false
                playerTopOptionsAdapter.setItemSelected(9, false)
            } else {
                // Turning background play on clears A-B repeat.
                resetAbMode()
                AudioEffectState.enabled = true
                playerTopOptionsAdapter.setItemSelected(9, true)
            }

        } else {
            AppUtils.requestNotificationPermission(
                this@PlayerActivityVp, PlayerActivityCallbacks(this, 24), true
            )
        }
    }
    @JvmField
    var lastSeekPosition = 0L

    lateinit var binding: PlayerActivityBinding


    // Highlights the label and tint of the selected tab; the other labels get the gray style.
    fun updateTabStyles(tab: Int, binding: BottomSheetBinding?) {
        // Only tabs 0, 1, 7, 8 and 9 change anything. 0 greys all four labels, 1 highlights
        // tvVideos, 7 tvSpeed, 8 tvSubtitles and 9 tvAudio; any other value leaves the styles as
        // they were. bindEqualizer passes the stored preset index here.
        if (binding == null) {
            // no sheet binding given: style the activity's own tab labels
            when (tab) {

                0 -> {
                    (this.binding.tvVideos as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                1 -> {
                    (this.binding.tvVideos as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                    (this.binding.tvSubtitles as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                7 -> {
                    (this.binding.tvVideos as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                    (this.binding.tvAudio as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                8 -> {
                    (this.binding.tvVideos as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                    (this.binding.tvSpeed as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }
                9 ->
                {
                    (this.binding.tvVideos as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSubtitles as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvSpeed as TextView).setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    (this.binding.tvAudio as TextView).setTextColor(ContextCompat.getColor(this, R.color.white))
                    (this.binding.tvVideos as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSubtitles as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvSpeed as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    (this.binding.tvAudio as TextView).backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                }
            }
        } else {
            // style the tab labels of the given sheet binding
            val tvAudio = binding.tvAudio
            val tvSpeed = binding.tvSpeed
            val tvSubtitles = binding.tvSubtitles
            val tvVideos = binding.tvVideos

            // Same mapping as above, applied to the given sheet's own labels.
            when (tab) {
                0 -> {
                    tvVideos.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSubtitles.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvAudio.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSubtitles.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSpeed.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvAudio.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                1 -> {
                    tvVideos.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvSubtitles.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvAudio.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    tvSubtitles.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSpeed.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvAudio.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                7 -> {
                    tvVideos.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSubtitles.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvAudio.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSubtitles.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSpeed.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    tvAudio.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }

                8 -> {
                    tvVideos.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSubtitles.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvAudio.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvVideos.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSubtitles.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                    tvSpeed.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvAudio.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                }
                9 ->
                {
                    tvVideos.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSubtitles.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvSpeed.setTextColor(ContextCompat.getColor(this, R.color.grayText))
                    tvAudio.setTextColor(ContextCompat.getColor(this, R.color.white))
                    tvVideos.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSubtitles.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvSpeed.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.gray_btn_bg)
                    tvAudio.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.blue)
                }
            }
        }

    }

    /**
     * Night overlay state, toggled by the night-mode option and mirrored in populateOptions.
     */
    var isNightMode = false
    @JvmField
    var hasPendingIntent = false
    /**
     * Backing lists for the landscape options panel, refilled by populateOptions.
     */
    val topOptions = ArrayList<OptionButtons>()
    val bottomOptions = ArrayList<OptionButtons>()

    // Set once a fetch has been started; allows a failed load to show the error dialog
    var canRetry: Boolean = false

    // true while the player controls are locked
    @JvmField
    var isLoading: Boolean = false
    @JvmField
    var lockJob: Job? = null

    /**
     * Built once and reused for every interstitial load.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()

    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Looks the overlay up once and caches it; a failed lookup is not cached and is tried again on
     * the next call.
     */
    fun getYoutubeOverlay(): View? {
        return viewCache[R.id.youtube_overlay] ?: findViewById<View>(R.id.youtube_overlay)?.also {
            viewCache[R.id.youtube_overlay] = it
        }
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * In landscape, the top margin comes from a dimension, the right margins are the navigation
     * bar height minus 10 (a 48-pixel bar gives 38), and there is no bottom margin. In portrait,
     * there are no right margins, the bottom margin is the bar height minus 10, and the top margin
     * is the status bar height, set 200 ms later when isNewIntent2 is true. Any cast or lookup
     * failure leaves the margins unchanged.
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
                    // The delayed margin is only written to the params; it takes effect on a later
                    // layout pass, since requestLayout below runs before it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        topLayoutParams.topMargin = AppUtils.getStatusBarHeight(activity)
                    }, 200L)
                } else {
                    topLayoutParams.topMargin = AppUtils.getStatusBarHeight(activity)
                }
            }

            (this.binding.controllerPlayer as ControlsBinding).controllerParent.requestLayout()

        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the landscape options lists from current state. The selected flags mirror A-B
     * repeat on videoInfo, backgroundPlay, a running sleep timer, night mode and mute, so calling
     * it again refreshes the panel after those change.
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

    /**
     * isLoading is the lock flag. Locking hides the controls and shows the unlock button.
     * Unlocking shows the controls if they are gone, restarts the hide job, brings back the system
     * bars, hides the unlock button and stops its job.
     */
    fun toggleLock() {
        if (!isLoading) {
            isLoading = true
            hideControls()
            showUnlockButton()
            AppUtils.showToast(this, this.resources.getString(R.string.locked))
        }
        else {
            isLoading = false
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
            lockJob?.cancel()
        }

    }
    /**
     * The unlock button's job is restarted on each show, so only one PlayerStartCoroutine runs.
     */
    fun showUnlockButton() {
        val unLockBtn: AppCompatImageView = binding.unLockBtn as AppCompatImageView
        unLockBtn.visibility = View.VISIBLE
        lockJob?.cancel()
        lockJob = lifecycleScope.launch(Dispatchers.IO) { PlayerStartCoroutine(this@PlayerActivityVp).run() }
    }

    /**
     * Drops every pending callback and message on mainHandler, not only A-B ones, then clears the
     * range both in the repository and on videoInfo.
     */
    fun resetAbMode() {
        mainHandler.removeCallbacksAndMessages(null)
        videoInfo?.let { video ->
            getRepository().updateVideoProgress(false, video.videoPath, 0, 0)
            video.isAbModeSelected = false
            video.aBModeEndingValue = 0
            video.aBModeStartValue = 0
        }
    }

    /**
     * Passes the path to the repository together with an ActionLambda kind 5 that receives the
     * result.
     */
    fun loadSubtitle(subtitlePath: String) {
        val actionLambda = ActionLambda(5, this,subtitlePath)
        getRepository().removePath(subtitlePath, actionLambda)
    }

    /**
     * Requests an interstitial only when remote config enables it, the network is up and the
     * stored canRequestAds flag is set, and only while none is held; AdLoadCallback kind 0
     * receives the result.
     */
    fun loadInterstitialAd() {
        val adState =
            getRepository().repository.remoteConfig.playerScreenInterstitial.show
        if (adState && NetworkUtils.isNetworkAvailable(this) && getPreferences().getBoolean("canRequestAds")) {
            if (interstitialAd == null) {
                val callback = AdLoadCallback(this, 0)
                val adId = "INTERSTITIAL_AD_UNIT_ID"
                InterstitialAd.load(this, adId, adRequest, callback)
            }
        }
    }


    /**
     * Starts loading the current video and cancels any load still running, so only the latest one
     * completes. canRetry lets handleLoadFailure show its dialog from now on, and ErrorHandler in
     * the coroutine context receives exceptions from startPlayerRoutine.
     */
    fun fetchData(resetCurrentTime: Boolean) {
        isLandscape = false
        canRetry = true

        val coroutineError = ErrorHandler(this)

        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch(coroutineError) { startPlayerRoutine(resetCurrentTime) }
    }

    /**
     * With a video set, the failure goes to ActivityCallback kind 0 along with the dialog flag.
     * Without one, an error dialog (callback kind 4) appears only after a fetch has started.
     */
    fun handleLoadFailure(showDialog: Boolean) {
        if (videoInfo != null) {
            AppUtils.runCallback(this, ActivityCallback(0,this,showDialog))
        }
        else {
            if (canRetry) {
                val settings = getPlaybackStore()
                DialogHelper.showSimpleAlertDialog(this,
                    resources.getString(R.string.oops),
                    resources.getString(R.string.somethingWentWrong),
                    resources.getString(R.string.cancel),
                    resources.getString(R.string.ok),
                    false,PlayerActivityCallbacks(this,4))
            }
        }
    }
    /**
     * Parent job of the latest loadVideos call.
     */
    var backgroundJob: CompletableJob? = null
    var isZoomed = false
    /**
     * Startup options rebuilt by setupVlcOptions before each LibVLC is created.
     */
    val vlcOptions: ArrayList<String> = ArrayList()

    /**
     * Saves the position when isPlaying, then stops and releases the player and LibVLC. Both are
     * captured before launching so the release uses the instances current at call time, even if
     * they are replaced before the IO work runs. GlobalScope lets the save finish after the
     * activity is destroyed.
     */
    fun setPlayerPlaying(isPlaying: Boolean) {
        val currentPlayer = player
        val currentLibVLC = libVLC
        GlobalScope.launch(Dispatchers.IO) {
            (PlayerReleaseCoroutine(this@PlayerActivityVp, isPlaying, currentPlayer, currentLibVLC, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    /**
     * Asynchronous: the repository callback decides later, so nothing is loaded when this returns,
     * and a null videoInfo loads nothing.
     */
    fun loadVideoMetadata() {
        historyList.clear() // Clear the history list

        // Resumes only when a last-played record exists and has a position. A missing record or a
        // zero position both fall back to fetchData.
        videoInfo?.let { video ->
            repository.checkVideoLastPlayed(videoPath = video.videoPath, callback = { model ->
            if (model != null) {
                // A stored position of 0 counts as no resume point: 42000 resumes there, while 0
                // starts over.
                model.currentPosition.takeIf { it != 0L }?.let {
                    startPlaybackWithResume(model)
                } ?: run {
                    fetchData(false)
                }
            } else {
                fetchData(false)
            }
        })
        }
    }
    /**
     * Builds PlaybackState.videoQueue for the current mediaType and sets currentIndex. storage and
     * recentVideos hold just this video (storage requires it non-null), and videosByUser keeps the
     * existing queue. The repository-backed types replace the queue in their callbacks, so
     * currentIndex is only right once that callback has run. Unknown types change nothing.
     */
    fun loadCurrentSource() {
        when (mediaType) {
            "storage" -> {
                PlaybackState.videoQueue.clear()
                PlaybackState.videoQueue.add(videoInfo!!)
                updateCurrentIndex()
            }

            "recentVideos" -> {
                PlaybackState.videoQueue.clear()
                videoInfo?.let {
                    PlaybackState.videoQueue.add(it)
                }
                updateCurrentIndex()
            }
            "recentlyAdded" -> {
                // The cutoff is 24 hours back, in seconds: for now = 100,000,000 ms, subtracting
                // 86,400,000 ms and dividing by 1000 gives 13,600.
                repository.getRecentlyAddedVideos(
                    date = (System.currentTimeMillis() - 24 * 60 * 60 * 1000) / 1000,
                ) {
                    PlaybackState.videoQueue.clear()
                    PlaybackState.videoQueue.addAll(it)
                    updateCurrentIndex()
                }
            }

            "videos" -> {
                repository.getAllVideos {
                    PlaybackState.videoQueue.clear()
                     PlaybackState.videoQueue.addAll(it)
                    updateCurrentIndex()
                }
            }

            "videosByUser" -> {
                updateCurrentIndex()
            }

            "folders" -> {
                repository.getAllVideoFolderNames (folderName = listName) { vids ->
                    PlaybackState.videoQueue.clear()
                    PlaybackState.videoQueue.addAll(vids)
                    updateCurrentIndex()
                }
            }

            "playlists" -> {
                repository.getVideosByPlaylistName(playlistName = listName) { vids ->
                    PlaybackState.videoQueue.clear()
                    PlaybackState.videoQueue.addAll(vids)
                    updateCurrentIndex()
                }
            }
        }
    }

    /**
     * Finds the first queue entry equal to videoInfo; with no match, currentIndex keeps its old
     * value.
     */
    fun updateCurrentIndex() {
        for (currentlyIndex in PlaybackState.videoQueue) {
            if (currentlyIndex == videoInfo) {
                currentIndex = PlaybackState.videoQueue.indexOf(currentlyIndex)
                break
            }
        }
    }

    /**
     * Finds the current index again, then steps with wrap-around: in a 4-item queue, next from 3
     * goes to 0 and previous from 0 goes to 3. Any exception resets the index to 0.
     */
    fun moveToNextIndex(isNext: Boolean) {
        try {
            for (currentlyIndex in PlaybackState.videoQueue) {
                if (currentlyIndex == videoInfo) {
                    currentIndex = PlaybackState.videoQueue.indexOf(currentlyIndex)
                    break
                }
            }
            if (isNext) {
                if (currentIndex == PlaybackState.videoQueue.size - 1) {
                    currentIndex = 0
                } else {
                    currentIndex += 1
                }
            } else {
                if (currentIndex == 0) {
                    currentIndex = PlaybackState.videoQueue.size - 1
                } else {
                    currentIndex -= 1
                }
            }
        } catch (e: Exception) {
            currentIndex = 0
        }
    }

    /**
     * Switching from the list closes the sheet and the landscape playlist, records the video in
     * the repository on IO, stops the current media and loads the new one from its saved position.
     */
    override fun onVideoClick(video: VideosInfo) {
        configController?.dismiss()
        if (binding.landscapePlaylistView.isVisible) {
            binding.landscapePlaylistView.visibility = View.GONE
        }
        lifecycleScope.launch(Dispatchers.IO) {
            repository.insertVideoInfoInSeparateTable(video)
        }
        videoInfo = video
        loadVideoInfo()
        loadVideoMetadata()
    }

    /**
     * Each call cancels the previous position read. The new Job replaces lifecycleScope's job as
     * parent, so this coroutine is cancelled by the next call rather than with the activity.
     */
    fun loadVideos(callback: (Long) -> Unit) {
        backgroundJob?.cancel()
        backgroundJob = Job()
        lifecycleScope.launch(backgroundJob!!) {
            // The current position is read at once on the main thread, before next or previous
            // switch and stop the video, and handed to the callback on the main thread.
            PlaybackPositionStarter(this@PlayerActivityVp, Ref.LongRef(), callback).start()
        }
    }

    /**
     * Sets brightness from a percentage: 45.0 gives 0.45, 0 is raised to 0.01 and 150 is cut to
     * 1.0. If no swipe baseline exists, it is seeded from the window first. With
     * remember-brightness on, the value is stored for onMediaOpening to restore.
     */
    override fun setBrightness(newBrightness: Double) {
        try {
            if (initialGestureValue < 0) {
                // First gesture - read from the window
                val brightness = window.attributes.screenBrightness
                initialGestureValue = brightness
                // Check only for values below minimum
                if (brightness <= 0) {
                    initialGestureValue = 0.5f  // Default if not set (-1 or 0)
                } else if (brightness < 0.01f) {
                    initialGestureValue = 0.01f  // Clamp to minimum if below 0.01
                }
            }

            val layoutParams = window.attributes
            val calculatedBrightness = (newBrightness / 100).toFloat()

            layoutParams.screenBrightness = calculatedBrightness

            // Enforce boundaries
            when {
                layoutParams.screenBrightness > 1.0f -> layoutParams.screenBrightness = 1.0f
                layoutParams.screenBrightness < 0.01f -> layoutParams.screenBrightness = 0.01f
            }

            brightnessPercent = (layoutParams.screenBrightness * 100).toInt()
            window.attributes = layoutParams

            // Save if remember brightness enabled
            if (preference.getBooleanDefaultTrue(EnumsString.REMEMBER_BRIGHTNESS.value)) {
                preferences.putFloat2(
                    EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,
                    window.attributes.screenBrightness
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Takes a raw stream index and truncates it, so 7.9 sets 7.
     */
    override fun setVolume(newVolume: Double) {
        try {
            audioManager?.let {
                it.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume.toInt(), 0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handle the end of playback
     */
    override fun onPlaybackEnded() {
        binding.controllerPlayer.currentTimeText.text = "0:00"


        // The sleep timer's "End of video" (5) runs out here: playback stops and nothing autoplays.
        if (PlaybackState.sleepTimer != null && preference.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 5) {
            PlaybackState.sleepTimer!!.onFinish()
            return
        }
        if (preference.getBooleanDefaultTrue(EnumsString.AUTOPLAY.value) &&  !this.backgroundPlay) {
            if (PlaybackState.videoQueue.isNotEmpty()) {
                // Reset playback position in database for current video
                if (videoInfo != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        videoInfo?.let { repository.updateVideoPosition(it.videoPath, 0L) }
                    }
                }
                // Reset resume position to start from beginning for new video
                (PlaybackState.sessionLog[currentIndex] as VideosInfo).currentPosition = 0L
                // false skips saving the position, which was just reset to 0.
                resetPlayback(false)
                return
            }
        }
        videoInfo?.let { video ->
            video.currentPosition = 0L
            fetchData(false)
        } ?: run {

            isActive = false
            finish()
        }
    }

    override fun onPlayerReady() {

    }
    override fun onPlayerStopped() {

    }

    /**
     * Hide all landscape panels and optionally restart playback
     * @param shouldRestart Whether to restart playback after hiding panels
     */
    fun hidePanels(shouldRestart: Boolean) {
        // Each visible landscape panel is hidden and, if asked, restarts playback, so two open
        // panels start it twice. Closing the equalizer panel also saves its settings through
        // SheetDismissListener, bound to the panel view.
        with(binding) {
            if (landscapeOptionsView.isVisible) {
                landscapeOptionsView.gone()
                if (shouldRestart) startPlaybackCoroutine(false)
            }

            if (landscapePlaylistView.isVisible) {
                landscapePlaylistView.gone()
                if (shouldRestart) startPlaybackCoroutine(false)
            }

            if (landscapeEqualizerView.isVisible) {
                landscapeEqualizerView.gone()
                // Closing the panel stores its state as the portrait sheet's dismissal does.
                SheetDismissListener(BottomSheetBinding.bind(landscapeEqualizerView), this@PlayerActivityVp).onDismiss(null)
                if (shouldRestart) startPlaybackCoroutine(false)
            }
        }
    }

    /**
     * Builds the LibVLC startup options: the audio session id, and, when subtitle customisation is
     * remembered or enabled, font size, background and colour. Options are fixed once LibVLC is
     * created, so changed subtitle settings take effect only after this runs again and a new
     * player is built.
     */
    fun setupVlcOptions() {

        vlcOptions.clear()

        val randomAudioSessionId = if (this.audioSessionId == 0) {
            generateAudioSessionId().also {
                this.audioSessionId = it
            }
        } else {
            this.audioSessionId
        }

        vlcOptions.apply {
            add("--audiotrack-session-id=$randomAudioSessionId")

            if (preferences.getBoolean(EnumsString.REMEMBER_SUBS_CUSTOMIZATION.value) || PlaybackState.subtitlesEnabled) {
                // Lower stored percentages map to larger VLC numbers: 35 gives 17, 50 gives 16 and
                // 95 gives 11, while anything outside 0–100 gives 16.
                val subtitleScale = preference.prefs.getInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, 50)

                // Map percentage ranges to VLC relative font sizes (11-20)
                val vlcSubtitleSize = when (subtitleScale) {
                    in 0..10 -> 20      // Smallest
                    in 11..20 -> 19
                    in 21..30 -> 18
                    in 31..40 -> 17
                    in 41..50 -> 16     // Default
                    in 51..60 -> 15
                    in 61..70 -> 14
                    in 71..80 -> 13
                    in 81..90 -> 12
                    in 91..100 -> 11    // Largest
                    else -> 16
                }

                add("--freetype-rel-fontsize=$vlcSubtitleSize")

                // Get user's preferred background setting
                val useBackground = preference.prefs.getBoolean(EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, true)

                if (useBackground) {
                    // Background enabled - black box behind subtitles
                    add("--freetype-background-color=0")      // Black
                    add("--freetype-background-opacity=255")  // Fully visible

                    // Apply text color from preferences
                    val textColor = preference.getColor(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, false)
                    if (textColor == 0) {
                        // If user picked black text, use grey text for visibility
                        add("--freetype-color=8421504")
                    } else {
                        add("--freetype-color=$textColor")
                    }
                } else {
                    // Background disabled

                    add("--freetype-background-color=0")

                    // Apply text color
                    val textColor = preference.getColor(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, false)
                    add("--freetype-color=$textColor")
                }
            }
        }

        // Must be assigned before onCreate builds the player on it.
        libVLC = LibVLC(this, vlcOptions)


    }

    /**
     * The controls are hidden and their hide job stopped only when they are shown; the system bars
     * are hidden in every case.
     */
    fun hideControls() {
        if (binding.controllerPlayer.controllerParent.isVisible) {
            binding.controllerPlayer.controllerParent.visibility = View.GONE
            hideControlsJob?.cancel()
        }
        showSystemBars(binding.parentLayout, false)
    }

    // Helper method to check if UI controls are currently visible
    fun isControlsVisible(): Boolean {
        return binding.controllerPlayer.controllerParent.isVisible
    }

    fun hideContinueView() {
        if (binding.controllerPlayer.continueVideoView.isVisible) binding.controllerPlayer.continueVideoView.gone()
    }

    /**
     * With storage permission, the launch intent's data is handled; without it, the permission
     * dialog with callback kind 22 is shown.
     */
    fun checkStoragePermissionAndPlay() {

        if (!hasStoragePermission()) {

            showPermissionDialog()

        } else {

            handleIncomingIntent(intent)

        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
    }

    /**
     * Each effect in PlaybackState is disabled, released and set to null on its own, so the next
     * use creates a fresh instance on the current session.
     */
    fun releaseAudioEffects() {

        PlaybackState.presetReverb?.apply {
            enabled = false
            release()
            PlaybackState.presetReverb  = null
        }
        // Release BassBoost if it's initialized
        PlaybackState.bassBoost?.apply {
            enabled = false
            release()
            PlaybackState.bassBoost= null
        }
        // Release Equalizer if it's initialized
        PlaybackState.equalizer?.apply {
            enabled = false
            release()
            PlaybackState.equalizer= null
        }
    }


    var linearLayoutManager: LinearLayoutManager? = null
    var bandIndex: Short = 0


    /**
     * A non-null binding is the portrait bottom sheet, and null means the landscape panel in this
     * screen's layout; the listeners get different kinds to tell them apart. equalizerModel must
     * already exist, which onOptionClick type 7 ensures. The stored preset, or a flat default,
     * sets the bass and 3D bars (0..20), the tab styles and five band bars ranged over the
     * equalizer's levels, and the stored preset index is then applied on top.
     */
    private fun bindEqualizer(equalizerBinding: BottomSheetBinding?) {

        if (equalizerBinding != null)
            equalizerBinding.switchView.isChecked = AppUtils.isAllowed(preferences)
        else
            binding.switchView.isChecked = AppUtils.isAllowed(preferences)

        // With no saved preset (the first opening), the sliders and bands are set up all the same,
        // the bands flat (level 0, where a new equalizer stands).
        val storedPreset = preferences.getVideoEqualizer() as EqualizerPreset?
        val savedPreset = storedPreset ?: EqualizerPreset()

        savedPreset.let {
            if (equalizerBinding != null) {
                // The two extra sliders use a fixed 0..20 scale, and the saved bass and 3D values are
                // restored into it.
                equalizerBinding.bassSeekBar.max = 20
                equalizerBinding.virtualizerSeekBar.max = 20
                equalizerBinding.bassSeekBar.progress = savedPreset.bassProgress
                equalizerBinding.virtualizerSeekBar.progress = savedPreset.controller3DProgress
            } else {
                binding.bassSeekBar.max = 20
                binding.virtualizerSeekBar.max = 20
                binding.bassSeekBar.progress = savedPreset.bassProgress
                binding.virtualizerSeekBar.progress = savedPreset.controller3DProgress
            }
            updateTabStyles(preferences.getInt("videoPreset"), equalizerBinding)

            val savedLevels = savedPreset.seekbarProgress
            val referenceFrequencies: IntArray = savedPreset.seekbarPos
            // Exactly five bands are bound. savedPreset.seekbarPos and seekbarProgress must hold at least
            // five entries, or the loops below throw ArrayIndexOutOfBoundsException.
            points = FloatArray(5)

            if (PlaybackState.equalizer == null) {
                PlaybackState.equalizer = Equalizer(0, audioSessionId)
            }


            val equalizer = PlaybackState.equalizer!!
            val lowerEqualizerBandLevel = equalizer.bandLevelRange[0]
            val upperEqualizerBandLevel = equalizer.bandLevelRange[1]
            // A new preset centres every bar at level 0: with a range of −1500..1500, the max is
            // 3000 and each progress is 1500.
            if (storedPreset == null) savedLevels.fill(-lowerEqualizerBandLevel)

            if (equalizerBinding != null) {

                // Each bar gets its id, range, reference point and saved progress before its
                // listener is set, so the initial progress does not reach
                // EqualizerSeekBarListener.
                for (i in 0 until 5) {
                    val band = i.toShort()
                    val seekBar = (when (i) {
                        0 -> equalizerBinding.band1
                        1 -> equalizerBinding.band2
                        2 -> equalizerBinding.band3
                        3 -> equalizerBinding.band4
                        4 -> equalizerBinding.band5
                        else -> SeekBar(this)
                    })

                    seekBars[i] = seekBar
                    seekBar.id = i
                    seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
                    points[i] = referenceFrequencies[i].toFloat()
                    seekBar.progress = savedLevels[i]
                    equalizerModel!!.seekbarProgress[i] = savedLevels[i]
                    seekBar.setOnSeekBarChangeListener(
                        EqualizerSeekBarListener(
                            band, lowerEqualizerBandLevel, this,
                            referenceFrequencies, equalizerBinding, 0
                        )
                    )
                }
            } else {
                for (i in 0 until 5) {
                    val band = i.toShort()
                    val seekBar = (when (i) {
                        0 -> this.binding.band1
                        1 -> this.binding.band2
                        2 -> this.binding.band3
                        3 -> this.binding.band4
                        4 -> this.binding.band5
                        else -> SeekBar(this)
                    })

                    seekBars[i] = seekBar
                    seekBar.id = i
                    seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
                    points[i] = referenceFrequencies[i].toFloat()
                    seekBar.progress = savedLevels[i]
                    equalizerModel!!.seekbarProgress[i] = savedLevels[i]
                    seekBar.setOnSeekBarChangeListener(
                        EqualizerSeekBarListener(
                            band, lowerEqualizerBandLevel, this,
                            referenceFrequencies, null, 1
                        )
                    )
                }
            }

            val presetPosition = preferences.getInt("videoPreset")
            // A non-zero stored preset overwrites the bar positions just set with that preset's
            // band levels.
            selectPreset(presetPosition)
        }


        // A NullPointerException while wiring these listeners is ignored; the band setup above is
        // outside this guard.
        try {
            if (equalizerBinding != null) {
                equalizerBinding.switchView.setOnCheckedChangeListener(EqualizerToggleListener(this, 0))
                equalizerBinding.tvVideos.setOnClickListener(PlayerControlClickListener2(0, equalizerBinding, this))
                equalizerBinding.tvSubtitles.setOnClickListener(PlayerControlClickListener2(1, equalizerBinding, this))
                equalizerBinding.tvSpeed.setOnClickListener(PlayerControlClickListener2(2, equalizerBinding, this))
                equalizerBinding.tvAudio.setOnClickListener(PlayerControlClickListener2(3, equalizerBinding, this))
                equalizerBinding.bassSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 2))
                equalizerBinding.virtualizerSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 3))
            } else {
                binding.switchView.setOnCheckedChangeListener(EqualizerToggleListener(this, 1))
                binding.tvVideos.setOnClickListener(PlayerControlClickListener2(4, equalizerBinding, this))
                binding.tvSubtitles.setOnClickListener(PlayerControlClickListener2(5, equalizerBinding, this))
                binding.tvSpeed.setOnClickListener(PlayerControlClickListener2(6, equalizerBinding, this))
                binding.tvAudio.setOnClickListener(PlayerControlClickListener2(7, equalizerBinding, this))
                binding.bassSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))
                binding.virtualizerSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
            }
        }catch(e: java.lang.NullPointerException){}
    }


    /**
     * Applies the chosen entry's trackIndex as the VLC audio track.
     */
    override fun onTrackSelected(selection: TrackSelection) {
        player.mediaPlayer.setAudioTrack(selection.trackIndex)
    }

    override fun onSelectionDismissed() {
    }

    // The landscape options sheet closed: playback goes on, as hidePanels does for the panel.
    override fun onOptionsSheetClosed() = startPlaybackCoroutine(false)

    /**
     * Needs the overlay permission because the pop-up player draws over other apps. Without it, a
     * dialog with callback kind 17 asks for the permission and the hide job is stopped. With it, a
     * muted volume is restored, the PlaybackState background flag is turned off, and
     * isFinishingByUser stops onPause and onDestroy from handing off or releasing again.
     */
    fun enterPipMode() {
        if (Settings.canDrawOverlays(this)) {
            // Unmute if muted
            if (isMuted) {
                val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (maxVolume != null) {
                    audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume2, 0)
                }
            }

            PlaybackState.enabled = false
            isFinishingByUser = true
            startServiceForMode(this, EnumsInt.PICTURE_IN_PICTURE_SERVICE.value)
        } else {
            hideControlsJob?.cancel()
            dialogHelper.showCancelableAlertDialog(
                this,
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.enablePipMode),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.enablePipModeDesc),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.cancel),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.ok),
                PlayerActivityCallbacks(this, 17)
            )
        }
    }

    /**
     * Handles only content and file URIs, and a null data URI does nothing. Each path is opened
     * with MediaMetadataRetriever, which throws for unreadable media, and then passed to
     * loadSubtitle. Any exception, including a null cursor, shows the error dialog with callback
     * kind 18.
     */
    private fun handleIncomingIntent(intent: Intent) {
        val intentData = intent.data
        intentData?.let {
            try {
                // Content URIs are resolved to file paths through the DATA column; a row whose
                // file does not exist skips only the probe.
                if (intentData.toString().startsWith("content")) {
                    // Content URI handling
                    val cursor: Cursor = contentResolver.query(
                        intentData, arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.TITLE), null, null, null
                    )!!
                    try {
                        val columnNumber: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                        while (cursor.moveToNext()) {
                            val file = File(cursor.getString(columnNumber))
                            if (file.exists()) {
                                MediaMetadataRetriever().apply {
                                    try {
                                        // The stream is closed by use and the retriever released
                                        // in finally, whether or not setDataSource succeeds.
                                        FileInputStream(file.absoluteFile).use { setDataSource(it.fd) }
                                    } finally {
                                        release()
                                    }
                                }
                            }
                            val path2: String = cursor.getString(columnNumber)
                            loadSubtitle(path2)
                        }
                    } finally {
                        cursor.close()  // Make sure to close the cursor to prevent memory leaks
                    }
                } else if (intentData.toString().startsWith("file")) {
                    val file = intentData.path?.let { it1 -> File(it1) }
                    if (file?.exists() == true) {
                        MediaMetadataRetriever().apply {
                            try {
                                FileInputStream(file.absoluteFile).use { setDataSource(it.fd) }
                            } finally {
                                release()
                            }
                        }
                        loadSubtitle(file.absolutePath)
                    }
                }
            } catch (e: Exception) {
                dialogHelper.showSimpleAlertDialog(
                    this@PlayerActivityVp,
                    getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.oops),
                    getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.somethingWentWrong),
                    getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.cancel),
                    getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.ok),
                    false,
                    PlayerActivityCallbacks(this@PlayerActivityVp, 18)
                )
            }
        }
    }


    var configController: BottomSheetDialog? = null
    /**
     * Volume before muting, written back by unmuting, enterPipMode and onDestroy.
     */
    var savedVolume2 = 0

    /**
     * Current speed, passed to the speed dialog.
     */
    var playbackSpeed: Float = 1f


    @JvmField
    var lastPositionMs = -1L
    var pendingShort: Short = 0

    /**
     * Routes an option tap by its type. The first hidePanels call closes any open landscape panel
     * and restarts playback unless the equalizer was chosen; the second call finds nothing left
     * open. Literal types are 2 A-B repeat, 6 speed, 7 equalizer, 10 brightness, 11 volume, 57
     * external player and 58 loop.
     */
    override fun onOptionClick(optionButtons: OptionButtons) {
        currentDialog?.dismiss()

        hidePanels(optionButtons.optionType != 7)

        hidePanels(true)
        when (optionButtons.optionType) {
            // A-B repeat toggles. When it is active, it is cleared and row entry 1 deselected;
            // otherwise the hide job stops and the range dialog opens with SeekRangeListener kind
            // 1. Without a video, nothing happens.
            2 -> {
                if (videoInfo != null) {
                    //ab mode dialog
                    if (videoInfo?.isAbModeSelected == true) {
                        resetAbMode()
                        playerTopOptionsAdapter.updateState(1, false)
                    } else {
                        hideControlsJob?.cancel()

                        val dialogHelper = getDialogHelper()
                        val listener =
                            SeekRangeListener(this, 1)
                        dialogHelper.showAbRepeatDialog(
                            this,
                            this,
                            listener
                        )

                    }
                }
            }

            EnumsInt.BACKGROUND_PLAY.value -> {
                toggleBackgroundPlay()
            }

            EnumsInt.POP_UP_PLAY.value -> {
                enterPipMode()
            }

            // Sleep timer dialog. Stored modes 0 to 5 (off and five presets) each highlight their
            // own button in blue, and mode 6 is the custom time from the pickers. The buttons
            // report their mode to SleepTimerClickListener, OK goes to PickerClickListener and the
            // two tabs go to DialogClickListener.
            EnumsInt.TIMER.value -> {
                getDialogHelper()
                val settings = preferences

                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.sleep_dialog)

                val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)
                val cancelImage = dialog.findViewById<ImageView>(R.id.cancel)

                val presetsBtn = dialog.findViewById<TextView>(R.id.presetsBtn)
                val customBtn = dialog.findViewById<TextView>(R.id.customBtn)


                val titleView = dialog.findViewById<TextView>(R.id.offBtn)
                val tenBtn = dialog.findViewById<TextView>(R.id.timer1Btn)
                val fifteenBtn = dialog.findViewById<TextView>(R.id.timer2Btn)
                val twentyBtn = dialog.findViewById<TextView>(R.id.timer3Btn)
                val thirtyMinBtn = dialog.findViewById<TextView>(R.id.timer4Btn)
                val fourtyFiveBtn = dialog.findViewById<TextView>(R.id.timer5Btn)

                val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
                val okBtn = dialog.findViewById<TextView>(R.id.okBtn)

                val presetsView = dialog.findViewById<ConstraintLayout>(R.id.presetsView)
                val customView = dialog.findViewById<ConstraintLayout>(R.id.customView)

                val hourNumPicker = dialog.findViewById<NumberPicker>(R.id.hourNumPicker)
                val minNumPicker = dialog.findViewById<NumberPicker>(R.id.minNumPicker)
                val secNumPicker = dialog.findViewById<NumberPicker>(R.id.secNumPicker)


                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 0
                ) {
                    titleView.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    titleView.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                }

                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 1
                ) {
                    tenBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    tenBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                }

                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 2
                ) {
                    fifteenBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    fifteenBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                }

                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 3
                ) {
                    twentyBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    twentyBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                }

                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 4
                ) {
                    thirtyMinBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    thirtyMinBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.whiteColor
                        )
                    )
                }

                if (settings.getInt(
                        EnumsString.CURRENT_SLEEP_TIMER_VALUE.value
                    )
                    == 5
                ) {
                    fourtyFiveBtn.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.blue
                        )
                    )
                } else {
                    fourtyFiveBtn.setTextColor(
                        ContextCompat.getColor(this, R.color.whiteColor)
                    )
                }


                val customHours = settings.prefs.getInt(
                    EnumsString.CUSTOM_HOUR.value, 1
                )

                val customMins = settings.prefs.getInt(
                    EnumsString.CUSTOM_MINS.value, 1
                )

                val customSecs = settings.prefs.getInt(
                    EnumsString.CUSTOM_SECS.value, 1
                )

                // Hours range from 1 to 12, and minutes and seconds from 1 to 60.
                hourNumPicker.maxValue = 12
                // Each picker starts at 1. Only when the stored mode is 6 do the saved custom
                // values become the pickers' shown values; otherwise they show 1, and a missing
                // saved value also reads as 1.
                hourNumPicker.minValue = 1
                hourNumPicker.value =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customHours
                    } else {
                        1
                    }

                minNumPicker.maxValue = 60
                minNumPicker.minValue = 1
                minNumPicker.value =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customMins
                    } else {
                        1
                    }

                secNumPicker.maxValue = 60
                secNumPicker.minValue = 1
                secNumPicker.value =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customSecs
                    } else {
                        1
                    }

                mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
                dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)


                mainLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.blackTransparent)


                presetsBtn.setOnClickListener(
                    DialogClickListener(
                        customView = customView,
                        presetsView = presetsView,
                        presetsBtn = presetsBtn,
                        context = this,
                        customBtn = customBtn,
                        buttonType = 0
                    )
                )

                customBtn.setOnClickListener(
                    DialogClickListener(
                        customView = customView,
                        presetsView = presetsView,
                        presetsBtn = presetsBtn,
                        context = this,
                        customBtn = customBtn,
                        buttonType = 1
                    )
                )
                titleView.setOnClickListener(
                    SleepTimerClickListener(this, settings, dialog)
                )
                tenBtn.setOnClickListener(
                    SleepTimerClickListener(settings, this, dialog, 1)
                )
                fifteenBtn.setOnClickListener(
                    SleepTimerClickListener(settings, this, dialog, 2)
                )
                twentyBtn.setOnClickListener(
                    SleepTimerClickListener(settings, this, dialog, 3)
                )
                thirtyMinBtn.setOnClickListener(
                    SleepTimerClickListener(settings, this, dialog, 4)
                )
                fourtyFiveBtn.setOnClickListener(
                    SleepTimerClickListener(settings, this, dialog, 5)
                )
                okBtn.setOnClickListener(
                    PickerClickListener(
                        settings = settings,
                        hourNumPicker = hourNumPicker,
                        minNumPicker = minNumPicker,
                        secNumPicker = secNumPicker,
                        context = this,
                        dialog = dialog,
                        buttonType = 0
                    )
                )
                cancelBtn.setOnClickListener(
                    DialogDismissListener(dialog, 1)
                )

                cancelImage.setOnClickListener(
                    DialogDismissListener(dialog, 0)
                )

                dialog.show()

            }

            // The speed dialog opens with the current speed, and the hide job stops while it is
            // up.
            6 -> {
                hideControlsJob?.cancel()

                val dialogHelper = getDialogHelper()
                val title = resources.getString(R.string.playbackSpeed)
                val listener =
                    SubtitleSearchCallback(this, 1)
                dialogHelper.showSpeedDialog(
                    this,
                    title,
                    playbackSpeed,
                    listener
                )
            }

            // The model is created once and kept. Portrait shows a bottom sheet whose dismissal
            // stores the settings, and the sheet is shown before bindEqualizer fills it. In
            // landscape, the hidePanels call above has just closed the panel, so it reopens and is
            // bound again on each tap.
            7 -> {
                if (equalizerModel == null) {
                    equalizerModel = EqualizerModel()
                }
                if (this.isPortrait()) {
                    val constraint =
                        layoutInflater.inflate(R.layout.equalizer_bottom_sheet, null, false)
                    val viewBinding = BottomSheetBinding.bind(constraint)
                    configController = BottomSheetDialog(this, R.style.AppBottomSheetTransparentDialogTheme)
                    configController?.setContentView(constraint)
                    configController!!.setCancelable(true)
                    configController?.setOnShowListener(
                        BottomSheetShowListener(0)
                    )
                    configController?.setOnDismissListener(
                        SheetDismissListener(viewBinding, this)
                    )
                    configController!!.show()
                    bindEqualizer(viewBinding)
                } else {
                    if (binding.landscapeEqualizerView.visibility == View.GONE) {
                        binding.landscapeEqualizerView.visibility = View.VISIBLE
                        bindEqualizer(null)
                    }
                }

                hideControls()

                // The window is laid out full screen again once the sheet or panel appears.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            }

            // Tries the Wi-Fi display settings, then the cast settings, and shows a toast if
            // neither opens.
            EnumsInt.MIRROR.value -> {
                try {
                    val intent = Intent("android.settings.WIFI_DISPLAY_SETTINGS")
                    this.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    try {
                        val intent = Intent("android.settings.CAST_SETTINGS")
                        this.startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            this,
                            this.resources.getString(R.string.deviceNotSupported),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            // Toggles the dimming overlay and row entry 0.
            EnumsInt.NIGHT_MODE.value -> {

                if (isNightMode) {
                    binding.nightModeView.visibility = View.GONE
                    isNightMode = false
                    playerTopOptionsAdapter.updateState(0, false)
                } else {
                    binding.nightModeView.visibility = View.VISIBLE
                    isNightMode = true
                    playerTopOptionsAdapter.updateState(0, true)
                }

            }

            // Brightness dialog, starting at the current percent, with callback kind 25.
            10 -> {

                hideControlsJob?.cancel()

                val dialogHelper = getDialogHelper()
                val listener =
                    PlayerActivityCallbacks(this, 25)
                dialogHelper.showBrightnessVolumeDialog(
                    this,
                    true,
                    brightnessPercent,
                    0,
                    this,
                    listener
                )
            }

            // Volume dialog, starting at the current stream index with the stream's max; it needs
            // audioManager from onResume.
            11 -> {

                hideControlsJob?.cancel()

                val dialogHelper = getDialogHelper()
                val running = audioManager!!.getStreamVolume(
                    AudioManager.STREAM_MUSIC
                )
                val maxValue = audioManager?.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC
                )
                val listener =
                    PlayerActivityCallbacks(this, 27)
                dialogHelper.showBrightnessVolumeDialog(
                    this,
                    false,
                    running,
                    maxValue,
                    this,
                    listener
                )
            }

            // Mute saves the current index in savedVolume2 and sets the volume to 0, and unmute
            // writes the saved index back; row entry 8 follows. setStreamVolume can throw
            // SecurityException, for example when the change would switch Do Not Disturb, and then
            // isMuted stays as it was.
            EnumsInt.MUTE.value -> {
                try {
                    if (isMuted) {
                        audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.let {
                            audioManager?.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                savedVolume2,
                                0
                            )
                            isMuted = false
                            playerTopOptionsAdapter.updateState(8, false)
                        }
                    } else {
                        audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.let {

                            // Remember the current volume before muting so it can be restored
                            savedVolume2 = audioManager?.getStreamVolume(
                                AudioManager.STREAM_MUSIC
                            )
                                ?: 2

                            audioManager?.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                0,
                                0
                            )
                            isMuted = true

                            playerTopOptionsAdapter.updateState(8, true)
                        }
                    }

                }catch (e: SecurityException){
                    // volume change not permitted; ignore
                }
            }

            // Grabs a frame near the current time. The player time is treated as milliseconds and
            // multiplied by 1000 into the microseconds getFrameAtTime expects, so 12,345 becomes
            // 12,345,000. Failures leave bitmap null, and callback kind 28 receives it either way.
            // Requires videoInfo.
            EnumsInt.SCREENSHOT.value -> {
                val videoInfo = videoInfo!!
                val uri = Uri.parse(videoInfo.videoPath)
                val currentTime = player.currentTime()
                val micTime = currentTime * 1000

                val listener =
                    PlayerActivityCallbacks(this, 28)

                val retriever = MediaMetadataRetriever()
                var bitmap: Bitmap? = null
                try {
                    retriever.setDataSource(this, uri)
                    bitmap = retriever.getFrameAtTime(micTime)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } finally {
                    try {
                        retriever.release()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }
                listener.invoke(bitmap)
            }

            // Lists the current media's tracks that have a known language, skipping und
            // (undetermined) and languages already listed. An entry is selected when its index
            // equals the player's current audio track, and an empty result gets a single default
            // entry at index 0.
            EnumsInt.SOUND_TRACK.value -> {
                getDialogHelper()
                val title = resources.getString(R.string.selectAudioTrack)
                val media1 = player.mediaPlayer.media!!
                val alertDialog2 = player.mediaPlayer.audioTrack
                val dialog = Dialog(this)

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.selelecting_track_dialog)
                val title1 = dialog.findViewById<TextView>(R.id.title)
                val tracksRecycler = dialog.findViewById<RecyclerView>(R.id.tracksRecycler)

                val mainLayout = dialog.findViewById<RelativeLayout>(R.id.mainLayout)

                title1.text = title

                mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
                dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)

                mainLayout.backgroundTintList = ContextCompat.getColorStateList(this, R.color.blackTransparent)


                val list: ArrayList<TrackSelection> = ArrayList()
                for (i in 0 until media1.trackCount) {
                    val media = media1.getTrack(i)
                    if (media.language != null) {
                        if (media.language != "und") {
                            var shouldAdd = false

                            // shouldAdd becomes true when the language is already listed, and the
                            // entry is then skipped.
                            if (list.isNotEmpty()) {
                                for (j in list) {
                                    if (j.trackLanguageName == media.language) {
                                        shouldAdd = true
                                        break
                                    }
                                }
                            }
                            if (!shouldAdd) {
                                list.add(
                                    TrackSelection(
                                        trackLanguageName = media.language,
                                        isSelected =
                                        if (alertDialog2 != null) {
                                            (alertDialog2 == i)
                                        } else {
                                            false
                                        },
                                        trackIndex = i
                                    )
                                )
                            }
                        }
                    }
                }

                if (list.size == 0) {
                    val defaultStr = resources.getString(R.string.defaultTrack)
                    list.add(
                        TrackSelection(
                            trackLanguageName = defaultStr,
                            isSelected = true,
                            trackIndex = 0
                        )
                    )
                }

                val adapter =
                    OptionsListAdapter(list, this, dialog, 1)
                tracksRecycler.adapter = adapter
                adapter.notifyDataSetChanged()
                dialog.show()
            }

            EnumsInt.SUBTITLES.value -> {
            }

            EnumsInt.SCROLL_TO_START.value -> {
                binding.controls.optionsRecycler.smoothScrollToPosition(0)
            }

            EnumsInt.SUBTITLE_CUSTOMIZATION.value -> {
                configureSubtitleStyle()
            }

            // isActive is cleared so that the pause caused by opening the external player does not
            // start the pop-up player.
            57 -> {
                if (videoInfo != null) {
                    isActive = false
                    openVideoInExternalPlayer(
                        this,
                        videoInfo!!
                    )
                }
            }

            // Loop toggles backgroundPlay and row entry 12.
            58 -> {
                if (backgroundPlay) {
                    backgroundPlay = false
                    playerTopOptionsAdapter.updateState(12, false)
                } else {
                    backgroundPlay = true
                    playerTopOptionsAdapter.updateState(12, true)
                }
            }

        }

    }

    var videoJob: Job? = null

    /**
     * Resumes through resumePlaybackCoroutine on IO, passing isSubsFile through; only launch
     * failures are logged here.
     */
    fun startPlaybackCoroutine(isSubsFile: Boolean) {
        try {
            lifecycleScope.launch(Dispatchers.IO) { resumePlaybackCoroutine(this@PlayerActivityVp, isSubsFile) }
        } catch (e: Exception) {
            Log.e("CHECK_MEDIA_PLAYER_EXCEPTION", "" + e.message)
        }
    }


    /**
     * @param mIsNextOrPrevious
     */
    fun resetPlayback(mIsNextOrPrevious: Boolean) {
        // Advances to the next video. With mIsNextOrPrevious set, the current position is saved
        // first through callback 19. The index always moves forward, then the video is taken from
        // the session log, the current media is stopped and the new one is loaded.
        if (videoInfo != null) {
            if (mIsNextOrPrevious) {
                loadVideos(PlayerActivityCallbacks(this, 19))
            }
            moveToNextIndex(true)
            loadCurrentVideo()
            loadVideoInfo()
            loadVideoMetadata()
        }
    }

    override fun onVideoLayoutChanged() {
        PlaybackState.sessionLog
        PlayerHelper.setSleepTimer(0L, getPreferences(), this)
    }


    /**
     * Stops the current media through stopPlayerRoutine on IO and does not wait for the stop.
     */
    fun loadVideoInfo() {
        lifecycleScope.launch(Dispatchers.IO) { stopPlayerRoutine() }
    }

    override fun onPlaybackStopped() {
    }

    fun showPermissionDialog() {
        val string = resources.getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.permissionRequireNew)
        val string1 =  resources.getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.permissionMessageNew)
        val t2 =  resources.getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.cancel)
        val ok =  resources.getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.ok)
        val logMessage = PlayerActivityCallbacks(this, 22)
        dialogHelper.showPermissionDialog(this, string, string1, t2, ok, logMessage)
    }


    /**
     * This method handles the loading view
     */
    override fun showLoadingView() {
        // Shows the loading view, then runs callback kind 16 on the main thread.
        val loadingView = binding.loadingView as ConstraintLayout
        AppUtils.makeVisible(loadingView)
        AppUtils.runOnMain(this, (PlayerActivityCallbacks(this, 16)))
    }

    /**
     * Stores the equalizer state as an EqualizerPreset, and does nothing without equalizerModel.
     * With checkEqualizer1 true, the bands, bass and 3D are reset to 0; otherwise bass and 3D are
     * read from the given sheet's bars. The old stored preset is removed before the new one is
     * written.
     */
    fun applyEqualizerPreset(
        checkEqualizer1: Boolean,
        mBindingBottomSheet: BottomSheetBinding
    ) {
        equalizerModel?:return
            val preset = EqualizerPreset()
            if (checkEqualizer1) {
                for (i in 0..4) {
                    equalizerModel!!.seekbarProgress[i] = 0
                }
            }
            // bass strength and reverb preset are read but not stored in the preset
            equalizerModel!!.bassStrength
            preset.presetPos = equalizerModel!!.presetPos
            equalizerModel!!.reverbPreset
            preset.seekbarPos = equalizerModel!!.seekbarpos
            preset.bassProgress = if (checkEqualizer1) 0 else {
                (mBindingBottomSheet.bassSeekBar
                        ?: binding.bassSeekBar).progress
            }
            preset.controller3DProgress =
                if (checkEqualizer1) 0 else (mBindingBottomSheet.virtualizerSeekBar
                        ?: binding.virtualizerSeekBar).progress
            preferences.removeVideoPreset()
            preset.seekbarProgress = equalizerModel!!.seekbarProgress
            preferences.putVideoEqualizer(preset)
    }


    /** After the user lets go of the seek bar: play from its position and restart the progress updates. */
    fun progressLoop(seekBar: android.widget.SeekBar) {
        seekToTime(seekBar.progress.toLong())
        restartPlaybackJob()
    }

    /**
     * Keeps a single delayedRefresh job on IO, which each seek and each newly playing media cancel
     * and restart.
     */
    fun restartPlaybackJob() {
        playbackJob?.cancel()
        playbackJob = lifecycleScope.launch(Dispatchers.IO) { delayedRefresh() }
    }
}
