/*
 * Lets the user drag a floating picture-in-picture window by moving its WindowManager layout
 * position with the finger. On a down event it stores the window's x and y and the raw screen
 * point of the touch. On each move it sets the position to that start plus the finger's offset and
 * applies it with updateViewLayout. Kind 0 drives a PipPlayerController2, whose position is kept
 * in pipState and errorCount, and any other kind drives a PipPlayerController through posX and
 * posY.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Window position at touch-down, in pixels; with startY it is only meaningful after a down
     * event.
     */
    public double startX;
    public final Object target;
    public double startY;
    /**
     * Raw screen coordinates of the finger at touch-down, used as the origin of each move's
     * offset.
     */
    public double touchX;
    public double touchY;

    public DragTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(event, "event");
                int action = event.getAction();
                // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; up, cancel and any other action
                // leave the window alone.
                if (action != 0) {
                    if (action == 2) {
                        PipPlayerController2 host = (PipPlayerController2) target;
                        // Example: window x 100, finger down at raw x 500 and moved to 530 gives
                        // 100 + 530 - 500 = 130.
                        host.pipState = (int) (startX + event.getRawX() - touchX);
                        host.errorCount = (int) (startY + event.getRawY() - touchY);
                        WindowManager.LayoutParams params = host.layoutParams;
                        params.x = host.pipState;
                        params.y = host.errorCount;
                        host.windowManager.updateViewLayout(host.rootView, params);
                    }
                } else {
                    WindowManager.LayoutParams params = ((PipPlayerController2) target).layoutParams;
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(event, "event");
                int action2 = event.getAction();
                if (action2 != 0) {
                    if (action2 == 2) {
                        PipPlayerController host = (PipPlayerController) target;
                        host.posX = (int) (startX + event.getRawX() - touchX);
                        host.posY = (int) (startY + event.getRawY() - touchY);
                        WindowManager.LayoutParams params = host.layoutParams;
                        params.x = host.posX;
                        params.y = host.posY;
                        host.windowManager.updateViewLayout(host.pipView, params);
                    }
                } else {
                    WindowManager.LayoutParams params = ((PipPlayerController) target).layoutParams;
                    startX = params.x;
                    startY = params.y;
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
