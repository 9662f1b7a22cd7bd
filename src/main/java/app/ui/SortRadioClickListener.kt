/*
 * Click listener for the sort radio buttons. Actions 0 to 2 store BY_NAME, BY_DATE and BY_SIZE,
 * and any other value stores BY_TYPE, into a shared IntRef. It then clears any checks left on the
 * other date, size and type buttons.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.example.videoplayer.others.enums.EnumsInt
import kotlin.jvm.internal.Ref

class SortRadioClickListener(
    private val sortingResult: Ref.IntRef,
    private val byDateButton: AppCompatRadioButton,
    private val bySizeButton: AppCompatRadioButton,
    private val byTypeButton: AppCompatRadioButton,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                sortingResult.element = EnumsInt.BY_NAME.value
            }

            1 -> {
                sortingResult.element = EnumsInt.BY_DATE.value
            }

            2 -> {
                sortingResult.element = EnumsInt.BY_SIZE.value
            }

            else -> {
                sortingResult.element = EnumsInt.BY_TYPE.value
            }
        }

        // The date, size and type buttons other than the clicked one are unchecked on every click;
        // the chosen sort is held in sortingResult.
        if (v !== byDateButton && byDateButton.isChecked) byDateButton.isChecked = false
        // The comparison is by identity with the clicked view. For example, clicking byDate while
        // bySize is checked unchecks bySize and leaves byDate as it is.
        if (v !== bySizeButton && bySizeButton.isChecked) bySizeButton.isChecked = false
        if (v !== byTypeButton && byTypeButton.isChecked) byTypeButton.isChecked = false
    }
}
