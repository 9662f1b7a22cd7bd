/*
 * Stores the subtitle style chosen in a dialog into preferences and switches subtitles on. Branch
 * 0 targets PlayerActivityVp and also rebuilds the player so the new style takes effect: it saves
 * the position, stops playback, reapplies the VLC options, creates and attaches a new
 * MediaPlayerWrapper, and starts the current video again. Any other branch targets
 * SettingsActivity and only saves the values.
 */
package app.listeners

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.player.MediaPlayerWrapper
import app.ui.PlaybackState
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.example.videoplayer.views.activities.SettingsActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import java.io.File

/**
 * target is cast according to branch, so a target of the wrong activity type throws
 * ClassCastException.
 */
class SubtitleSettingsCallback(private val target: Any, private val branch: Int) : (Int, Int, Int, Boolean) -> Unit {
    /** The style dialog's choice: size, the colour's resource and its RGB value, background on or off. */
    fun onSubtitleSettingsUpdated(size: Int, colorCode: Int, colorValue: Int, backgroundEnabled: Boolean) =
        invoke(size, colorCode, colorValue, backgroundEnabled)

    /**
     * The parameter names do not match what is passed in: through onSubtitleSettingsUpdated,
     * backgroundProgress receives the size, textProgress the colour resource and textColor the RGB
     * value, and they are saved under those keys.
     */
    override fun invoke(backgroundProgress: Int, textProgress: Int, textColor: Int, backgroundEnabled: Boolean) {
        when (branch) {
            0 -> {
                // From PlayerActivityVp
                val act = target as PlayerActivityVp
                act.preferences.saveBoolean(EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, backgroundEnabled)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, backgroundProgress)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, textColor)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value, textProgress)
                PlaybackState.subtitlesEnabled = true
                act.binding.loadingView.visibility = View.VISIBLE
                // Playback is stopped and VLC options reapplied before a new MediaPlayerWrapper
                // replaces act.player, so this branch restarts playback with the saved style.
                // The position reached, where delayed task 4 puts the new player.
                act.lastSeekPosition = act.player.position
                act.setPlayerPlaying(false)
                act.setupVlcOptions()
                // The new wrapper gets its owner before views and a source are attached.
                act.player = MediaPlayerWrapper(act.libVLC).apply { owner = act }
                // The activity's layout listener is added again for the rebuilt player.
                act.binding.playerView.addOnLayoutChangeListener(act.layoutChangeListener)
                act.player.attachViews(act.binding.playerView, act.binding.surfaceViewSubtitle, act)
                // videoInfo!! throws if no video is loaded.
                act.player.setSource(Uri.fromFile(File(act.videoInfo!!.videoPath)))
                Glide.with(act).load(R.drawable.pause_icon_small).into(act.binding.controls.playPauseButton)
                act.player.play()
                act.loadInterstitialAd()
                // When videoUri is set, play is called a second time with that URI after the file
                // source has started.
                act.videoUri?.let { act.player.play(it) }
                // Delayed task 4 is posted to the main looper and runs 100 ms after the rebuild.
                Handler(Looper.getMainLooper()).postDelayed(PlayerDelayedTask(act, 4), 100)
            }
            else -> {
                // From SettingsActivity
                val act = target as SettingsActivity
                // The same four keys are saved as in branch 0, but nothing is restarted.
                act.preferences.saveBoolean(EnumsString.CUSTOM_SUBTITLE_BACKGROUND.value, backgroundEnabled)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, backgroundProgress)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, textColor)
                act.preferences.saveInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value, textProgress)
                PlaybackState.subtitlesEnabled = true
            }
        }
    }
}
