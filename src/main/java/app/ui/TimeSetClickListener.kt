/*
 * Records the player's current position as one end of a time range, or clears that end if it is
 * already set, and shows the value in a text view. A value of zero means unset: the first tap
 * stores the position, and the next tap resets it to zero and shows 00:00:00. Once both ends are
 * non-zero, the callback receives the start and end with the flag true, and the dialog closes.
 */
package app.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.player.PlayerControls
import kotlin.jvm.internal.Ref
import utils.AppUtils

// kind 0 sets the starting point; any other kind sets the ending point, with the refs passed the other way round
class TimeSetClickListener(
    private val startingValue: Ref.IntRef,
    private val abInterface: PlayerControls,
    private val timeText: TextView,
    private val endingValue: Ref.IntRef,
    private val callback: (Long, Long, Boolean) -> Unit,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                // Zero doubles as unset, so capturing at position 0 leaves this end still unset
                // and the next tap captures again.
                if (startingValue.element == 0) {
                    startingValue.element = abInterface.currentPosition().toInt()
                    timeText.text = AppUtils.formatDuration(startingValue.element)

                    if (endingValue.element != 0) {
                        callback.invoke(
                            startingValue.element.toLong(),
                            endingValue.element.toLong(),
                            true
                        )

                        // The dialog closes only after both ends are set; with one end missing, it
                        // stays open for the second tap.
                        dialog.dismiss()
                    }
                } else {
                    startingValue.element = 0
                    timeText.text = "00:00:00"
                }
            }

            else -> {
                if (startingValue.element == 0) {
                    startingValue.element = abInterface.currentPosition().toInt()
                    timeText.text = AppUtils.formatDuration(startingValue.element)
                    if (endingValue.element != 0) {
                        // The refs arrive swapped for this kind, so the order is reversed here to
                        // keep the starting point first for the callback.
                        callback.invoke(
                            endingValue.element.toLong(),
                            startingValue.element.toLong(),
                            true
                        )

                        dialog.dismiss()
                    }
                } else {
                    startingValue.element = 0
                    timeText.text = "00:00:00"
                }
            }
        }
    }

}
