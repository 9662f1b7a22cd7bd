package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of add_to_playlist_sheet: the sheet listing the playlists to add videos to.
 */
public final class AddToPlaylistSheetBinding {
    public final LinearLayout root;

    public final TextView titleText;
    public final TextView countText;
    public final AppCompatImageView closeIcon;
    public final RecyclerView playlistRecycler;

    public AddToPlaylistSheetBinding(LinearLayout root, TextView titleText, TextView countText, AppCompatImageView closeIcon, RecyclerView playlistRecycler) {
        this.root = root;
        this.titleText = titleText;
        this.countText = countText;
        this.closeIcon = closeIcon;
        this.playlistRecycler = playlistRecycler;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AddToPlaylistSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddToPlaylistSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_to_playlist_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddToPlaylistSheetBinding bind(View root) {
        TextView titleText = find(root, R.id.titleText);
        TextView countText = find(root, R.id.countText);
        AppCompatImageView closeIcon = find(root, R.id.closeIcon);
        RecyclerView playlistRecycler = find(root, R.id.playlistRecycler);
        return new AddToPlaylistSheetBinding((LinearLayout) root, titleText, countText, closeIcon, playlistRecycler);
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
