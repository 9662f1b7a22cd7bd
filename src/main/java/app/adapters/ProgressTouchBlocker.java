package app.adapters;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on a video row's watched-progress bar, so the bar only shows progress and
 * cannot be dragged.
 */
public final class ProgressTouchBlocker implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
