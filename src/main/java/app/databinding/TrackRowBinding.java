/*
 * Inflates and binds a track-selection row with an icon and a title. inflate looks up the two
 * views in order and tracks the id being checked, so the exception names the first one missing.
 * The constructor stores each view under two names, so both sets of fields reach the same objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import androidx.viewbinding.ViewBindings;

public final class TrackRowBinding {
    public final TextView trackTittle;

    public final ConstraintLayout rootView;

    public final AppCompatImageView languageView;

    /** The list holders' names: root, title (trackTittle) and icon (languageView). */
    public final ConstraintLayout root;
    public final TextView title;
    public final AppCompatImageView icon;

    public TrackRowBinding(ConstraintLayout rootView, AppCompatImageView languageView, TextView trackTittle, int variant) {
        this.root = rootView;
        this.title = trackTittle;
        this.icon = languageView;
        this.rootView = rootView;
        this.languageView = languageView;
        this.trackTittle = trackTittle;
    }

    public static TrackRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, so the caller must add the row itself.
        View root = inflater.inflate(R.layout.selecting_track_row_layout, parent, false);
        int id = R.id.selectedTrackImage;
        AppCompatImageView summaryText = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.selectedTrackImage);

        if (summaryText != null) {
            id = R.id.trackTittle;
            TextView inputLayout = (TextView) ViewBindings.findChildViewById(root, R.id.trackTittle);
            if (inputLayout != null) {
                // The root is cast to ConstraintLayout, so a layout with another root class throws
                // ClassCastException here instead of the missing-view error.
                return new TrackRowBinding((ConstraintLayout) root, summaryText, inputLayout, 1);
            }
        }


        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
