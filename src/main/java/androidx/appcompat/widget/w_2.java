package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * The app's view binding of add_to_playlist_sheet (the sheet listing the playlists to add videos
 * to), kept under the name its callers use, like the grid-row binding android.support.v4.media.d_2:
 * c is the playlists list, d the close icon, e the count text and f the title.
 */
public final class w_2 {
    public final LinearLayout b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public w_2(LinearLayout root, View playlistRecycler, View closeIcon, View countText, View titleText) {
        this.b = root;
        this.c = playlistRecycler;
        this.d = closeIcon;
        this.e = countText;
        this.f = titleText;
    }

    public final LinearLayout i() {
        return b;
    }

    public static w_2 k(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.add_to_playlist_sheet, null, false);
        return new w_2((LinearLayout) root, find(root, R.id.playlistRecycler), find(root, R.id.closeIcon),
                find(root, R.id.countText), find(root, R.id.titleText));
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
