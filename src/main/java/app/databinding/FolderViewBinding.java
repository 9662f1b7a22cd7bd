/*
 * Binds the folder screen: a toolbar view and a selection view, a list with its empty-state view,
 * and a bottom navigation bar. inflate builds folder_view and hands it to bind. bind resolves
 * thirteen child ids through find, which throws NullPointerException naming the first absent id,
 * and casts the root to LinearLayout. layoutIcon is a second name for layoutSelectionButton, set
 * in the constructor, so the two always hold one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of folder_view: the screen listing the videos of a folder, of recently added or of a playlist.
 */
public final class FolderViewBinding {
    public final LinearLayout root;

    public final LinearLayout toolBarView;
    public final LinearLayout selectionView;
    public final AppCompatImageView backIcon;
    public final TextView tittle;
    public final AppCompatImageView layoutSelectionButton;
    /** The folder screen's listeners' name for the layout toggle. */
    public final AppCompatImageView layoutIcon;
    public final AppCompatImageView optionsIcon;
    public final AppCompatImageView selectionCancelBtn;
    /**
     * A TextView, so the caller writes the selection count as text; the binding keeps no count.
     */
    public final TextView totalSelected;
    public final AppCompatImageView allSelectedIcon;
    public final AppCompatImageView addItemToPlaylist;
    public final LinearLayout noDataView;
    public final RecyclerView videosRecycler;
    public final BottomNavigationView bottomNavigationView;

    /**
     * Takes fourteen views but stores fifteen fields, because layoutIcon reuses the
     * layoutSelectionButton argument. A direct caller gets no null check.
     */
    public FolderViewBinding(LinearLayout root, LinearLayout toolBarView, LinearLayout selectionView, AppCompatImageView backIcon, TextView tittle, AppCompatImageView layoutSelectionButton, AppCompatImageView optionsIcon, AppCompatImageView selectionCancelBtn, TextView totalSelected, AppCompatImageView allSelectedIcon, AppCompatImageView addItemToPlaylist, LinearLayout noDataView, RecyclerView videosRecycler, BottomNavigationView bottomNavigationView) {
        this.root = root;
        this.toolBarView = toolBarView;
        this.selectionView = selectionView;
        this.backIcon = backIcon;
        this.tittle = tittle;
        this.layoutSelectionButton = layoutSelectionButton;
        // Copied from the parameter, so an image or listener set under either name applies to the
        // one view.
        this.layoutIcon = layoutSelectionButton;
        this.optionsIcon = optionsIcon;
        this.selectionCancelBtn = selectionCancelBtn;
        this.totalSelected = totalSelected;
        this.allSelectedIcon = allSelectedIcon;
        this.addItemToPlaylist = addItemToPlaylist;
        this.noDataView = noDataView;
        this.videosRecycler = videosRecycler;
        this.bottomNavigationView = bottomNavigationView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FolderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. The view is added by hand afterwards, so with attachToParent true
     * a null parent throws in addView.
     */
    public static FolderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, a layout lacking bottomNavigationView passes twelve lookups, then throws naming
     * that id; no binding is returned.
     */
    public static FolderViewBinding bind(View root) {
        LinearLayout toolBarView = find(root, R.id.toolBarView);
        LinearLayout selectionView = find(root, R.id.selectionView);
        AppCompatImageView backIcon = find(root, R.id.backIcon);
        TextView tittle = find(root, R.id.tittle);
        AppCompatImageView layoutSelectionButton = find(root, R.id.layoutSelectionButton);
        AppCompatImageView optionsIcon = find(root, R.id.optionsIcon);
        AppCompatImageView selectionCancelBtn = find(root, R.id.selectionCancelBtn);
        TextView totalSelected = find(root, R.id.totalSelected);
        AppCompatImageView allSelectedIcon = find(root, R.id.allSelectedIcon);
        AppCompatImageView addItemToPlaylist = find(root, R.id.addItemToPlaylist);
        LinearLayout noDataView = find(root, R.id.noDataView);
        RecyclerView videosRecycler = find(root, R.id.videosRecycler);
        BottomNavigationView bottomNavigationView = find(root, R.id.bottomNavigationView);
        return new FolderViewBinding((LinearLayout) root, toolBarView, selectionView, backIcon, tittle, layoutSelectionButton, optionsIcon, selectionCancelBtn, totalSelected, allSelectedIcon, addItemToPlaylist, noDataView, videosRecycler, bottomNavigationView);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // Null means no view with that id was found. Throwing here replaces a later null
        // dereference with a message that names the id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
