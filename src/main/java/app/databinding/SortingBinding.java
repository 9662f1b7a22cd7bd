/*
 * One binding class shared by several row and screen layouts, which the variant field tells apart.
 * Each constructor stores its views in the generic fields (root, selectButton, selectImage,
 * sortByText, sortByImage), and some also store them under layout-specific alias names. All fields
 * are typed Object so any view class fits, and callers cast on read. inflate builds only the
 * sorting row; the other constructors take views the caller has already looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SortingBinding implements ViewBinding {
    /**
     * Set by every constructor: 1 for the sorting row, 0 and 3 fixed by their constructors, and
     * caller-chosen in the two that take it as a parameter. Within this class only getRoot reads
     * it.
     */
    public final int variant;

    public Object selectButton;

    public Object selectImage;

    public Object root;

    public Object sortByImage;

    public Object sortByText;

    /** The scan list's names for a scan row's title, path and hide button (variant 5). */
    public Object titleText;
    public Object pathText;
    public Object hideButton;
    /** The scan list's names (variant 0) for selectImage and sortByImage. */
    public Object backIcon;

    public Object scanFoldersRecycler;

    /** The queue row's names (variant 4): thumbnail, title, size and duration. */
    public Object iconView;
    public Object titleView;
    public Object sizeView;
    public Object durationView;

    public SortingBinding(LinearLayout rootView, TextView selectBtn, AppCompatImageView selectImage, TextView sortBy, AppCompatImageView sortByImage) {
        this.variant = 1;
        this.root = rootView;
        this.selectButton = selectBtn;
        this.selectImage = selectImage;
        this.sortByText = sortBy;
        this.sortByImage = sortByImage;
    }

    /**
     * Fills both the scan-row (variant 5) aliases and the queue-row (variant 4) aliases from the
     * same four views, whatever variant is passed, as well as the generic fields. For example,
     * summaryText becomes pathText, durationView and selectButton.
     */
    public SortingBinding(ConstraintLayout rootView, TextView summaryText, View inputLayout, TextView dividerView, View seekProgress, int variant) {
        this.titleText = inputLayout;
        this.pathText = summaryText;
        this.hideButton = dividerView;
        this.durationView = summaryText;
        this.iconView = inputLayout;
        this.sizeView = dividerView;
        this.titleView = seekProgress;
        this.variant = variant;
        this.root = rootView;
        this.selectButton = summaryText;
        this.sortByText = inputLayout;
        this.selectImage = dividerView;
        this.sortByImage = seekProgress;
    }

    /**
     * Variant 0 stores the back icon as both backIcon and selectImage, and the RecyclerView as
     * both scanFoldersRecycler and sortByImage.
     */
    public SortingBinding(ConstraintLayout rootView, AppCompatImageView summaryText, ConstraintLayout inputLayout, RecyclerView dividerView, TextView seekProgress) {
        this.variant = 0;
        this.backIcon = summaryText;
        this.scanFoldersRecycler = dividerView;
        this.root = rootView;
        this.selectImage = summaryText;
        this.sortByText = inputLayout;
        this.sortByImage = dividerView;
        this.selectButton = seekProgress;
    }

    /**
     * Variant 3 sets only the generic fields, so every alias field stays null.
     */
    public SortingBinding(ConstraintLayout rootView, AppCompatImageView summaryText, TextView languagetxt, ConstraintLayout languageView, ConstraintLayout dividerView) {
        this.variant = 3;
        this.root = rootView;
        this.selectImage = summaryText;
        this.selectButton = languagetxt;
        this.sortByText = languageView;
        this.sortByImage = dividerView;
    }


    /**
     * Takes plain Objects so any row's views fit; the variant comes from the caller and no alias
     * field is set.
     */
    public SortingBinding(Object thumbnail, Object titleText, Object durationText, Object badgeImage, Object statusText, int variant) {
        this.variant = variant;
        this.root = thumbnail;
        this.sortByText = titleText;
        this.selectImage = durationText;
        this.sortByImage = badgeImage;
        this.selectButton = statusText;
    }

    public static SortingBinding inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.home_screen_sorting, null, false);
        // i tracks the id being checked, so the message names the first missing view; e.g. a
        // layout without sortBy throws naming R.id.sortBy's resource.
        int i = R.id.selectBtn;
        TextView summaryText = (TextView) ViewBindings.findChildViewById(inflate, R.id.selectBtn);
        if (summaryText != null) {
            i = R.id.selectImage;
            AppCompatImageView inputLayout = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.selectImage);
            if (inputLayout != null) {
                i = R.id.sortBy;
                TextView dividerView = (TextView) ViewBindings.findChildViewById(inflate, R.id.sortBy);
                if (dividerView != null) {
                    i = R.id.sortByImage;
                    AppCompatImageView seekProgress = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.sortByImage);
                    if (seekProgress != null) {
                        // The root must be a LinearLayout for this cast, matching the variant 1
                        // constructor.
                        return new SortingBinding((LinearLayout) inflate, summaryText, inputLayout, dividerView, seekProgress);
                    }
                }
            }
        }
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final View getRoot() {
        // Every layout variant keeps its root view in the same field; the sorting row's (variant
        // 1) is a LinearLayout.
        switch (this.variant) {
            // Variants 0, 3 and 4 cast to ConstraintLayout, which throws ClassCastException if the
            // stored root has another class; any other variant is only cast to View.
            case 0:
                return (ConstraintLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            case 4:
                return (ConstraintLayout) this.root;
            default:
                return (View) this.root;
        }
    }
}
