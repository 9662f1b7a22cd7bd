package app.ui.media;

import androidx.appcompat.widget.j2_2;
import androidx.fragment.app.Fragment;

/**
 * Listener bound to a fragment; kind selects the action.
 */
public final class FragmentMenuListener implements j2_2 {

    /**
     * Fixed at construction together with the fragment. Nothing here reads it.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentMenuListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
