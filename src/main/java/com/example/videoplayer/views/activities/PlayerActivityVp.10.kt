package com.example.videoplayer.views.activities

import android.media.AudioManager
import android.net.Uri
import android.util.Log
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.VideoListAdapter
import app.callbacks.PlaybackListener
import app.callbacks.PlayerControls
import app.callbacks.VideoOptionListener
import app.databinding.BottomSheetBinding
import app.databinding.PlayerActivityBinding
import app.events.PlayerEventListener
import app.listeners.DelayedRefreshRoutine
import app.listeners.PlayerActivityCallbacks
import app.listeners.ReleasePlayerCoroutine
import app.listeners.StopPlayerRoutine
import app.models.EqualizerPreset
import app.ui.DialogHelper
import app.ui.PlaybackState
import app.ui.PlayerHelper
import app.utils.AppUtils
import com.bumptech.glide.c_2
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.EqualizerModel
import g.k_2
import java.util.ArrayList
import ke.h0_2
import ke.r1_2
import kotlin.jvm.internal.z_2
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer

class PlayerActivityVp : k_2(), IVLCVout.OnNewVideoLayoutListener,
    GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener,
    VideoOptionListener,
    AudioManager.OnAudioFocusChangeListener, PlayerControls,
    MediaPlayer.EventListener, PlaybackListener, PlayerEventListener {

    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerActivityBinding
    var videoUri: Uri? = null
    var videoJob: r1_2? = null
    var isControlsVisible = true
    var hasPendingSeek = false
    var audioManager: AudioManager? = null
    var videoInfo: VideosInfo? = null
    var playbackSpeed = 1.0f
    var equalizerModel: EqualizerModel? = null
    var gestureHelper: VideoListAdapter? = null
    var playbackJob: r1_2? = null
    var equalizerPreset: Short = 0
    val optionButtons: ArrayList<Any> = ArrayList<Any>()

    fun startPlaybackCoroutine(isReverse: Boolean) {
        try {
            // Any exception thrown here is logged and swallowed, so the activity keeps running. A
            // null message is logged as the text "null".
            z_2.Y(c_2.Q(this), h0_2.b, 0, ReleasePlayerCoroutine(this, null, isReverse), 2)
        } catch (e: Exception) {
            Log.e("CHECK_MEDIA_PLAYER_EXCEPTION", "" + e.message)
        }
    }


    /**
     * @param mIsNextOrPrevious
     */
    fun resetPlayback(mIsNextOrPrevious: Boolean) {
        // With no videoInfo the whole reset is skipped, including the index move and all reloads.
        if (videoInfo != null) {
            // The list is reloaded only for next or previous, and always before the index moves.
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


    fun loadVideoInfo() {
        z_2.Y(c_2.Q(this), h0_2.b, 0, StopPlayerRoutine(this, null), 2)
    }

    override fun onPlaybackStopped() {
    }

    fun showPermissionDialog() {
        val dialogHelper: DialogHelper = getPlaybackStore()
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
        // The loading view is made visible before the callback is posted to the main thread.
        val loadingView = binding.loadingView as ConstraintLayout
        AppUtils.makeVisible(loadingView)
        AppUtils.runOnMain(this, (PlayerActivityCallbacks(this, 16)))
    }

    fun applyEqualizerPreset(
        checkEqualizer1: Boolean,
        mBindingBottomSheet: BottomSheetBinding
    ) {
        // Without an equalizer model nothing is reset or saved.
        equalizerModel?:return
            val preset = EqualizerPreset()
            // Resetting zeroes the first five bands in the model itself, not only in the preset
            // built here.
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
            // On reset, bass and virtualizer are saved as 0. Otherwise the bottom-sheet seek bar
            // is read, falling back to the activity's own seek bar when the sheet's is null.
            preset.bassStrength = if (checkEqualizer1) 0 else {
                (mBindingBottomSheet.bassSeekBar
                        ?: (binding.bassSeekBar as SeekBar)).progress
            }
            preset.virtualizerStrength =
                if (checkEqualizer1) 0 else (mBindingBottomSheet.virtualizerSeekBar
                        ?: (binding.virtualizerSeekBar as SeekBar)).progress
            // The stored "videoPreset" entry is removed before the new preset is saved.
            getPreferences().remove("videoPreset")
            // Assigned after the zeroing loop, so a reset preset carries the zeroed band values.
            preset.seekbarProgress = equalizerModel!!.seekbarProgress
            getPreferences().savePreset(preset)
    }


    fun restartPlaybackJob() {
        // Handled before reassigning, while the previous job is still referenced. After this only
        // the new one is kept.
        playbackJob?.a(null)
        playbackJob = z_2.Y(c_2.Q(this), h0_2.b, 0, DelayedRefreshRoutine(this, null), 2)
    }
}
