package com.example.videoplayer.views.activities

import app.adapters.OptionsListAdapter
import app.adapters.PlayerOptionsAdapter
import app.adapters.VideoListAdapter
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callbacks.PlaybackListener
import callbacks.PlayerControls
import callbacks.VideoOptionListener
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.EqualizerModel
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.TrackSelection
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.databinding.BottomSheetBinding
import app.databinding.PlayerActivityBinding
import events.PlayerEventListener
import g.k_2
import ke.r1_2
import ke.z0_2
import ke.z_2
import app.listeners.BottomSheetShowListener
import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerActivityCallbacks
import app.listeners.SeekRangeListener
import app.listeners.SheetDismissListener
import app.listeners.SubtitleSearchCallback
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import playback.MediaPlayerWrapper
import app.ui.media.VideoOptionsSheet
import app.ui.DialogClickListener
import app.ui.DialogDismissListener
import app.ui.PickerClickListener
import app.ui.SleepTimerClickListener
import utils.isPortrait
import utils.openVideoInExternalPlayer

class PlayerActivityVp :
    k_2(),
    IVLCVout.OnNewVideoLayoutListener,
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener,
    VideoOptionListener,
    AudioManager.OnAudioFocusChangeListener,
    PlayerControls,
    MediaPlayer.EventListener,
    PlaybackListener,
    PlayerEventListener {

    var currentDialog: VideoOptionsSheet? = null
    var configController: BottomSheetDialog? = null
    var hideControlsJob: r1_2? = null
    var isNightMode = false
    var brightnessPercent = 0
    /**
     * Holds the music-stream volume taken just before muting so unmuting can restore it.
     */
    var savedVolume2 = 0

    var audioManager: AudioManager? = null
    var isSeeking: Boolean = false

    var gestureHelper: VideoListAdapter? = null
    lateinit var binding: PlayerActivityBinding
    var lastMotionEvent: MotionEvent? = null
    var backgroundPlay = false
    var equalizerModel: EqualizerModel? = null
    var videoInfo: VideosInfo? = null

    var aspectRatioJob: z0_2? = null
    lateinit var player: MediaPlayerWrapper

    var currentIndex = 0

    var cachedBoolean: Boolean? = null

    var isMuted = false

    var isActive = true

    /**
     * 1f is normal playback speed; this is the value passed to the speed dialog.
     */
    var playbackSpeed: Float = 1f
    var isAutoRotateEnabled = true

    lateinit var playerTopOptionsAdapter: PlayerOptionsAdapter


    /**
     * -1 is the starting value before any position is stored.
     */
    var lastPositionMs = -1L
    var pendingShort: Short = 0
    var isLandscape = false

    lateinit var backgroundServiceReceiver: PlaybackBroadcastReceiver
    lateinit var adEventSink: PlaybackBroadcastReceiver

    /**
     * Dismisses any open options sheet before handling the choice, so only one dialog or panel is
     * open at a time.
     */
    override fun onOptionClicked(optionButtons: OptionButtons) {
        currentDialog?.dismiss()

        // Option 7 (equalizer) is the only case that passes false here.
        hidePanels(optionButtons.optionType != 7)

        hidePanels(true)
        // Branches mix raw numbers and EnumsInt values, and Kotlin takes the first branch that
        // matches, so if an enum value ever equalled an earlier literal, that earlier branch would
        // run instead.
        when (optionButtons.optionType) {
            2 -> {
                if (videoInfo != null) {
                    //ab mode dialog
                    if (videoInfo?.isAbModeSelected == true) {
                        resetAbMode()
                        playerTopOptionsAdapter.updateState(1, false)
                    } else {
                        hideControlsJob?.a(null)

                        val dialogHelper = getDialogHelper()
                        val listener =
                            SeekRangeListener(
                                activity = this,
                                seekbarNum = 1
                            )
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

            EnumsInt.TIMER.value -> {

                getDialogHelper()
                val settings = getPlaybackStore()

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


                // CURRENT_SLEEP_TIMER_VALUE 0 highlights the off button and 1 to 5 highlight the
                // matching preset, so at most one of these six is blue; 6 means a custom time and
                // leaves all of them white.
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

                // Hours run up to 12 and minutes and seconds up to 60; the maximum is set before
                // the minimum on every picker.
                hourNumPicker.maxValue = 12
                // Only when the stored mode is 6 do the saved custom values become each picker's
                // lower bound; otherwise the bound is 1, and a missing saved value also reads as
                // 1.
                hourNumPicker.minValue =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customHours
                    } else {
                        1
                    }

                minNumPicker.maxValue = 60
                minNumPicker.minValue =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customMins
                    } else {
                        1
                    }

                secNumPicker.maxValue = 60
                secNumPicker.minValue =
                    if (settings.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value) == 6) {
                        customSecs
                    } else {
                        1
                    }

                mainLayout.setBackgroundResource(R.drawable.square_black_transparent)
                dialog.window!!.setBackgroundDrawableResource(R.drawable.square_black_transparent)


                mainLayout.backgroundTintList = z_2.G(
                    R.color.blackTransparent,
                    this
                )


                // buttonType 0 is wired to the presets tab and 1 to the custom tab; both listeners
                // get the same views so either can switch between them.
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
                // The off button passes no buttonType and relies on the listener's default.
                titleView.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                    )
                )
                // Preset buttons pass buttonType 1 to 5, the same numbers that select their
                // highlight above.
                tenBtn.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                        buttonType = 1
                    )
                )
                fifteenBtn.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                        buttonType = 2
                    )
                )
                twentyBtn.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                        buttonType = 3
                    )
                )
                thirtyMinBtn.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                        buttonType = 4
                    )
                )
                fourtyFiveBtn.setOnClickListener(
                    SleepTimerClickListener(
                        context = this,
                        settings = settings,
                        dialog = dialog,
                        buttonType = 5
                    )
                )
                // The OK button reads the three pickers, so it applies the custom time rather than
                // a preset.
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
                // The text cancel button and the cancel image share a listener type, told apart by
                // buttonType 1 and 0.
                cancelBtn.setOnClickListener(
                    DialogDismissListener(
                        dialog = dialog,
                        buttonType = 1
                    )
                )

                cancelImage.setOnClickListener(
                    DialogDismissListener(
                        dialog = dialog,
                        buttonType = 0
                    )
                )

                dialog.show()

            }

            6 -> {
                hideControlsJob?.a(null)

                val dialogHelper = getDialogHelper()
                val title = resources.getString(R.string.playbackSpeed)
                val listener =
                    SubtitleSearchCallback(
                        activity = this,
                        color = 1
                    )
                // The dialog starts at the current playbackSpeed, 1f being normal speed.
                dialogHelper.showSpeedDialog(
                    this,
                    title,
                    playbackSpeed,
                    listener
                )
            }

            7 -> {
                // The model is created once and reused on later openings.
                if (equalizerModel == null) {
                    equalizerModel = EqualizerModel()
                }
                // Portrait shows the equalizer in a bottom sheet; landscape shows the inline view
                // in the layout.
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
                        SheetDismissListener(
                            sheetBinding = viewBinding,
                            activity = this
                        )
                    )
                    configController!!.show()
                    // Bound after show, using the sheet's own binding; the dismiss listener holds
                    // the same binding.
                    bindEqualizer(viewBinding)
                } else {
                    // The landscape view is bound only when it was hidden, so repeated taps do not
                    // rebind it.
                    if (binding.landscapeEqualizerView.visibility == View.GONE) {
                        binding.landscapeEqualizerView.visibility = View.VISIBLE
                        bindEqualizer(null)
                    }
                }

                hideControls()

                // Lets the layout extend under the status and navigation bars while the equalizer
                // is open.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            }

            EnumsInt.MIRROR.value -> {
                try {
                    // Wireless display settings are tried first; if no activity handles them, cast
                    // settings are tried, and only when that also fails is the unsupported toast
                    // shown.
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

            EnumsInt.NIGHT_MODE.value -> {

                // Toggles the overlay and keeps the top options adapter at index 0 in step with
                // isNightMode.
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

            10 -> {

                hideControlsJob?.a(null)

                val dialogHelper = getDialogHelper()
                val listener =
                    PlayerActivityCallbacks(
                        activity = this,
                        volume = 25
                    )
                // Brightness is passed as a percentage with 0 as the max, while the volume branch
                // passes the stream's real max; the listener codes 25, 27 and 28 keep the
                // brightness, volume and screenshot callbacks apart.
                dialogHelper.showBrightnessVolumeDialog(
                    this,
                    true,
                    brightnessPercent,
                    0,
                    this,
                    listener
                )
            }

            11 -> {

                hideControlsJob?.a(null)

                val dialogHelper = getDialogHelper()
                // Reads the current music-stream level so the dialog starts where the device
                // volume is.
                val running = audioManager!!.getStreamVolume(
                    AudioManager.STREAM_MUSIC
                )
                val maxValue = audioManager?.getStreamMaxVolume(
                    AudioManager.STREAM_MUSIC
                )
                val listener =
                    PlayerActivityCallbacks(
                        activity = this,
                        volume = 27
                    )
                dialogHelper.showBrightnessVolumeDialog(
                    this,
                    false,
                    running,
                    maxValue,
                    this,
                    listener
                )
            }

            EnumsInt.MUTE.value -> {
                try {
                    if (isMuted) {
                        audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.let {
                            // Flags 0 changes the volume without showing the system volume panel.
                            audioManager?.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                savedVolume2,
                                0
                            )
                            isMuted = false
                            playerTopOptionsAdapter.updateState(8, false)
                        }
                    } else {
                        // The max-volume lookup only runs when audioManager is non-null; its value
                        // is unused.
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
                            // isMuted flips only after setStreamVolume returns, so a
                            // SecurityException leaves the flag and the adapter state unchanged.
                            isMuted = true

                            playerTopOptionsAdapter.updateState(8, true)
                        }
                    }

                }catch (e: SecurityException){
                    // volume change not permitted; ignore
                }
            }

            EnumsInt.SCREENSHOT.value -> {
                val videoInfo = videoInfo!!
                val uri = Uri.parse(videoInfo.videoPath)
                val currentTime = player.currentTime()
                // The player time is in milliseconds and getFrameAtTime expects microseconds, so
                // 12,345 ms becomes 12,345,000 µs; without the factor the frame would come from
                // near the start of the video.
                val micTime = currentTime * 1000

                val listener =
                    PlayerActivityCallbacks(
                        activity = this,
                        volume = 28
                    )

                val retriever = MediaMetadataRetriever()
                var bitmap: Bitmap? = null
                try {
                    retriever.setDataSource(this, uri)
                    // With only a time argument the retriever returns the nearest sync frame, so
                    // the captured image can differ slightly from what is on screen.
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
                // The listener is always invoked, with a null bitmap if the data source or frame
                // lookup threw.
                listener.invoke(bitmap)
            }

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

                mainLayout.backgroundTintList = z_2.G(
                    R.color.blackTransparent,
                    this
                )


                val list: ArrayList<TrackSelection> = ArrayList()
                for (i in 0 until media1.trackCount) {
                    val media = media1.getTrack(i)
                    if (media.language != null) {
                        // Tracks with a null language or the ISO 639 code "und" (undetermined) are
                        // never listed.
                        if (media.language != "und") {
                            // This flag becomes true when the language is already in the list, and
                            // the track is then skipped, so only the first track per language is
                            // offered.
                            var shouldAdd = false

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
                                        isTrackSelected =
                                        if (alertDialog2 != null) {
                                            (alertDialog2 == i)
                                        } else {
                                            false
                                        },
                                        trackId = i
                                    )
                                )
                            }
                        }
                    }
                }

                // When no track has a usable language, a single default entry with trackId 0 is
                // shown as selected, so the list is never empty.
                if (list.size == 0) {
                    val defaultStr = resources.getString(R.string.defaultTrack)
                    list.add(
                        TrackSelection(
                            trackLanguageName = defaultStr,
                            isTrackSelected = true,
                            trackId = 0
                        )
                    )
                }

                val adapter =
                    OptionsListAdapter(
                        list = list,
                        context =
                        this,
                        dialog = dialog,
                        buttonType = 1
                    )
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

            57 -> {
                if (videoInfo != null) {
                    // isActive is cleared before the external player is launched.
                    isActive = false
                    openVideoInExternalPlayer(
                        this,
                        videoInfo!!
                    )
                }
            }

            58 -> {
                // Flips backgroundPlay and mirrors it in the adapter at index 12.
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

}
