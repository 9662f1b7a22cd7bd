package com.example.videoplayer.views.activities

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsString
import databinding.ActivityPlayerVpBinding
import events.PlayerEventListener
import extensions.generateAudioSessionId
import extensions.gone
import extensions.hasStoragePermission
import extensions.showSystemBars
import gestures.GestureHelper
import helpers.AppPreferences
import app.ui.PlaybackState
import helpers.PlaybackStoreRepository
import ke.r1_2
import ke.z0_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.ControlsListener
import listeners.PlaybackCallback
import listeners.PlayerGestureCallback
import mediaplayer.MediaPlayerWrapper
import o8.g_2
import org.videolan.libvlc.IVLCVout
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import viewmodel.VideoViewModel

@DelicateCoroutinesApi
@Suppress("DEPRECATION")
class PlayerActivityVp : AppCompatActivity(), IVLCVout.OnNewVideoLayoutListener, GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener, PlayerGestureCallback,
    AudioManager.OnAudioFocusChangeListener, PlaybackCallback, MediaPlayer.EventListener, ControlsListener,
    PlayerEventListener {
    var audioSessionId: Int = 0
    lateinit var gestureHelper: GestureHelper
    lateinit var player: MediaPlayerWrapper
    lateinit var binding: ActivityPlayerVpBinding
    var currentIndex: Int = 0
    val repository: VideoViewModel by lazy { ViewModelProvider(this)[VideoViewModel::class.java] }
    val mPlaybackStoreRepo: PlaybackStoreRepository by lazy { PlaybackStoreRepository(this) }
    val preference: AppPreferences by lazy { AppPreferences(this) }

    var brightnessPercent = 0
    var mediaType = EnumsString.ERROR.value
    var listName = ""
    var isActive = true
    val historyList: ArrayList<VideosInfo> = ArrayList()
    var audioManager: AudioManager? = null
    var hideControlsJob: r1_2? = null
    var backgroundJob: CompletableJob? = null
    var backgroundPlay: Boolean = false
    var configController: g_2? = null
    var initialGestureValue: Float = -1f
    var aspectRatioJob: z0_2? = null
    var isLocked = false
    var isZoomed = false
    var lastMotionEvent: MotionEvent? = null
    var minBandLevel: Short = 0
    var maxBandLevel: Short = 0

    var libVLC: LibVLC? = null

    var videoInfo: VideosInfo? = null

    var currentTrackSelected: String? = null
    val vlcOptions: ArrayList<String> = ArrayList()

    /**
     * The player is captured before launching so the save uses the instance current at call time,
     * even if player is reassigned before the IO work runs. GlobalScope lets the save finish after
     * the activity is destroyed.
     */
    fun setPlayerPlaying(isPlaying: Boolean) {
        val currentPlayer = player
        GlobalScope.launch(Dispatchers.IO) {
            mPlaybackStoreRepo.savePlaybackState(currentPlayer, isPlaying)
        }
    }

    fun loadVideoMetadata() {
        historyList.clear() // Clear the history list

        // Resumes only when a last-played record exists and has a position. A missing record or a
        // null position both fall back to fetchData.
        videoInfo?.let { video ->
            repository.checkVideoLastPlayed(videoPath = video.videoPath, callback = { model ->
            if (model != null) {
                model.currentPos?.let {
                    startPlaybackWithResume(model)
                } ?: run {
                    fetchData(isFavorite = false)
                }
            } else {
                fetchData(isFavorite = false)
            }
        })
        }
    }
    fun loadCurrentSource() {
        when (mediaType) {
            "storage" -> {
                PlaybackState.videoQueue.clear()
                // This branch requires videoInfo to be set. The recentVideos branch below leaves
                // the queue empty instead when it is null.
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
                repository.getRecentlyAddedVideos(
                    date = (System.currentTimeMillis() - 24 * 60 * 60 * 1000) / 1000,
                ) {
                    // The queue is cleared inside the callback, so the old queue stays usable
                    // until the new list arrives.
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
                // The queue is not rebuilt here. It must already hold the user's list.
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
     * Items are matched by equality and the first match wins. If videoInfo is not in the queue,
     * currentIndex keeps its previous value.
     */
    fun updateCurrentIndex() {
        for (currentlyIndex in PlaybackState.videoQueue) {
            if (currentlyIndex == videoInfo) {
                currentIndex = PlaybackState.videoQueue.indexOf(currentlyIndex)
                break
            }
        }
    }

    fun moveToNextIndex(isNext: Boolean) {
        try {
            for (currentlyIndex in PlaybackState.videoQueue) {
                if (currentlyIndex == videoInfo) {
                    currentIndex = PlaybackState.videoQueue.indexOf(currentlyIndex)
                    break
                }
            }
            // Wraps at both ends. With 5 items, next from 4 goes to 0 and previous from 0 goes to
            // 4.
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
            // Any failure while stepping falls back to the first item.
            currentIndex = 0
        }
    }

    override fun playVideo(video: VideosInfo) {
        configController?.dismiss()
        if (binding.landscapePlaylistView.isVisible) {
            binding.landscapePlaylistView.visibility = View.GONE
        }
        lifecycleScope.launch(Dispatchers.IO) {
            repository.insertVideoInfoInSeparateTable(video)
        }
        // Must be set before loadVideoInfo and loadVideoMetadata, which both read videoInfo. The
        // IO insert above runs concurrently and is not awaited.
        videoInfo = video
        loadVideoInfo()
        loadVideoMetadata()
    }

    fun loadVideos(callback: (ArrayList<VideosInfo>) -> Unit) {
        var videos: ArrayList<VideosInfo>? = null
        // Cancelling the previous job means only the latest request reaches its callback.
        backgroundJob?.cancel()
        backgroundJob = Job()
        lifecycleScope.launch(Dispatchers.IO + backgroundJob!!) {
            // Copies the queue so later clears do not change the list handed over. The callback
            // runs on an IO thread, not the main thread.
            videos = ArrayList(PlaybackState.videoQueue)
            videos?.let(callback)
        }
    }

    override fun setBrightness(newBrightness: Double) {
        try {
            // A negative value marks that no gesture has started, so the window brightness is read
            // only once. A window value of -1 means no override is set.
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
            // newBrightness is a percentage. For example, 150 becomes 1.5, is clamped to 1.0, and
            // gives brightnessPercent 100. An input of 0 is raised to 0.01, giving 1.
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
            if (preference.getBoolean(EnumsString.REMEMBER_BRIGHTNESS.value)) {
                preference.putFloat(
                    EnumsString.REMEMBER_BRIGHTNESS_VALUE.value,
                    window.attributes.screenBrightness
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun setVolume(newVolume: Double) {
        try {
            audioManager?.let {
                // The volume is truncated to a stream index. Flags 0 means no system volume UI is
                // shown.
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


        // Autoplay is skipped during background play, and then the current video is reloaded from
        // the start instead.
        if (preference.getBoolean(EnumsString.AUTOPLAY.value) &&  !this.backgroundPlay) {
            if (PlaybackState.videoQueue.isNotEmpty()) {
                // Reset playback position in database for current video
                if (videoInfo != null) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        videoInfo?.let { repository.updateVideoPosition(it.videoPath, 0L) }
                    }
                }
                // Reset resume position to start from beginning for new video
                PlaybackState.videoQueue[currentIndex].currentPosition = 0L
                resetPlayback(false)
                // Returns early so the replay and finish fallback below is skipped.
                return
            }
        }
        videoInfo?.let { video ->
            video.currentPosition = 0L
            fetchData(isFavorite = false)
        } ?: run {

            // isActive is cleared before finish when there is nothing to replay.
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
        with(binding) {
            if (landscapeOptionsView.isVisible) {
                landscapeOptionsView.gone()
                // Each visible panel triggers its own restart call, so two open panels restart
                // playback twice.
                if (shouldRestart) startPlaybackCoroutine(false)
            }

            if (landscapePlaylistView.isVisible) {
                landscapePlaylistView.gone()
                if (shouldRestart) startPlaybackCoroutine(false)
            }

            if (landscapeEqualizerView.isVisible) {
                landscapeEqualizerView.gone()
                if (shouldRestart) startPlaybackCoroutine(false)
            }
        }
    }

    fun setupVlcOptions() {

        // Cleared so repeated calls do not accumulate duplicate options.
        vlcOptions.clear()

        // The session id is generated once and then reused, so every LibVLC built by this activity
        // shares it.
        val randomAudioSessionId = if (this.audioSessionId == 0) {
            generateAudioSessionId().also {
                this.audioSessionId = it
            }
        } else {
            this.audioSessionId
        }

        vlcOptions.apply {
            add("--audiotrack-session-id=$randomAudioSessionId")

            if (preference.isOptionEnabled(EnumsString.REMEMBER_SUBS_CUSTOMIZATION.value) || PlaybackState.subtitlesEnabled) {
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
                    // Only exact 0 is replaced. Any other colour value is passed through
                    // unchanged.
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

        // Built only after every option has been added, since LibVLC takes its options at
        // construction.
        libVLC = LibVLC(this, vlcOptions)


    }

    fun hideControls() {
        if (binding.controllerPlayer.controllerParent.isVisible) {
            binding.controllerPlayer.controllerParent.visibility = View.GONE
            // The auto-hide job is cancelled only when the controls were visible. The system bars
            // are hidden either way.
            hideControlsJob?.cancel(null)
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

    fun checkStoragePermissionAndPlay() {

        if (!hasStoragePermission()) {

            showPermissionDialog()

        } else {

            handleIncomingIntent(intent)

        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
    }

    fun releaseAudioEffects() {

        PlaybackState.presetReverb?.apply {
            // Each effect is disabled before release and then nulled, so calling this again does
            // nothing.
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
}
