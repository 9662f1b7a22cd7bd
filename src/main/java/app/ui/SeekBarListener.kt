/*
 * Mirrors user drags on a seek bar into a label and a shared Ref.IntRef, offset by 5. For example,
 * progress 3 shows "8" and stores 8.
 */
package app.ui

import android.widget.SeekBar
import android.widget.TextView
import kotlin.jvm.internal.Ref

class SeekBarListener(
    val valueText: TextView,
    val seekBar: SeekBar,
    val currentValue: Ref.IntRef
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Changes made in code are ignored, so only touches update the label and the shared value.
        if (fromUser) {
            // The bar starts at 0 while the shown value starts at 5
            val newValue = progress + 5

            valueText.text = newValue.toString()
            // This writes to the bar given at construction, not to the callback's own seekBar
            // parameter, which it shadows.
            this.seekBar.progress = progress
            currentValue.element = newValue
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
