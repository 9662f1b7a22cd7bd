/*
 * Holds the views of one list row, built in one of two ways. inflate loads videos_row_layout,
 * finds eight child views through find and passes them to the video-row constructor. The ad-row
 * constructor instead takes views its caller has already found. Each constructor also copies its
 * views into a second set of alias fields that point at the same objects, and sets every field of
 * the other row kind to null. Code using a binding must therefore know which kind it holds before
 * reading a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * Binding of two row layouts: videos_row_layout (a video, built by inflate) and folder_list_native
 * (the native-ad row, built by the adapter with the second constructor). The fields of the other
 * layout stay null.
 */
public final class LinearItemBinding {
    /**
     * Typed View because a video row's root is a ConstraintLayout and an ad row's root is a
     * LinearLayout.
     */
    public final View root;
    public final View optionButton;
    public final View videoIcon;
    public final View videoTitle;
    public final View videoSize;
    public final View totalDuration;
    public final View newTag;
    public final View progressBar;
    public final View progressText;
    public final View adAppIcon;
    public final View adAttribute;
    public final View adBody;
    public final View adCallToAction;
    public final View adHeadline;
    public final ConstraintLayout adViewParent;
    /**
     * Stored as given with no type check, so callers cast it themselves.
     */
    public final Object shimmerBinding;
    public final View nativeAdView;
    /**
     * Video rows always get 1 here. Ad rows keep whatever value their caller passes, which may
     * also be 1.
     */
    public final int variant;
    /** The row listeners' names for optionButton, the selection tick. */
    public final View checkIcon;
    public final View selectionIcon;
    /** The subtitle and search lists' names: optionsButton, thumbnail, titleText, sizeText, durationText. */
    public final View optionsButton;
    public final View thumbnail;
    public final View titleText;
    public final View sizeText;
    public final View durationText;
    /**
     * Another name for newTag, the view inflate finds by the id isNewTag.
     */
    public final View newBadge;

    public LinearItemBinding(ConstraintLayout root, View optionButton, View videoIcon, View videoTitle, View videoSize, View totalDuration, View newTag, View progressBar, View progressText) {
        this.root = root;
        this.optionButton = optionButton;
        this.videoIcon = videoIcon;
        this.videoTitle = videoTitle;
        this.videoSize = videoSize;
        this.totalDuration = totalDuration;
        this.newTag = newTag;
        this.progressBar = progressBar;
        this.progressText = progressText;
        // The aliases share these view objects, so a listener or visibility change made through
        // one name shows through every other name.
        this.checkIcon = optionButton;
        this.selectionIcon = optionButton;
        this.optionsButton = optionButton;
        this.thumbnail = videoIcon;
        this.titleText = videoTitle;
        this.sizeText = videoSize;
        this.durationText = totalDuration;
        this.newBadge = newTag;
        // The ad-row fields stay null for a video row, so reading adHeadline from such a binding
        // yields null, not a view.
        this.adAppIcon = null;
        this.adAttribute = null;
        this.adBody = null;
        this.adCallToAction = null;
        this.adHeadline = null;
        this.adViewParent = null;
        this.shimmerBinding = null;
        this.nativeAdView = null;
        this.variant = 1;
    }

    public LinearItemBinding(LinearLayout root, View adAppIcon, View adAttribute, View adBody, View adCallToAction, View adHeadline, ConstraintLayout adViewParent, Object shimmerBinding, LinearLayout nativeRoot, View nativeAdView, int variant) {
        this.root = root;
        this.adAppIcon = adAppIcon;
        this.adAttribute = adAttribute;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adViewParent = adViewParent;
        this.shimmerBinding = shimmerBinding;
        this.nativeAdView = nativeAdView;
        this.variant = variant;
        // Every video-row field and alias is null for an ad row.
        this.checkIcon = null;
        this.selectionIcon = null;
        this.optionsButton = null;
        this.thumbnail = null;
        this.titleText = null;
        this.sizeText = null;
        this.durationText = null;
        this.newBadge = null;
        this.optionButton = null;
        this.videoIcon = null;
        this.videoTitle = null;
        this.videoSize = null;
        this.totalDuration = null;
        this.newTag = null;
        this.progressBar = null;
        this.progressText = null;
    }

    public View getRoot() {
        return root;
    }

    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with parent but with attachToParent false. The parent's layout params apply to
        // the root, but the row is not added to parent here.
        View root = inflater.inflate(R.layout.videos_row_layout, parent, false);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
        // the first missing child stops construction with find's exception.
        return new LinearItemBinding((ConstraintLayout) root, find(root, R.id.optionButton), find(root, R.id.videoIcon),
                find(root, R.id.videoTitle), find(root, R.id.videoSize), find(root, R.id.totalDuration),
                find(root, R.id.isNewTag), find(root, R.id.progressBar), find(root, R.id.progressText));
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
