/*
 * Wraps one inflated language row. bind looks up its radio button by id and stores it with the
 * root, so the adapter reaches both without searching again.
 */
package common;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * Holds a row of the language picker (item_language): the root and its radio button.
 */
public final class LanguageRowBinding {
    public final ConstraintLayout root;

    public final RadioButton button;

    public LanguageRowBinding(ConstraintLayout rootView, RadioButton button) {
        this.root = rootView;
        this.button = button;
    }

    public static LanguageRowBinding bind(View rootView) {
        RadioButton button = ViewBindings.findChildViewById(rootView, R.id.languageRadio);
        // A row without languageRadio fails here, before the root cast is tried, and the message
        // names the id's full resource name.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.languageRadio)));
        }
        return new LanguageRowBinding((ConstraintLayout) rootView, button);
    }
}
