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
    public final View b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public w_2(View root, View playlistRecycler, View closeIcon, View countText, View titleText) {
        this.b = root;
        this.c = playlistRecycler;
        this.d = closeIcon;
        this.e = countText;
        this.f = titleText;
    }

    public final LinearLayout i() {
        return (LinearLayout) b;
    }

    public static w_2 k(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.add_to_playlist_sheet, null, false);
        return new w_2((LinearLayout) root, find(root, R.id.playlistRecycler), find(root, R.id.closeIcon),
                find(root, R.id.countText), find(root, R.id.titleText));
    }

    /**
     * The language list dialog (settings, subtitle languages): b is the card, c the list and e the
     * cancel text.
     */
    public static w_2 l(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_languages, null, false);
        return new w_2(root, find(root, R.id.languagesRecycler), null, find(root, R.id.cancelText), null);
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
