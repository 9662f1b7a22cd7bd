package com.example.videoplayer.views.activities

import app.listeners.EqualizerSeekBarListener
import app.listeners.EqualizerToggleListener
import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerActivityCallbacks
import app.listeners.PlayerControlClickListener2
import app.listeners.PlayerPauseCoroutine
import app.listeners.SeekBarListener
import android.content.Intent
import android.database.Cursor
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.VideoListAdapter
import com.bumptech.glide.c_2
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.EqualizerModel
import com.example.videoplayer.others.models.TrackSelection
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import g.BaseActivity
import ie.m_2
import app.databinding.BottomSheetBinding
import app.databinding.PlayerActivityBinding
import java.io.File
import java.io.FileInputStream
import ke.h0_2
import ke.r1_2
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import r4.EqualizerPreset
import t4.PlaybackCallbacks
import t4.PlayerControls
import t4.VideoOptionListener
import app.ui.DialogHelper
import app.ui.PlaybackState
import x4.MediaPlayerWrapper
import y4.PlayerEventListener

class PlayerActivityVp : BaseActivity(), IVLCVout.OnNewVideoLayoutListener,
    GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener,
    VideoOptionListener, AudioManager.OnAudioFocusChangeListener, PlayerControls,
    MediaPlayer.EventListener, PlaybackCallbacks, PlayerEventListener {


    private var linearLayoutManager: LinearLayoutManager? = null
    private var lastSeekPosition = 0L
    private var hideControlsJob: r1_2? = null
    private var isFinishingByUser = false
    private var audioManager: AudioManager? = null
    private var isMultiTouch = false
    private var gestureHelper: VideoListAdapter? = null
    private lateinit var binding: PlayerActivityBinding
    private var lastMotionEvent: MotionEvent? = null
    private var equalizerModel: EqualizerModel? = null
    private lateinit var equalizerPoints: FloatArray
    private var currentTrackSelected: String? = null
    private var audioSessionId: Int = 0
    private var videoUri: Uri? = null
    private lateinit var player: MediaPlayerWrapper
    private var isTapConsumed = false
    private var cachedBoolean: Boolean? = null
    private var isMuted = false
    private var savedVolume2 = 0
    private val handler = Handler()
    private val seekBars = arrayOfNulls<SeekBar>(5)
    private var bandIndex: Short = 0
    private val adEventSink = PlaybackBroadcastReceiver(this)


    private fun bindEqualizer(equalizerBinding: BottomSheetBinding?) {

        // The switch is restored before EqualizerToggleListener is attached further down, so
        // setting it here triggers no toggle callback.
        if (equalizerBinding != null)
            equalizerBinding.b.isChecked = n2.AppUtils.j(preferences)
        else
            (binding.Z as SwitchCompat).isChecked = n2.AppUtils.j(preferences)

        // With no saved preset, neither the sliders nor the bands are set up, and
        // PlaybackState.equalizer is not created here. The listeners below are still attached.
        val savedPreset = preferences.d() as EqualizerPreset?

        savedPreset?.let {
            if (equalizerBinding != null) {
                // The two extra sliders use a fixed 0..20 scale, and the saved values c and d are
                // restored into it.
                equalizerBinding.a.max = 20
                equalizerBinding.m.max = 20
                equalizerBinding.a.progress = savedPreset.c
                equalizerBinding.m.progress = savedPreset.d
            } else {
                (binding.I as SeekBar).max = 20
                (binding.J as SeekBar).max = 20
                (binding.I as SeekBar).progress = savedPreset.c
                (binding.J as SeekBar).progress = savedPreset.d
            }
            // The tabs are styled from the same "videoPreset" value that selectPreset receives
            // below.
            updateTabStyles(preferences.c("videoPreset"), equalizerBinding)

            val savedLevels = savedPreset.e
            val referenceFrequencies: IntArray = savedPreset.a
            // Exactly five bands are bound. savedPreset.a and savedPreset.e must hold at least
            // five entries, or the loops below throw ArrayIndexOutOfBoundsException.
            equalizerPoints = FloatArray(5)

            // The Equalizer is kept in PlaybackState and built once on audioSessionId, so binding
            // again reuses the same effect instead of attaching a second one to the session.
            if (PlaybackState.equalizer == null) {
                PlaybackState.equalizer = Equalizer(0, audioSessionId)
            }


            val equalizer = PlaybackState.equalizer!!
            val lowerEqualizerBandLevel = equalizer.bandLevelRange[0]
            val upperEqualizerBandLevel = equalizer.bandLevelRange[1]

            if (equalizerBinding != null) {

                for (i in 0 until 5) {
                    val band = i.toShort()
                    val seekBar = (when (i) {
                        0 -> equalizerBinding.g
                        1 -> equalizerBinding.h
                        2 -> equalizerBinding.i
                        3 -> equalizerBinding.j
                        4 -> equalizerBinding.k
                        else -> SeekBar(this)
                    })

                    seekBars[i] = seekBar
                    seekBar.id = i
                    // The bar runs from 0 to the span of the device's band-level range, so the
                    // listener must add lowerEqualizerBandLevel back to get a level. For example,
                    // a range of -1500..1500 millibels gives max 3000, and progress 1500 means 0
                    // mB.
                    seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
                    equalizerPoints[i] = referenceFrequencies[i].toFloat()
                    // Saved progress is set before the listener is attached, so restoring the
                    // preset does not fire EqualizerSeekBarListener or re-apply levels.
                    seekBar.progress = savedLevels[i]
                    // equalizerModel must already be set whenever a saved preset exists; it
                    // mirrors the bar positions.
                    equalizerModel!!.seekbarProgress[i] = savedLevels[i]
                    seekBar.setOnSeekBarChangeListener(
                        EqualizerSeekBarListener(
                            band, lowerEqualizerBandLevel, this,
                            referenceFrequencies, equalizerBinding, type = 0
                        )
                    )
                }
            } else {
                for (i in 0 until 5) {
                    val band = i.toShort()
                    val seekBar = (when (i) {
                        0 -> this.binding.e0 as VerticalSeekBar
                        1 -> this.binding.f0 as VerticalSeekBar
                        2 -> this.binding.g0 as VerticalSeekBar
                        3 -> this.binding.h0 as VerticalSeekBar
                        4 -> this.binding.i0 as VerticalSeekBar
                        else -> SeekBar(this)
                    })

                    seekBars[i] = seekBar
                    seekBar.id = i
                    seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
                    equalizerPoints[i] = referenceFrequencies[i].toFloat()
                    seekBar.progress = savedLevels[i]
                    equalizerModel!!.seekbarProgress[i] = savedLevels[i]
                    seekBar.setOnSeekBarChangeListener(
                        EqualizerSeekBarListener(
                            band, lowerEqualizerBandLevel, this,
                            referenceFrequencies, null, type = 1
                        )
                    )
                }
            }

            // The preset is selected only after all five bars and equalizerModel hold the saved
            // levels.
            val presetPosition = preferences.c("videoPreset")
            selectPreset(presetPosition)
        }


        try {
            if (equalizerBinding != null) {
                equalizerBinding.b.setOnCheckedChangeListener(EqualizerToggleListener(this, type = 0))
                equalizerBinding.e.setOnClickListener(PlayerControlClickListener2(0, equalizerBinding, this))
                equalizerBinding.d.setOnClickListener(PlayerControlClickListener2(1, equalizerBinding, this))
                equalizerBinding.c.setOnClickListener(PlayerControlClickListener2(2, equalizerBinding, this))
                equalizerBinding.f.setOnClickListener(PlayerControlClickListener2(3, equalizerBinding, this))
                equalizerBinding.a.setOnSeekBarChangeListener(SeekBarListener(this, type = 2))
                equalizerBinding.m.setOnSeekBarChangeListener(SeekBarListener(this, type = 3))
            } else {
                (binding.Z as SwitchCompat).setOnCheckedChangeListener(EqualizerToggleListener(this, type = 1))
                (binding.n as TextView).setOnClickListener(PlayerControlClickListener2(4, equalizerBinding, this))
                (binding.l as TextView).setOnClickListener(PlayerControlClickListener2(5, equalizerBinding, this))
                (binding.k as TextView).setOnClickListener(PlayerControlClickListener2(6, equalizerBinding, this))
                (binding.q as TextView).setOnClickListener(PlayerControlClickListener2(7, equalizerBinding, this))
                (binding.I as SeekBar).setOnSeekBarChangeListener(SeekBarListener(this, type = 0))
                (binding.J as SeekBar).setOnSeekBarChangeListener(SeekBarListener(this, type = 1))
            }
        }catch(e: java.lang.NullPointerException){}
    }


    override fun selectAudioTrack(selection: TrackSelection) {
        // The track index from the selection goes straight to the player without a range check.
        player.b.setAudioTrack(selection.trackIndex)
    }

    private fun launchBackgroundWork() {
        try {
            kotlin.jvm.internal.z_2.Y(c_2.Q(this), h0_2.b, 0, PlayerPauseCoroutine(this, null), 2)
        }catch (e: Exception){
        }
    }

    override fun onSelectionDismissed() {
    }

    private fun enterPipMode() {
        // Picture-in-picture needs overlay permission. Without it the user is asked to grant it,
        // and the mode is not entered.
        if (Settings.canDrawOverlays(this)) {
            // Unmute if muted
            if (isMuted) {
                val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                if (maxVolume != null) {
                    audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume2, 0)
                }
            }

            // Both flags are set before the service is started.
            PlaybackState.enabled = false
            isFinishingByUser = true
            startServiceForMode(this, EnumsInt.PICTURE_IN_PICTURE_SERVICE.value)
        } else {
            hideControlsJob?.a(null)
            dialogHelper.showCancelableAlertDialog(
                this,
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.enablePipMode),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.enablePipModeDesc),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.cancel),
                getString(com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R.string.ok),
                PlayerActivityCallbacks(this, type = 17)
            )
        }
    }

    private fun handleIncomingIntent(intent: Intent) {
        val intentData = intent.data
        intentData?.let {
            try {
                // Only content and file URIs are handled. Any other scheme leaves the intent
                // unused and shows no error.
                if (m_2.f1(intentData.toString(), "content", false)) {
                    // Content URI handling
                    val cursor: Cursor = contentResolver.query(
                        intentData, arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.TITLE), null, null, null
                    )!!
                    val columnNumber: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    while (cursor.moveToNext()) {
                        val file = File(cursor.getString(columnNumber))
                        if (file.exists()) {
                            MediaMetadataRetriever().apply {
                                setDataSource(FileInputStream(file.absoluteFile).fd)
                            }
                        }
                        // Every returned path is passed to loadSubtitle, including paths whose
                        // file does not exist.
                        val path2: String = cursor.getString(columnNumber)
                        loadSubtitle(path2)
                    }
                    cursor.close()  // Make sure to close the cursor to prevent memory leaks
                } else if (m_2.f1(intentData.toString(), "file", false)) {
                    // A URI without a path gives a null file, so nothing is loaded.
                    val file = intentData.path?.let { it1 -> File(it1) }
                    if (file?.exists() == true) {
                        MediaMetadataRetriever().apply {
                            setDataSource(FileInputStream(file.absoluteFile).fd)
                        }
                        loadSubtitle(file.absolutePath)
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the URI is reported with this generic dialog and is
                // not rethrown.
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


}
