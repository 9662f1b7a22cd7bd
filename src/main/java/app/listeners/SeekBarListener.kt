/*
 * Handles seek bar events for audio effect sliders, a type 4 bar and the equalizer's custom
 * sliders, choosing behaviour by the type code given at construction. target is cast to
 * PlayerActivityVp for types 0 to 4 and to EqualizerFragment for any other type; only types 0 to 3
 * catch a failed cast. Effect types push user-driven progress into PlaybackState's bass boost or
 * reverb and copy it into the activity's equalizerModel. Type 4 cancels the activity's jobs when a
 * drag starts and launches progressLoop when it ends, so the two callbacks work as a pair.
 */
package app.listeners

import android.widget.SeekBar
import app.ui.PlaybackState
import app.ui.media.EqualizerFragment
import com.example.videoplayer.views.activities.PlayerActivityVp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SeekBarListener(
    val target: Any,
    val type: Int
): SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        when (type) {
            0 -> {
                // Only user drags change the effect, so calls to setProgress from code leave the
                // effect and the model unchanged.
                if (fromUser) {
                    try {
                        val playerActivity = target as PlayerActivityVp
                        // scale the progress to a bass boost strength
                        playerActivity.equalizerPreset =
                            (progress * 52.63158f).toInt().toShort()
                        // Worked example: progress 19 gives 19 × 52.63158 = 999.99, which toInt
                        // truncates to 999, and progress 0 gives 0. The same short goes to the
                        // bass boost and to equalizerModel; the safe call skips the model when it
                        // is null.
                        PlaybackState.bassBoost!!.setStrength(playerActivity.equalizerPreset)
                        playerActivity.equalizerModel?.bassStrength = playerActivity.equalizerPreset
                    } catch (e: Exception) {
                        // Failures are logged and the drag continues. These include a null
                        // bassBoost hitting the !! or a target that is not a PlayerActivityVp.
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                if (fromUser) {
                    try {
                        val playerActivity = target as PlayerActivityVp
                        // scale the progress to a reverb preset index
                        playerActivity.tempStateB = (progress * 6 / 19).toShort()
                        // Integer division truncates: progress 19 gives 114/19 = 6, progress 10
                        // gives 60/19 = 3 and progress 3 gives 18/19 = 0. The model is updated
                        // before setPreset, so if setPreset throws, the model still holds the new
                        // index.
                        playerActivity.equalizerModel?.reverbPreset = playerActivity.tempStateB
                        PlaybackState.presetReverb!!.setPreset(playerActivity.tempStateB)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                if (fromUser) {
                    try {
                        val playerActivity = target as PlayerActivityVp
                        // Uses the same scaling and order of steps as type 0.
                        playerActivity.equalizerPreset =
                            (progress * 52.63158f).toInt().toShort()
                        PlaybackState.bassBoost!!.setStrength(playerActivity.equalizerPreset)
                        playerActivity.equalizerModel?.bassStrength = playerActivity.equalizerPreset
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            3 -> {
                if (fromUser) {
                    try {
                        val playerActivity = target as PlayerActivityVp
                        // Uses the same integer scaling as type 1; for example, progress 16 gives
                        // 96/19 = 5.
                        playerActivity.tempStateB = (progress * 6 / 19).toShort()
                        playerActivity.equalizerModel?.reverbPreset = playerActivity.tempStateB
                        PlaybackState.presetReverb!!.setPreset(playerActivity.tempStateB)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            4 -> {

            }
            else -> {
                val equalizerFragment = target as EqualizerFragment
                val seekbarProgress = equalizerFragment.model?.seekbarProgress
                // The seek bar's view id is the key into seekbarProgress, so each custom slider
                // keeps its own entry.
                seekbarProgress!![seekBar.id] = progress
            }
        }
    }

    /**
     * When starting to press the slider.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (type) {
            0 -> {
                //for bass effect
            }
            1 -> {
                //for reverb effect
            }
            2 -> {
                //for bass effect
            }
            3 -> {
                //for reverb effect
            }
            4 -> {
                //cancel the running jobs
                val playerActivity = target as PlayerActivityVp
                // Both jobs are cancelled while the bar is held, and a null job is skipped by the
                // safe call. On release, onStopTrackingTouch launches progressLoop again.
                playerActivity.playbackJob?.cancel(null)
                playerActivity.hideControlsJob?.cancel(null)
            }
            else -> {
                //for custom seekbars
                val equalizerFragment = target as EqualizerFragment
                // Touching any custom slider switches to a custom setting. The button colours are
                // updated with 0, the video preset is removed and presetPos goes to 0, and then
                // onProgressChanged stores the new values.
                equalizerFragment.updateButtonColors(0)
                equalizerFragment.getViewModel().removeVideoPreset()
                equalizerFragment.model?.presetPos = 0
            }
        }
    }

    /**
     * When the slider is released.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (type) {
            0 -> {
                //for bass effect
            }
            1 -> {
                //for reverb effect
            }
            2 -> {
                //for bass effect
            }
            3 -> {
                //for reverb effect
            }
            4 -> {
                //for starting coroutine
                val playerActivity = target as PlayerActivityVp
                // progressLoop runs on the main dispatcher in the activity's lifecycleScope, so it
                // ends with the activity's lifecycle. A new coroutine is launched on every
                // release.
                playerActivity.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
                    playerActivity.progressLoop(seekBar)
                }
            }
            else -> {
                //for custom seekbars
            }
        }
    }
}
