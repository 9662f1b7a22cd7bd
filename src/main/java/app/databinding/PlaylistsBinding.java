/*
 * Binds the playlists tab layout: inflate loads fragment_playlists and adds it to parent only when
 * asked. bind then finds playlistRecycler through find, which throws a NullPointerException naming
 * any missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of fragment_playlists: the playlists tab.
 */
public final class PlaylistsBinding {
    public final LinearLayout root;

    public final RecyclerView playlistRecycler;

    public PlaylistsBinding(LinearLayout root, RecyclerView playlistRecycler) {
        this.root = root;
        this.playlistRecycler = playlistRecycler;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PlaylistsBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the root is neither added anywhere nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static PlaylistsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added by hand afterwards. This way bind receives the
        // layout's own root, not the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.fragment_playlists, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlaylistsBinding bind(View root) {
        RecyclerView playlistRecycler = find(root, R.id.playlistRecycler);
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new PlaylistsBinding((LinearLayout) root, playlistRecycler);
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
