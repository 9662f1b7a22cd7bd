/*
 * Binds a screen made of a list, a bottom navigation bar, a container and an empty-state frame,
 * inflated from whichever layout id the caller passes. inflate hands the inflated tree to bind,
 * which looks up each required view through find and stops with an exception at the first one
 * absent. noDataFrame and the rvFolders alias are filled in after construction, so only bindings
 * built by bind have them set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

public final class BottomNavBinding {
    public ConstraintLayout root;

    /**
     * The empty state shown in place of the list (fragment_folders and fragment_videos).
     */
    public FrameLayout noDataFrame;

    /** The folders tab's name for recyclerView. */
    public RecyclerView rvFolders;

    public final RecyclerView recyclerView;

    public final BottomNavigationView bottomNavigation;

    public final LinearLayout container;

    public BottomNavBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, RecyclerView recyclerView, LinearLayout container) {
        this.root = rootView;
        this.bottomNavigation = bottomNavigation;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    /**
     * Takes the same views as the other constructor with the list and container in swapped order,
     * and stores them into the same fields.
     */
    public BottomNavBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, LinearLayout container, RecyclerView recyclerView) {
        this.root = rootView;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates fragment_folders (the folders tab) or fragment_videos (the videos tab): the same
     * views with each tab's bottom-bar menu.
     */
    public static BottomNavBinding inflate(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // With attachToRoot false, parent only supplies layout params and the caller must add the
        // returned root itself.
        return bind(inflater.inflate(layoutId, parent, false));
    }

    public static BottomNavBinding bind(View root) {
        BottomNavBinding binding = new BottomNavBinding((ConstraintLayout) root,
                find(root, R.id.bottomNavigation), (RecyclerView) find(root, R.id.recyclerView), (LinearLayout) find(root, R.id.container));
        // Set after construction because neither constructor takes the frame; a layout without it
        // still throws through find.
        binding.noDataFrame = find(root, R.id.noDataFrame);
        binding.rvFolders = binding.recyclerView;
        return binding;
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // ViewBindings.findChildViewById searches the root's children, so the root's own id is
        // never matched.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
