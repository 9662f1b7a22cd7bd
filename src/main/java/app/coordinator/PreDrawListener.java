/*
 * Pre-draw callback with two roles chosen by the constructor. Built from a CoordinatorLayout, it
 * holds the layout strongly and calls its p(0) before every draw. Built from a ListenerHolder, it
 * holds the holder weakly; once both target sizes are known it reports them to each waiting
 * listener, detaches the holder's pre-draw listener and clears the queue. It always returns true,
 * so drawing is never cancelled.
 */
package app.coordinator;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.ItemListener;
import target.Listener;
import target.ListenerHolder;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public PreDrawListener(ListenerHolder listenerHolder) {
        this.type = 1;
        // The weak hold lets the holder be collected; once it is gone, the callback does nothing.
        this.target = new WeakReference(listenerHolder);
    }

    public PreDrawListener(CoordinatorLayout layout) {
        this.type = 0;
        this.target = layout;
    }

    @Override
    public final boolean onPreDraw() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((CoordinatorLayout) obj).p(0);
                return true;
            default: {
                // Level 2 is Log.VERBOSE, so this line is logged only when verbose logging is on
                // for the tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ListenerHolder listenerHolder = (ListenerHolder) ((WeakReference) obj).get();
                if (listenerHolder != null) {
                    ArrayList arrayList = listenerHolder.listeners;
                    if (!arrayList.isEmpty()) {
                        int width = listenerHolder.getTargetWidth();
                        int height = listenerHolder.getTargetHeight();
                        // Both sizes must be known (positive or unbounded) before notifying
                        boolean widthValid = ((width > 0) || (width == Integer.MIN_VALUE));
                        // A width or height of 0 fails the check, so the listeners stay queued
                        // until a later pre-draw reports a usable size.
                        if ((widthValid) && ((height > 0 || height == Integer.MIN_VALUE))) {
                            // Listeners are called from a copy of the list, so a callback that
                            // adds or removes listeners does not disturb this loop.
                            final ArrayList arrayList2 = new ArrayList(arrayList);

                            for (Iterator iterator = arrayList2.iterator(); iterator.hasNext(); ) {
                                ((ItemListener) ((Listener) iterator.next())).onSizeReady(width, height);
                            }

                            ViewTreeObserver viewTreeObserver = listenerHolder.view.getViewTreeObserver();
                            // Removing from an observer that is no longer alive throws
                            // IllegalStateException, hence the check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(listenerHolder.preDrawListener);
                            }
                            // The field is nulled and the list cleared even when the observer was
                            // no longer alive.
                            listenerHolder.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                return true;
            }
        }
    }

}
