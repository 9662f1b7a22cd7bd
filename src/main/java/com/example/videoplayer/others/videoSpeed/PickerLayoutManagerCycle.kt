/*
 * Lays out items in one horizontal row and shrinks and fades each one by its distance from the
 * row's centre, recomputing this after every layout pass and every scroll step. When scrolling
 * comes to rest and a listener is set, the item with the largest scale (the one nearest the
 * centre) gets the selected line background, every other visible item gets the unselected one, and
 * that item's adapter position goes to the listener. Smooth scrolls to a position are driven by a
 * CenterSmoothScroller.
 */
package com.example.videoplayer.others.videoSpeed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import androidx.core.content.ContextCompat
import kotlin.math.abs
import picker.CenterSmoothScroller

open class PickerLayoutManagerCycle(context : Context): LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Receives the adapter position of the centred item when scrolling settles; while it is null
     * the idle handling, background changes included, is skipped.
     */
    var selectionHolder : ((Int) -> Unit)?= null
    /**
     * Scale lost at the edge of the scaling range, so the smallest scale is 1 - 0.66 = 0.34.
     */
    var minScale : Float = 0.66f

    /**
     * Fraction of half the width over which the scale falls off.
     */
    var scaleRange : Float = 0.9f

    val alphaEnabled = true

    fun updateChildScales() {
        val centerX = width / 2f
        // Example: width 1000 gives centerX 500 and a scaling range of 450 px.
        val acceleratedScaleRange = centerX * scaleRange

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                // Clamped so items beyond the range keep the minimum scale instead of going below
                // it.
                val distance = Math.min(acceleratedScaleRange, abs(centerX - childCenterX))

                // Linear falloff: distance 0 gives 1.0, 225 gives 0.67, 450 or more gives 0.34.
                val scale = (-minScale * distance) / acceleratedScaleRange + 1f

                child.scaleX = scale
                child.scaleY = scale

                if (alphaEnabled)
                    // Opacity follows scale, so the edge items are drawn at 0.34 alpha.
                    child.alpha = scale
            }
        }
    }

    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state : RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Runs after super has placed the children, so newly laid-out items are scaled before the
        // first scroll.
        updateChildScales()
    }

    final override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE && selectionHolder !=null){
            // user stopped scrolling

            var StoredScale = 0.0f
            var StoredI_ = 0

            for (i in 0 until getChildCount()) {
                val child = getChildAt(i)
                if (child != null) {

                 // Strict comparison: on a tie the earlier child index wins; with no children the
                 // index stays 0.
                 if(StoredScale < child.scaleY){
                         StoredI_ = i
                         StoredScale = child.scaleY
                 }
                    // Each item layout needs line_view and tv_value, because assigning a missing
                    // view to these non-null types throws.
                    val LineViewItem : View = child.findViewById(R.id.line_view)
                    val ValueTV : MaterialTextView = child.findViewById(R.id.tv_value)

                    //  change unselected line
                   LineViewItem.background = ContextCompat.getDrawable(LineViewItem.context, R.drawable.unselected_line_background)

                }
            }

            // StoredI_ is an index among the attached children, not an adapter position;
            // getPosition below converts it.
            val child = getChildAt(StoredI_)
            if (child!=null){
                val LineViewItem : View = child.findViewById(R.id.line_view)
                val ValueTV : MaterialTextView = child.findViewById(R.id.tv_value)

                //  change selected line
              LineViewItem.background = ContextCompat.getDrawable(LineViewItem.context, R.drawable.selected_line_background)
            }

            // A null child throws here, and the catch skips the update.
            try {
                selectionHolder!!.invoke(getPosition(child!!))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    final override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (orientation == VERTICAL)
            return 0
        // Rescaling after each scroll offset keeps the sizes tracking the finger.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        updateChildScales()
        return scrolled
    }

    final override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)

        // startSmoothScroll stops any smooth scroller that is running, so this one replaces the
        // scroller that super started.
        val linearSmoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
