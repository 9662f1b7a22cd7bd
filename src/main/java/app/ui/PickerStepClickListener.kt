/*
 * Click listener that moves a picker's value down by one (action 0) or up by one (any other
 * action), keeping it within 0 to 9. It smooth-scrolls the RecyclerView to the new position, and
 * the adapter is reached through an ObjectRef that is read at click time.
 */
package app.ui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import picker.PickerAdapter

class PickerStepClickListener(
    private val pickerAdapter: Ref.ObjectRef<PickerAdapter>,
    private val pickerRecyclerView: RecyclerView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // At 0 the down step does nothing. Otherwise the scroll targets value minus one;
                // for example, 4 scrolls to position 3 and stores 3.
                if (pickerAdapter.element.value > 0) {
                    pickerRecyclerView.smoothScrollToPosition(pickerAdapter.element.value - 1)
                    pickerAdapter.element.value = pickerAdapter.element.value - 1
                }
            }

            else -> {
                // At 9 the up step is ignored, so the value never goes above 9.
                if (pickerAdapter.element.value < 9) {
                    Log.e("dcscs", "gettingCurrentValue" + pickerAdapter.element.value)
                    pickerRecyclerView.smoothScrollToPosition(pickerAdapter.element.value + 1)
                    pickerAdapter.element.value = pickerAdapter.element.value + 1

                }
            }
        }
    }
}
