/*
 * Inflates the splash layout with no parent and gathers six child views by id into one immutable
 * holder. Only inflate checks the views; the constructor keeps whatever it is given. Views are
 * looked up in the order of the ids array and passed to the constructor by position, so that array
 * and the constructor's parameters must stay in the same order.
 */
package utils;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * Holds the splash screen: the two app-name texts, the description, the continue button and the
 * consent and ad loading overlays.
 */
public final class LinearItemBinding {
    public final ConstraintLayout root;

    public final View appName;

    public final View appName2;

    public final View descriptionText;

    public final View continueBtn;

    public final View loadingViewGdpr;

    public final View loadingAdView;

    public LinearItemBinding(ConstraintLayout rootView, View appName, View appName2, View descriptionText, View continueBtn, View loadingViewGdpr, View loadingAdView) {
        this.root = rootView;
        this.appName = appName;
        this.appName2 = appName2;
        this.descriptionText = descriptionText;
        this.continueBtn = continueBtn;
        this.loadingViewGdpr = loadingViewGdpr;
        this.loadingAdView = loadingAdView;
    }

    public static LinearItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and keeps no
        // parent layout params until a caller adds it.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        int[] ids = {R.id.appName, R.id.appName2, R.id.descriptionText, R.id.continueBtn, R.id.loadingViewGdpr, R.id.loadingAdView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The first missing id stops the loop, and its full resource name goes into the
                // message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The cast needs the layout's root to be a ConstraintLayout; views[0] to views[5] follow
        // the ids order, appName through loadingAdView.
        return new LinearItemBinding((ConstraintLayout) root, views[0], views[1], views[2], views[3], views[4], views[5]);
    }
}
