/*
 * Finds the add-to-playlist screen's views once and keeps them in final fields. Either inflate
 * builds fragment_add_to and hands it to bind, or a caller binds a view it already has. bind
 * resolves each id through find, which throws NullPointerException naming the first absent view,
 * and then casts the root to LinearLayout. A binding built this way therefore holds no null child
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of fragment_add_to: the screen that adds videos to a playlist.
 */
public final class AddToPlaylistBinding {
    public final LinearLayout root;

    public final AppCompatImageView backIcon;
    public final TextView tittle;
    public final SearchView searchView;
    public final LinearLayout selectAllLayout;
    public final TextView selectAllText;
    public final AppCompatImageView selectAllBtn;
    public final LinearLayout noDataView;
    public final RecyclerView videosRecycler;

    public AddToPlaylistBinding(LinearLayout root, AppCompatImageView backIcon, TextView tittle, SearchView searchView, LinearLayout selectAllLayout, TextView selectAllText, AppCompatImageView selectAllBtn, LinearLayout noDataView, RecyclerView videosRecycler) {
        this.root = root;
        this.backIcon = backIcon;
        this.tittle = tittle;
        this.searchView = searchView;
        this.selectAllLayout = selectAllLayout;
        this.selectAllText = selectAllText;
        this.selectAllBtn = selectAllBtn;
        this.noDataView = noDataView;
        this.videosRecycler = videosRecycler;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the inflated root gets no
     * parent-specific layout params.
     */
    public static AddToPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and the view
        // is added by hand below. When attachToParent is true, parent must be non-null, or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_add_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and the first missing id throws. The root cast runs only after
     * all eight lookups succeed, and throws ClassCastException if the root is not a LinearLayout.
     */
    public static AddToPlaylistBinding bind(View root) {
        AppCompatImageView backIcon = find(root, R.id.backIcon);
        TextView tittle = find(root, R.id.tittle);
        SearchView searchView = find(root, R.id.searchView);
        LinearLayout selectAllLayout = find(root, R.id.selectAllLayout);
        TextView selectAllText = find(root, R.id.selectAllText);
        AppCompatImageView selectAllBtn = find(root, R.id.selectAllBtn);
        LinearLayout noDataView = find(root, R.id.noDataView);
        RecyclerView videosRecycler = find(root, R.id.videosRecycler);
        return new AddToPlaylistBinding((LinearLayout) root, backIcon, tittle, searchView, selectAllLayout, selectAllText, selectAllBtn, noDataView, videosRecycler);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // The generic lookup is an unchecked cast to T. A view of the wrong class fails only
        // later, as a ClassCastException at the assignment in bind.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
