package app.utils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds the view with an id among a root view's descendants, as the hand-written bindings do.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
