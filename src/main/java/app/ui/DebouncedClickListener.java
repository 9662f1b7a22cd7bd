/*
 * Forwards view clicks to a callback and drops any click that comes within 400 ms of the one
 * before.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.listeners.PlayerActivityCallbacks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 callback;
    public long lastClickTime = 0L;

    public DebouncedClickListener(PlayerActivityCallbacks callback) {
        this.callback = callback;
    }

    public final void handleClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long previousClickTime = lastClickTime;
        // The timestamp is updated even for a dropped click, so with clicks at 0, 300 and 600 ms
        // only the first passes, because each gap is 300 ms; the very first click always passes
        // since lastClickTime starts at 0.
        lastClickTime = System.currentTimeMillis();
        // Ignore a click that comes less than 400 ms after the previous one
        if ((lastClickTime - previousClickTime) < 400) {
            Log.e("", "OnClick clicked too quickly");
        } else {
            callback.invoke(v);
        }
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }
}
