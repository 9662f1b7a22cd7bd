package com.example.videoplayer.views.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapters.PlayerOptionsAdapter
import app.adapters.VideoListAdapter
import app.databinding.PlayerActivityBinding
import app.dialogs.ExitBottomSheetDialog
import app.events.PlayerEventListener
import app.interfaces.AdCallbacks
import app.interfaces.PlayerControls
import app.interfaces.VideoOptionListener
import app.listeners.DelayedPlayerUpdateCoroutine
import app.listeners.PlaybackBroadcastReceiver
import app.listeners.PlayerActivityCallbacks
import app.listeners.PlayerDelayedInit
import app.listeners.PlayerDelayedLoadTask
import app.listeners.SubtitleSettingsCallback
import app.player.MediaPlayerWrapper
import app.ui.AudioEffectState
import app.ui.PlayerHelper
import app.ui.media.VideoOptionsSheet
import app.utils.AppUtils
import com.bumptech.glide.c_2
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import java.io.File
import ke.h0_2
import ke.r1_2
import ke.z0_2
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.MediaPlayer
import rb.y_2

class PlayerActivityVp : AppCompatActivity(), IVLCVout.OnNewVideoLayoutListener,
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, VideoOptionListener, AudioManager.OnAudioFocusChangeListener,
    PlayerControls, MediaPlayer.EventListener, AdCallbacks, PlayerEventListener {

    val uiHandler = Handler()
    val handler = Handler()

    lateinit var binding: PlayerActivityBinding

    var videoInfo: VideosInfo? = null

    var equalizerPreset: Short = 0
    lateinit var screenSize: IntArray
    lateinit var adRequest: AdRequest
    var isActive = true
    var audioManager: AudioManager? = null
    var isAutoRotateEnabled = true
    var isFullscreen = false
    var cachedBoolean: Boolean? = null
    val historyList: ArrayList<VideosInfo> = ArrayList()

    var listName = ""
    var mediaType: String = EnumsString.ERROR.value
    var currentIndex = 0
    var playerOptionsHandler: VideoListAdapter? = null

    var currentDialog: VideoOptionsSheet? = null


    var initialGestureValue: Float = -1f
    lateinit var player: MediaPlayerWrapper
    var configController: ExitBottomSheetDialog? = null
    /**
     * -1 means no baseline volume has been captured yet; adjustVolume reads the stream volume once
     * and then applies each gesture delta relative to it.
     */
    var savedVolume = -1
    var currentSubtitleLanguage = ""
    var lastMotionEvent: MotionEvent? = null
    var lastUpdateTimeMs: Long = -1
    var lastPositionMs: Long = -1
    var currentTrackSelected: String? = null
    var hideControlsJob: r1_2? = null
    var subtitleSyncJob: r1_2? = null
    var hasPendingSeek = false
    var isSeeking = false
    var isLoading = false

    var aspectRatioJob: z0_2? = null



    lateinit var backgroundServiceReceiver: PlaybackBroadcastReceiver
    lateinit var adEventSink: PlaybackBroadcastReceiver
    var interstitialAd: InterstitialAd? = null
    lateinit var playerTopOptionsAdapter: PlayerOptionsAdapter



    /**
     * The old job reference is passed to a(null) and cleared before a new one is launched, so the
     * field holds at most one job at a time.
     */
    fun restartPositionJob() {
        hideControlsJob?.a(null)
        hideControlsJob = null
        hideControlsJob = kotlin.jvm.internal.z_2.Y(
            c_2.Q(this), h0_2.b, 0, PlayerDelayedLoadTask(this, null), 2
        )
    }

    /**
     * Same single-job pattern as restartPositionJob, but launched with a scope built from h0_2.b
     * rather than tied to this activity.
     */
    fun restartSubtitleSyncJob() {
        subtitleSyncJob?.a(null)
        subtitleSyncJob = null
        subtitleSyncJob = kotlin.jvm.internal.z_2.Y(
            y_2.a(h0_2.b), null, 0, PlayerDelayedInit(this, null), 3
        )
    }

    fun showAspectRatio(data: String) {
        binding.videoAspectRatioText.visibility = View.VISIBLE
        binding.videoAspectRatioText.text = data
        // The text is shown before the job is relaunched; repeated calls replace the pending job
        // instead of stacking another.
        aspectRatioJob?.a(null)
        aspectRatioJob = kotlin.jvm.internal.z_2.Y(
            c_2.Q(this), h0_2.b, 0, DelayedPlayerUpdateCoroutine(this, null), 2
        )
    }

    /**
     * Each service is checked on its own, so any mix of running services is stopped.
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
        if (mode == EnumsInt.BACKGROUND_PLAY_SERVICE.value) {
            // Without a video no service is started, yet the cleanup below still runs and both
            // receivers are unregistered.
            if (videoInfo != null) {
                val intentService = Intent(activity, BackgroundPlayServiceVp::class.java).apply {
                    putExtra("videoObjectToPlayed", videoInfo)
                    putExtra("type", mediaType)
                    putExtra("typeName", listName)
                    putExtra("intentType", EnumsInt.ACTIVITY_TYPE_INTENT.value)
                    putExtra("videoCurrentPosition", player.position)
                }
                // The start position is sent so the service can resume where the activity was.
                activity.startForegroundService(intentService)
            }
            setPlayerPlaying(true)
            resetAbMode()
            releaseAudioEffects()
            PlayerHelper.cancelSleepTimer(preferences)
            // Unregistering both receivers keeps this activity from reacting to playback
            // broadcasts once the service owns playback.
            LocalBroadcastManager.getInstance(this@PlayerActivityVp)
                .unregisterReceiver(adEventSink)
            LocalBroadcastManager.getInstance(this@PlayerActivityVp)
                .unregisterReceiver(backgroundServiceReceiver)

        } else if (mode == EnumsInt.PICTURE_IN_PICTURE_SERVICE.value) {
            val pipService = Intent(activity, PictureInPictureVpServices::class.java)
            pipService.putExtra("videoObjectToPlayed", videoInfo)
            pipService.putExtra("type", mediaType)
            pipService.putExtra("typeName", listName)
            pipService.putExtra("videoCurrentPosition", player.position)
            pipService.putExtra("currentTrackSelected", currentTrackSelected)
            pipService.putExtra("intentType", EnumsInt.ACTIVITY_TYPE_INTENT.value)
            // This mode hands over the selected track as well, then finishes the activity so only
            // the service keeps playing.
            activity.startService(pipService)
            activity.finish()
        }

    }

    /** Changes the music stream volume by a gesture delta and shows the new level. */
    fun adjustVolume(deltaY: Float) {
        try {
            // On a null audioManager the !! throws, the catch swallows it and savedVolume stays
            // -1.
            if (savedVolume == -1) {
                savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (savedVolume < 0) {
                    savedVolume = 0
                }
            }
            val maxVolume =
                audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            if (maxVolume != null) {
                // The 0.1 offset adds a tenth of the range. With max 15, baseline 5 and deltaY
                // 0.2: (0.3 * 15) + 5 = 9.5, clamped to 0..15.
                var targetVolume = (deltaY + .1f) * maxVolume + savedVolume
                if (targetVolume > maxVolume) targetVolume = maxVolume.toFloat()
                else if (targetVolume < 0) targetVolume = 0f
                // toInt truncates, so 9.5 sets volume 9.
                audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC, targetVolume.toInt(), 0
                )
                // Percent uses the unclamped-to-int float: 9.5 / 15 * 100 gives 63, not the 60
                // that volume 9 would give.
                val percent = ((targetVolume.toFloat()) / maxVolume * 100).toInt()
                var percentString = percent.toString()
                if (targetVolume == 0f) percentString = "0"
                binding.volumeProgressBar.progress = percent
                binding.volumeText.text = "$percentString%"
            }
        } catch (_: Exception) {
        }
    }

    fun loadCurrentVideo() {
        try {
            // An index past the end wraps to the first entry. An empty log or an entry that is not
            // VideosInfo throws, and the activity finishes.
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




    override fun selectSubtitle(iBase: SubtitlesModel) {

        val subtitle = iBase.language

        // "Off" passes -1 to setSpuTrack, which turns subtitles off in libVLC.
        if (subtitle == resources.getString(R.string.off)) {
            player.mediaPlayer.setSpuTrack(-1)
            currentSubtitleLanguage = ""
            startPlaybackCoroutine(false)
        } else if (subtitle == resources.getString(R.string.noSubtitlesFound)) {
            // The placeholder entry changes nothing, so playback is not restarted.
            return
        } else if (iBase.downloadedSubs != null) {
            val uri = Uri.fromFile(File(iBase.downloadedSubs!!.subsPath))
            player.setSubtitleFile(uri)
            startPlaybackCoroutine(false)
        } else {
            // The label must hold an integer track id. A null or non-numeric label throws here,
            // outside any catch.
            val value = iBase.label!!.toInt()
            player.mediaPlayer.setSpuTrack(value)
            startPlaybackCoroutine(false)
        }
    }


    fun configureSubtitleStyle() {
        // Defaults are written only when subtitles are off and customization is not remembered.
        // Otherwise the stored values are kept.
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
        // These fallbacks match the defaults written above, so the dialog shows the same values on
        // a first run.
        val size = preferences.sharedPreferences.getInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, 50)
        val textColor = preferences.getColor(
            EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value, true
        )
        val borderColor = preferences.getColor(
            EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, false
        )
        val background = preferences.sharedPreferences.getBoolean(
            EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, true
        )

        dialogHelper.showSubtitleStyleDialog(
            activity = this,
            fromOnline = false,
            title = titleText,
            currentSize = size,
            currentTextColor = textColor,
            currentBorderColor = borderColor,
            currentBackground = background,
            listener = SubtitleSettingsCallback(this, 0)
        )
    }



    override fun onAdImpression() {}

    override fun onAdDismissed() {
        // Playback is resumed once the ad is closed.
        startPlaybackCoroutine(false)
    }

    override fun onAdShowed() {}

    override fun onAdClicked() {}


    /**
     * toggle background play mode
     */
    fun toggleBackgroundPlay() {
        // When background play is already on in settings, the toggle only shows a message and
        // changes no state.
        if (preferences.getBoolean(EnumsString.BACKGROUND_PLAY.value)) {
            val message =
                resources.getString(R.string.bgPlaySettings)
            AppUtils.showMessage(this@PlayerActivityVp, message)

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ke.z_2.p(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // 9 is the background play entry of the top options
            if (AudioEffectState.enabled) {
                AudioEffectState.enabled = false
                playerTopOptionsAdapter.setItemSelected(9, false)
            } else {
                // A/B mode is reset only when enabling.
                resetAbMode()
                AudioEffectState.enabled = true
                playerTopOptionsAdapter.setItemSelected(9, true)
            }

        } else {
            // Without the permission nothing is toggled; the request is made and
            // PlayerActivityCallbacks receives the result.
            AppUtils.requestNotificationPermission(
                this@PlayerActivityVp, PlayerActivityCallbacks(this, 24), true
            )
        }
    }
}
