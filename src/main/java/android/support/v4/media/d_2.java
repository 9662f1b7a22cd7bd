/*
 * Inflates a grid row layout for a video, finds seven required child views by ID, and keeps them
 * with the root in untyped fields. The static factory j does the inflation and the lookups in a
 * fixed order. It stops at the first view that is missing and throws with that view's resource
 * name; only when every view is found does it call the constructor. g returns the root cast back
 * to ConstraintLayout.
 */
package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of videos_row_layout_grid (the library kinds once merged into this class are in
 * d_2_library_kinds.java, out of the build).
 */
public final class d_2
{
    /**
     * The view constructor stores its own kind, which j passes as 3.
     */
    public final int a;
    /**
     * Holds the root view; g casts it to ConstraintLayout, so it must hold one.
     */
    public Object b;
    /**
     * Set from the videoIconPlaceholderView argument, even though it is declared between b and c.
     */
    public Object h;
    /**
     * Fields c through i, except h, take the other child views in argument order: duration layout,
     * new tag, option button, total duration, icon and title.
     */
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object i;


    /**
     * Stores each argument as given, with no null checks; j is what ensures that every view passed
     * in is present.
     */
    public d_2(ViewGroup viewGroup,
               View durationView,
               View isNewTagView,
               View optionButton,
               View totalDurationView,
               View videoIconView,
               View videoIconPlaceholderView,
               TextView videoTitleView,
               int kind) {
        this.a = kind;
        this.b = viewGroup;
        this.c = durationView;
        this.d = isNewTagView;
        this.e = optionButton;
        this.f = totalDurationView;
        this.g = videoIconView;
        this.h = videoIconPlaceholderView;
        this.i = videoTitleView;
    }
    public static d_2 j(LayoutInflater inflater,
                        ViewGroup parent) {
        // The row is inflated without attaching it, so the caller adds it to a container later;
        // parent still supplies the layout parameters.
        boolean attachToParent = false;
        View root = inflater.inflate(R.layout.videos_row_layout_grid, parent, attachToParent);
        // id is set before each lookup, so when a lookup returns null it still names that view.
        // Example: if videoIcon is absent, id stays R.id.videoIcon and the exception names it.
        int id = R.id.durationView;
        LinearLayout durationView = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (durationView != null) {
            id = R.id.isNewTag;
            TextView isNewTagView = (TextView) ViewBindings.findChildViewById(root, id);
            if (isNewTagView != null) {
                id = R.id.optionButton;
                AppCompatImageView optionButton = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (optionButton != null) {
                    id = R.id.totalDuration;
                    TextView totalDurationView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (totalDurationView != null) {
                        id = R.id.videoIcon;
                        ShapeableImageView videoIconView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                        if (videoIconView != null) {
                            id = R.id.videoIconPlaceHolder;
                            ShapeableImageView videoIconPlaceholderView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                            if (videoIconPlaceholderView != null) {
                                id = R.id.videoTitle;
                                TextView videoTitleView = (TextView) ViewBindings.findChildViewById(root, id);
                                if (videoTitleView != null) {
                                    // The cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type throws ClassCastException here.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) root;
                                    return new d_2( constraintLayout, durationView, isNewTagView,
                                            optionButton,totalDurationView,videoIconView,
                                            videoIconPlaceholderView,videoTitleView,3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the full resource name of
        // the ID that failed.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    public final ConstraintLayout g() {
        // Both branches return the same cast root, so the kind has no effect on the result.
        switch (this.a) {
            case 1:
                return (ConstraintLayout) this.b;
            default:
                return (ConstraintLayout) this.b;
        }
    }
}
