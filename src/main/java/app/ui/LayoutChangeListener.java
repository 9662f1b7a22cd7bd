/*
 * Debounces layout changes of a view for either a PipPlayerController (kind 0) or a
 * PlayerActivityVp (kind 1). When the view's bounds actually change, any pending run of the
 * owner's ClickCallbackWrapper is removed from the owner's Handler, and one new run is posted for
 * now. A burst of layout passes therefore leaves a single queued callback.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlin.jvm.internal.Intrinsics;
import app.callbacks.ClickCallbackWrapper;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Set only by the constructors, to 0 or 1; it selects which owner type the casts in
     * onLayoutChange expect.
     */
    public final int kind;
    public final Object owner;
    /**
     * Cast to Function0 when the layout changes, so the ClickCallbackWrapper must implement that
     * interface. The same object also serves as the Handler token.
     */
    public final Object handlerTarget;

    public LayoutChangeListener(PipPlayerController pipController) {
        this.kind = 0;
        this.owner = pipController;
        this.handlerTarget = new ClickCallbackWrapper(pipController, 3);
    }

    public LayoutChangeListener(PlayerActivityVp playerActivity) {
        this.kind = 1;
        this.owner = playerActivity;
        this.handlerTarget = new ClickCallbackWrapper(playerActivity, 4);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "v");
                // Only a real change of any edge triggers work; a layout pass with identical
                // bounds just returns.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    PipPlayerController pipController = (PipPlayerController) this.owner;
                    Handler handler = pipController.handler;
                    Function0 callback = (Function0) this.handlerTarget;
                    // Removing by token before posting drops the previous pending run, because
                    // postAtTime below tags its message with this same callback object as token.
                    handler.removeCallbacksAndMessages(callback);
                    // Posting at the current uptimeMillis() means the callback runs on a later
                    // Handler loop pass, not synchronously inside the layout callback.
                    pipController.handler.postAtTime(new CallbackRunnable(callback, 1), callback, SystemClock.uptimeMillis());
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "v");
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    PlayerActivityVp playerActivity = (PlayerActivityVp) this.owner;
                    Handler activityHandler = playerActivity.handler;
                    Function0 activityCallback = (Function0) this.handlerTarget;
                    activityHandler.removeCallbacksAndMessages(activityCallback);
                    playerActivity.handler.postAtTime(new CallbackRunnable(activityCallback, 3), activityCallback, SystemClock.uptimeMillis());
                    return;
                }
                return;
            default:
                View anchorView = (View) this.handlerTarget;
                if (anchorView.getVisibility() == 0) {
                    return;
                }
                return;
        }
    }
}
