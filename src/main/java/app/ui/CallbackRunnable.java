/*
 * Adapts a Kotlin no-argument function to Runnable so it can be posted to an Android Handler;
 * LayoutChangeListener wraps its debounced callbacks this way.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {

    /**
     * Must be non-null when run executes; otherwise the null check throws before invoke is
     * reached.
     */
    public final Function0 callback;
    public final int index;

    public CallbackRunnable(Function0 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every index value, including any outside 0 to 2, takes the same path: check the
        // callback, then invoke it once.
        int i = this.index;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
        }
    }
}
