/*
 * Base class of per-child coordinator behaviors: every hook is a no-op that returns false or does
 * nothing, except onLayoutChild, which is abstract and must be supplied by each subclass.
 * CoordinatorLayoutParams calls onAttachedToLayoutParams right after it builds a behavior from
 * XML.
 */
package app.coordinator;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean onDependentViewChanged(View view) {
        return false;
    }

    public boolean blocksDrag(View view) {
        return false;
    }

    public boolean layoutDependsOn(View view, View descendant) {
        return false;
    }

    public void onDependentViewRemoved(View view) {
    }

    /**
     * The mode argument is ignored; no field keeps it.
     */
    public CoordinatorBehavior(int mode) {

    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View child, MotionEvent ev) {
        return false;
    }

    public void onNestedPreScroll(View child, View target, int dy, int[] consumed, int type) {
    }

    /**
     * The default marks all leftover scroll as taken: with consumed {0, 5}, dxUnconsumed 3 and
     * dyUnconsumed 10, the array becomes {3, 15}.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] consumed) {
        int[] iArr = consumed;
        iArr[0] = iArr[0] + dxUnconsumed;
        iArr[1] = iArr[1] + dyUnconsumed;
    }

    public void onNestedScrollAccepted(View coordinatorChild, View target, int nestedScrollAxes) {
    }

    public boolean onStartNestedScroll(View childView, int axes, int type) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view) {
    }

    public boolean onTouchEvent(View child, MotionEvent ev) {
        return false;
    }

    public abstract boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection);

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
        return false;
    }

    public void onRestoreInstanceState(View child, Parcelable state) {
    }

    /**
     * With nothing of its own to save, the default returns the shared empty-state marker.
     */
    public Parcelable onSaveInstanceState(View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }
}
