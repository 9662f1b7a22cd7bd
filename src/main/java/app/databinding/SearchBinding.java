/*
 * Binds the video search screen: inflate loads fragment_search and adds it to parent only when
 * asked. bind then finds the back button, search field, empty-result view and result list,
 * stopping with a NullPointerException that names the first id it cannot find. The short fields b,
 * d, f and g are set to the same four objects as the descriptive ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of fragment_search: the video search screen.
 */
public final class SearchBinding {
    public final LinearLayout root;

    public final AppCompatImageView backBtn;
    public final SearchView searchView;
    public final LinearLayout noDataView;
    public final RecyclerView searchedRecyclerview;

    /** The search callbacks' names: b the back icon, d the no-result view, f the search view, g the list. */
    public final AppCompatImageView b;
    public final LinearLayout d;
    public final SearchView f;
    public final RecyclerView g;

    public SearchBinding(LinearLayout root, AppCompatImageView backBtn, SearchView searchView, LinearLayout noDataView, RecyclerView searchedRecyclerview) {
        this.root = root;
        this.backBtn = backBtn;
        this.searchView = searchView;
        this.noDataView = noDataView;
        this.searchedRecyclerview = searchedRecyclerview;
        // The aliases reference the very same views, so a listener set through b acts on backBtn.
        this.b = backBtn;
        this.d = noDataView;
        this.f = searchView;
        this.g = searchedRecyclerview;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards, so bind gets the layout's own root instead of
        // parent, which is the value inflate returns when attaching.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View root) {
        // Lookups run in this order and the first missing id ends bind, so the exception names
        // only that one id.
        AppCompatImageView backBtn = find(root, R.id.backBtn);
        SearchView searchView = find(root, R.id.searchView);
        LinearLayout noDataView = find(root, R.id.noDataView);
        RecyclerView searchedRecyclerview = find(root, R.id.searchedRecyclerview);
        // Throws ClassCastException if fragment_search's root is not a LinearLayout.
        return new SearchBinding((LinearLayout) root, backBtn, searchView, noDataView, searchedRecyclerview);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
