/*
 * Binds the home screen layout once. inflate creates the view tree, bind looks up each child by id
 * through find, and the constructor stores the results in final fields. The two included ad
 * layouts are bound by their own binding classes from their include roots. The constructor also
 * points the second set of fields at the same objects, so either name reaches one view, and
 * because the fields are final the two names cannot come apart.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import app.databinding.HomeNativeBinding;
import app.databinding.NativeShimmerBinding;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of activity_home_screen: the toolbar, the selection bar, the recent-video card, the tabs and the overlay frame.
 */
public final class ActivityHomeScreenBinding {
    /**
     * The layout's root, cast to FrameLayout in bind; getRoot returns this same view.
     */
    public final FrameLayout root;

    public final LinearLayout toolBarView;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView sortingButton;
    public final AppCompatImageView layoutSelectionButton;
    public final AppCompatImageView optionButton;
    public final LinearLayout selectionView;
    public final AppCompatImageView selectionCancelBtn;
    public final TextView totalSelected;
    public final AppCompatImageView allSelectedIcon;
    public final LinearLayout recentMediaView;
    public final ShapeableImageView recentThumbnail;
    public final TextView recentTitle;
    public final TextView recentDuration;
    public final TextView viewAllBtn;
    /**
     * Binding of the included shimmer layout, built by NativeShimmerBinding.bind from the
     * include's root view.
     */
    public final NativeShimmerBinding includedNativeShimmerView;
    /**
     * Binding of the included native ad layout, built the same way from the includedNativeView
     * root.
     */
    public final HomeNativeBinding includedNativeView;
    public final TabLayout tabLayout;
    public final ViewPager tabViewpager;
    public final FrameLayout searchFrameContainer;

    /*
     * The listeners' names for the same views: overlayView is the pager, captionView the tabs,
     * iconView the select-all icon, labelText the selection count, bufferingView the layout
     * button, seekBar the sorting button, topView the toolbar, loadingView the overlay frame, and
     * timeView, durationText and thumbnailView the recent-video card.
     */
    public final ViewPager overlayView;
    public final TabLayout captionView;
    public final AppCompatImageView iconView;
    public final TextView labelText;
    public final AppCompatImageView bufferingView;
    public final AppCompatImageView seekBar;
    public final LinearLayout topView;
    public final FrameLayout loadingView;
    public final TextView timeView;
    public final TextView durationText;
    public final ShapeableImageView thumbnailView;

    /**
     * Takes the views in layout order, and bind is the usual caller. Nothing here checks for null.
     */
    public ActivityHomeScreenBinding(FrameLayout root, LinearLayout toolBarView, AppCompatImageView searchButton, AppCompatImageView sortingButton, AppCompatImageView layoutSelectionButton, AppCompatImageView optionButton, LinearLayout selectionView, AppCompatImageView selectionCancelBtn, TextView totalSelected, AppCompatImageView allSelectedIcon, LinearLayout recentMediaView, ShapeableImageView recentThumbnail, TextView recentTitle, TextView recentDuration, TextView viewAllBtn, NativeShimmerBinding includedNativeShimmerView, HomeNativeBinding includedNativeView, TabLayout tabLayout, ViewPager tabViewpager, FrameLayout searchFrameContainer) {
        this.root = root;
        this.toolBarView = toolBarView;
        this.searchButton = searchButton;
        this.sortingButton = sortingButton;
        this.layoutSelectionButton = layoutSelectionButton;
        this.optionButton = optionButton;
        this.selectionView = selectionView;
        this.selectionCancelBtn = selectionCancelBtn;
        this.totalSelected = totalSelected;
        this.allSelectedIcon = allSelectedIcon;
        this.recentMediaView = recentMediaView;
        this.recentThumbnail = recentThumbnail;
        this.recentTitle = recentTitle;
        this.recentDuration = recentDuration;
        this.viewAllBtn = viewAllBtn;
        this.includedNativeShimmerView = includedNativeShimmerView;
        this.includedNativeView = includedNativeView;
        this.tabLayout = tabLayout;
        this.tabViewpager = tabViewpager;
        this.searchFrameContainer = searchFrameContainer;
        // These assignments give the listeners' names to views already stored above. For example,
        // overlayView and tabViewpager are one ViewPager instance, so a call through either one
        // affects the same pager.
        this.overlayView = tabViewpager;
        this.captionView = tabLayout;
        this.iconView = allSelectedIcon;
        this.labelText = totalSelected;
        this.bufferingView = layoutSelectionButton;
        this.seekBar = sortingButton;
        this.topView = toolBarView;
        this.loadingView = searchFrameContainer;
        this.timeView = recentTitle;
        this.durationText = recentDuration;
        this.thumbnailView = recentThumbnail;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is built without a parent and left
     * unattached for the caller to place.
     */
    public static ActivityHomeScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply layout parameters, and
        // attaching happens separately below, so the bound root is returned either way. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
        if (attachToParent) {
            // addView keeps the layout parameters produced by the inflation above.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up in field order, and the first absent id throws from find, so no
     * partial binding is ever returned. For example, a layout lacking searchFrameContainer finds
     * every earlier view and then fails on that one.
     */
    public static ActivityHomeScreenBinding bind(View root) {
        LinearLayout toolBarView = find(root, R.id.toolBarView);
        AppCompatImageView searchButton = find(root, R.id.searchButton);
        AppCompatImageView sortingButton = find(root, R.id.sortingButton);
        AppCompatImageView layoutSelectionButton = find(root, R.id.layoutSelectionButton);
        AppCompatImageView optionButton = find(root, R.id.optionButton);
        LinearLayout selectionView = find(root, R.id.selectionView);
        AppCompatImageView selectionCancelBtn = find(root, R.id.selectionCancelBtn);
        TextView totalSelected = find(root, R.id.totalSelected);
        AppCompatImageView allSelectedIcon = find(root, R.id.allSelectedIcon);
        LinearLayout recentMediaView = find(root, R.id.recentMediaView);
        ShapeableImageView recentThumbnail = find(root, R.id.recentThumbnail);
        TextView recentTitle = find(root, R.id.recentTitle);
        TextView recentDuration = find(root, R.id.recentDuration);
        TextView viewAllBtn = find(root, R.id.viewAllBtn);
        // find runs first, so a missing include throws with its own id before the nested bind is
        // reached.
        NativeShimmerBinding includedNativeShimmerView = NativeShimmerBinding.bind(find(root, R.id.includedNativeShimmerView));
        HomeNativeBinding includedNativeView = HomeNativeBinding.bind(find(root, R.id.includedNativeView));
        TabLayout tabLayout = find(root, R.id.tabLayout);
        ViewPager tabViewpager = find(root, R.id.tabViewpager);
        FrameLayout searchFrameContainer = find(root, R.id.searchFrameContainer);
        // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityHomeScreenBinding((FrameLayout) root, toolBarView, searchButton, sortingButton, layoutSelectionButton, optionButton, selectionView, selectionCancelBtn, totalSelected, allSelectedIcon, recentMediaView, recentThumbnail, recentTitle, recentDuration, viewAllBtn, includedNativeShimmerView, includedNativeView, tabLayout, tabViewpager, searchFrameContainer);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // Searches the root's children and their descendants, not the root itself. The generic
        // type is unchecked here, so a view of another class fails at the caller's assignment
        // instead.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
