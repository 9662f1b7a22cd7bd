package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Finds the view with an id among a root view's descendants, for the screens that resolve their
 * layout's views one by one (settings, scan list); null when there is none.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
