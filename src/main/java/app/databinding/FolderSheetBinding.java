/*
 * Binds the options sheet of one folder: a thumbnail, the folder's name and video count, and six
 * action labels. inflate builds folder_options_sheet and passes it to bind. bind finds each view
 * by id through find and throws on the first one missing, so a binding made by bind holds no null
 * view. The root is cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of folder_options_sheet: the options sheet of one folder.
 */
public final class FolderSheetBinding {
    public final LinearLayout root;

    public final ShapeableImageView thumbnail;
    public final TextView folderName;
    public final TextView videoCount;
    public final TextView backgroundPlay;
    public final TextView hideFromScan;
    public final TextView addToPlaylist;
    public final TextView rename;
    public final TextView share;
    public final TextView delete;

    /**
     * Public, so a caller that already has the views may skip bind; nothing then checks them for
     * null.
     */
    public FolderSheetBinding(LinearLayout root, ShapeableImageView thumbnail, TextView folderName, TextView videoCount, TextView backgroundPlay, TextView hideFromScan, TextView addToPlaylist, TextView rename, TextView share, TextView delete) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.folderName = folderName;
        this.videoCount = videoCount;
        this.backgroundPlay = backgroundPlay;
        this.hideFromScan = hideFromScan;
        this.addToPlaylist = addToPlaylist;
        this.rename = rename;
        this.share = share;
        this.delete = delete;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FolderSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The view is attached afterwards by
     * addView when asked, which throws if parent is null.
     */
    public static FolderSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_options_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast. For example, a layout without delete passes eight lookups and throws on the
     * ninth, and no binding is returned.
     */
    public static FolderSheetBinding bind(View root) {
        ShapeableImageView thumbnail = find(root, R.id.thumbnail);
        TextView folderName = find(root, R.id.folderName);
        TextView videoCount = find(root, R.id.videoCount);
        TextView backgroundPlay = find(root, R.id.backgroundPlay);
        TextView hideFromScan = find(root, R.id.hideFromScan);
        TextView addToPlaylist = find(root, R.id.addToPlaylist);
        TextView rename = find(root, R.id.rename);
        TextView share = find(root, R.id.share);
        TextView delete = find(root, R.id.delete);
        return new FolderSheetBinding((LinearLayout) root, thumbnail, folderName, videoCount, backgroundPlay, hideFromScan, addToPlaylist, rename, share, delete);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // The lookup is an unchecked generic cast. A view whose class differs from the target type
        // surfaces as ClassCastException in bind, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
