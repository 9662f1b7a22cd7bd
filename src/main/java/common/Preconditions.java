package common;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of hand-written bindings.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** The child of [root] with [id], or null. */
    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
