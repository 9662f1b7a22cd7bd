/*
 * Reacts to a toggle whose meaning is set by kind. Kinds 0 and 1 save the equalizer switch in the
 * activity's preferences and turn the shared equalizer, bass boost and reverb effects on or off.
 * Any other kind writes the checked state into a boolean holder. The three effects live in
 * PlaybackState, are built on the first toggle that finds a player, and are only enabled or
 * disabled after that. Kind 0 stops at a failed effect and shows an error message, while kind 1
 * carries on with whichever effects could be made.
 */
package app.listeners

import android.widget.CompoundButton
import app.ui.PlaybackState
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref
import utils.AppUtils
import android.media.audiofx.Equalizer
import android.media.audiofx.BassBoost
import android.media.audiofx.PresetReverb

/**
 * For kinds 0 and 1, target must be a PlayerActivityVp, and for any other kind a Ref.BooleanRef; a
 * mismatch throws ClassCastException from the cast, outside the try.
 */
class EqualizerToggleListener(
    private val target: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val activity = target as PlayerActivityVp
                // A missing effect throws here and is reported to the user
                try {
                    // The preference is saved before the player check, so the choice persists even
                    // when no player exists yet.
                    activity.preferences.putBoolean(
                        EnumsString.IS_EQUALIZER_ENABLED.value, isChecked
                    )
                    if (activity.player != null) {

                        // A session id of 0 is replaced with one from AppUtils only when switching
                        // on; effects built while switching off use whatever id the activity
                        // already holds.
                        if (isChecked && activity.audioSessionId == 0) {
                            activity.audioSessionId = AppUtils.getAudioSessionId(activity)
                        }
                        // Effects already held are reused as they are, so a later change of
                        // audioSessionId does not rebuild them.
                        if (PlaybackState.equalizer == null) {
                            PlaybackState.equalizer =
                                Equalizer(0, activity.audioSessionId)
                        }
                        if (PlaybackState.bassBoost == null) {
                            PlaybackState.bassBoost =
                                BassBoost(0, activity.audioSessionId)
                        }
                        if (PlaybackState.presetReverb == null) {
                            PlaybackState.presetReverb =
                                PresetReverb(0, activity.audioSessionId)
                        }
                        PlaybackState.equalizer!!.enabled = isChecked
                        PlaybackState.bassBoost!!.enabled = isChecked
                        PlaybackState.presetReverb!!.enabled = isChecked
                        activity.equalizerModel?.isEqualizerEnabled = isChecked
                    }
                } catch (e: RuntimeException) {
                    AppUtils.showToast(
                        activity, activity.resources.getString(R.string.somethingWentWrong)
                    )
                }
            }

            1 -> {
                val activity = target as PlayerActivityVp
                activity.preferences.putBoolean(
                    EnumsString.IS_EQUALIZER_ENABLED.value,
                    isChecked
                )
                if (activity.player != null) {
                    if (isChecked && activity.audioSessionId == 0) {
                        activity.audioSessionId = AppUtils.getAudioSessionId(activity)
                    }
                    if (PlaybackState.equalizer == null) {
                        // runCatching turns a failed constructor into null, so an effect that
                        // cannot be created stays null and is tried again on the next toggle,
                        // while the others still switch.
                        PlaybackState.equalizer =
                            runCatching { Equalizer(0, activity.audioSessionId) }.getOrNull()
                    }
                    if (PlaybackState.bassBoost == null) {
                        PlaybackState.bassBoost =
                            runCatching { BassBoost(0, activity.audioSessionId) }.getOrNull()
                    }
                    if (PlaybackState.presetReverb == null) {
                        PlaybackState.presetReverb =
                            runCatching { PresetReverb(0, activity.audioSessionId) }.getOrNull()
                    }
                    PlaybackState.equalizer?.enabled = isChecked
                    PlaybackState.bassBoost?.enabled = isChecked
                    PlaybackState.presetReverb?.enabled = isChecked
                    activity.equalizerModel?.isEqualizerEnabled = isChecked
                }
            }

            else -> {
                // Remembers whether the user picked the background option
                val ref = target as Ref.BooleanRef
                ref.element = isChecked
            }
        }
    }
}
