package picker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the picker so that the target item stops in the centre. */
class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
