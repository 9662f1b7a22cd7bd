/*
 * Wraps an inflated subtitle row. bind finds the download button, the icon and the title by id,
 * and the constructor keeps them with the root in public final fields for the adapter to read.
 */
package common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * The app's binding of available_subs_row_layout (one subtitle found online), under the name its
 * adapter uses: the download button, the icon and the title.
 */
public final class CoroutineScopeState {
    public final ConstraintLayout root;
    /**
     * Holds the view passed in as downloadButton, which bind finds by R.id.downloadButton.
     */
    public final AppCompatImageView checkIcon;
    public final ShapeableImageView icon;
    public final TextView titleText;
    public final int variant;

    public CoroutineScopeState(ConstraintLayout root, AppCompatImageView downloadButton, ShapeableImageView subsIcon, TextView subsTitle, int variant) {
        this.root = root;
        this.checkIcon = downloadButton;
        this.icon = subsIcon;
        this.titleText = subsTitle;
        this.variant = variant;
    }

    public static CoroutineScopeState bind(View root) {
        // A missing child is passed on as null and nothing is thrown. The root cast fails with
        // ClassCastException if the row's root is not a ConstraintLayout.
        return new CoroutineScopeState((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.downloadButton),
                ViewBindings.findChildViewById(root, R.id.subsIcon),
                ViewBindings.findChildViewById(root, R.id.subsTitle), 11);
    }
}
