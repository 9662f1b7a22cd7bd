/*
 * Click listener that writes the sort order into a shared IntRef. Action 0 stores BY_ASCENDING and
 * any other value stores BY_DESCENDING, so the holder keeps whichever was clicked last.
 */
package app.ui

import android.view.View
import com.example.videoplayer.others.enums.EnumsInt
import kotlin.jvm.internal.Ref

class OrderingClickListener(
    private val orderingResult: Ref.IntRef,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                orderingResult.element = EnumsInt.BY_ASCENDING.value
            }

            else -> {
                orderingResult.element = EnumsInt.BY_DESCENDING.value
            }
        }
    }
}
