package com.example.videoplayer.views.activities

import android.content.IntentFilter
import android.graphics.PixelFormat
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlayerOptionsAdapter
import app.adapters.VideoListAdapter
import app.databinding.PlayerActivityBinding
import helpers.AppUtils
import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerActivityCallbacks
import app.listeners.PlayerControlClickListener
import app.listeners.PlayerGestureListener
import app.listeners.PlayerTouchListener
import app.listeners.SeekBarListener
import app.listeners.YouTubeOverlayShower
import utils.AudioEffectState
import app.ui.DebouncedClickListener
import utils.LayoutChangeListener
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import interfaces.PlayerControls
import interfaces.PlayerUiListener
import interfaces.VideoOptionListener
import callbacks.PlayerEventListener
import vlc.MediaPlayerWrapper
import java.util.ArrayList

/**
 * Playback screen built on LibVLC. The activity is itself the listener for gestures, pinch
 * scaling, audio focus, VLC video layout and player events, so those callbacks all land on this
 * instance.
 */
class PlayerActivityVp : AppCompatActivity(), IVLCVout.OnNewVideoLayoutListener, GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, PlayerUiListener, PlayerEventListener{

    private lateinit var binding: PlayerActivityBinding
    private lateinit var playerTopOptionsAdapter: PlayerOptionsAdapter
    lateinit var playerOptionsAdapter: VideoListAdapter
    private lateinit var playerotherOptionsAdapter: VideoListAdapter
    private lateinit var landscapePlaylistAdapter: VideoListAdapter
    private lateinit var playlistLayoutManager: LinearLayoutManager

    private var lastMotionEvent: MotionEvent? = null
    var backgroundPlay = false
    var videoInfo: VideosInfo? = null
    var currentTrackSelected: String? = null

    private lateinit var libVLC: LibVLC
    var audioSessionId = 0
    private lateinit var player: MediaPlayerWrapper
    private var currentIndex = 0

    private lateinit var gestureDetector: GestureDetector
    var scaleDetector: ScaleGestureDetector? = null
    var gestureDetector2: GestureDetector? = null
    private var cachedBoolean: Boolean? = null

    var isMuted = false
    var mediaType = EnumsString.ERROR.value
    var listName: String = ""
    private var isFinishingByUser = false
    private var isLocked = false


    var isControlsVisible = true

    private val optionButtons = ArrayList<OptionButtons>()
    val uiHandler: Handler = Handler()
    var isSubtitleVisible = false

    var isLandscape = false


    private val backgroundServiceReceiver = PlaybackBroadcastReceiver(this)

    /**
     * Enabled from creation, so back always finishes the activity rather than falling through to
     * the default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private val playerControlsReceiver = PlaybackBroadcastReceiver(this)

    private val layoutChangeListener = LayoutChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        binding = PlayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps a detector already held by this instance and creates one only when the field is
        // null. Both detectors report to this activity's own gesture and scale callbacks.
        scaleDetector = scaleDetector ?: ScaleGestureDetector(this, this)
        gestureDetector2 = gestureDetector2 ?: GestureDetector(this, this)
        // A separate detector whose events go to PlayerGestureListener rather than to this
        // activity.
        gestureDetector = GestureDetector(this, PlayerGestureListener(this))

        // libVLC is lateinit and is read on the next line, so it must be assigned by this point or
        // the read throws UninitializedPropertyAccessException.
        setupVlcOptions()
        player = MediaPlayerWrapper(libVLC).also {
            // Player events are delivered back here through the callback.
            it.callback = this
        }
        // Added before attachViews, so any layout change that follows attaching the views reaches
        // layoutChangeListener.
        binding.playerView.addOnLayoutChangeListener(layoutChangeListener)
        player.attachViews(
            binding.playerView,
            binding.surfaceViewSubtitle,
            this
        )

            // Chooses the skip-button icons from the stored skip time. A stored 0 or the default
            // value gives the 10-second icons, and the four timer values map to the 15, 20, 30 and
            // 45 icons. Any other value loads nothing, so the layout's own icons stay.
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


        // Entry from inside the app. The video object, "type" and "typeName" are required here: if
        // any is missing, the cast or !! throws and creation fails.
        if(intent.getStringExtra("intentType") != null && intent.getStringExtra("intentType")?.equals("openFromApp", ignoreCase = false) == true){
            videoInfo = intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo
            mediaType = intent.getStringExtra("type")!!
            listName = intent.getStringExtra("typeName")!!
            // While the background service runs, the current state is requested from the
            // repository instead of fetching data again.
            if (AppUtils.isServiceRunning(this, BackgroundPlayServiceVp::class.java)) {
                getVideoQueryViewModel().repository.requestCurrentState(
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
            // Any other or missing intentType goes through the storage permission check before
            // playing.
            checkStoragePermissionAndPlay()
        }

        // Runs on every entry path, after videoInfo, mediaType and listName have been set by the
        // branch taken.
        loadCurrentSource()

        // The integer picks the action inside each listener, so a code must stay paired with its
        // button. Next and previous are debounced so repeated taps do not skip several items.
        binding.controllerPlayer.playPauseBtn.setOnClickListener(PlayerControlClickListener(this, 0))
        binding.controllerPlayer.backBtn.setOnClickListener(PlayerControlClickListener(this, 4))
        binding.controllerPlayer.subsBtn.setOnClickListener(PlayerControlClickListener(this, 5))
        binding.controllerPlayer.playlistBtn.setOnClickListener(PlayerControlClickListener(this, 6))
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
        binding.controllerPlayer.seekBarProgress.setOnSeekBarChangeListener(SeekBarListener(this,4))

        binding.frameLayoutVideoSurface.setOnTouchListener(PlayerTouchListener(this, 1))

        binding.youtubeOverlay.w = YouTubeOverlayShower(this, 1)

        // Local broadcast receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            playerControlsReceiver, IntentFilter(EnumsString.VIDEO_PLAYER_CONTROLS.value)
        )

        // Top options

        optionButtons.clear()
        // The list is cleared first, so it holds exactly these 13 entries in this order. Some ids
        // are enum values and others are bare numbers; the adapter receives whichever is given
        // here.
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.nightMode),
                R.drawable.night_mode_icon, EnumsInt.NIGHT_MODE.value, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.abRepeat),
                R.drawable.ab_repeat_icon, 2, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.popUpPlay),
                R.drawable.pop_play_icon, EnumsInt.POP_UP_PLAY.value, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.equalizer),
                R.drawable.equalizer_icon, 7, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.mirror),
                R.drawable.mirror_icon, EnumsInt.MIRROR.value, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.volume),
                R.drawable.volume_icon, 11, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.brightness),
                R.drawable.brightness_icon, 10, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.screenshot),
                R.drawable.camera_icon, EnumsInt.SCREENSHOT.value, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.mute),
                R.drawable.mute_icon, EnumsInt.MUTE.value, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.backgroundPlay),
                R.drawable.headphones_icon, EnumsInt.BACKGROUND_PLAY.value, checkSelected = backgroundPlay
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.speed),
                R.drawable.speed_icon, 6, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.share),
                R.drawable.share_icon, 57, checkSelected = false
            )
        )
        optionButtons.add(
            OptionButtons(
                resources.getString(R.string.loop_),
                R.drawable.loop_once, 58, checkSelected = backgroundPlay
            )
        )
        // Horizontal strip of options along the top controls.
        playlistLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.controllerPlayer.topOptionsRecycler.layoutManager = playlistLayoutManager
        // Only right padding is added, which leaves space after the last option.
        binding.controllerPlayer.topOptionsRecycler.setPadding(0, 0, resources.getDimension(R.dimen.top_recycler_padding).toInt(), 0)
        playerTopOptionsAdapter = PlayerOptionsAdapter(this)
        playerTopOptionsAdapter.options = optionButtons
        playerTopOptionsAdapter.notifyDataSetChanged()
        binding.controllerPlayer.topOptionsRecycler.adapter = playerTopOptionsAdapter
        // Starts at the last option. With 13 entries, that is position 12.
        binding.controllerPlayer.topOptionsRecycler.scrollToPosition(optionButtons.size-1)
        binding.controllerPlayer.topOptionsRecycler.addOnScrollListener(androidx.recyclerview.widget.m_2(this, 1))

        // Adapters
        playerOptionsAdapter = VideoListAdapter(this, 2)
        playerotherOptionsAdapter = VideoListAdapter(this, 2)
        // Unlike the two adapters above, this one is built from the shared
        // AudioEffectState.playlist.
        landscapePlaylistAdapter = VideoListAdapter(AudioEffectState.playlist, this)
        binding.playOptionsRecycler.adapter = playerOptionsAdapter
        binding.othersOptionsRecycler.adapter = playerotherOptionsAdapter
        binding.availableVideosRecycler.adapter = landscapePlaylistAdapter
        landscapePlaylistAdapter.notifyDataSetChanged()

        restartPositionJob()
        initPlayerUi()

        // The subtitle surface sits in the media overlay layer above the video surface. Its
        // translucent format lets the video show through wherever no subtitle is drawn.
        binding.surfaceViewSubtitle.setZOrderMediaOverlay(true)
        binding.surfaceViewSubtitle.holder.setFormat(PixelFormat.TRANSLUCENT)
        Log.e("cscdsas", "configureSubtitleSurface")
        applyScreenSettings(this,false, false)

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

    }


}
