/*
 * Inflates video_options_sheet and binds its thumbnail and ten text views into final fields. Both
 * inflate overloads go through bind, which looks up each view by id and throws if one is absent.
 * The constructor also fills two alias fields, extraText and addPlaylistText, from the same
 * arguments as hiddenText and addToPlaylistText. Each pair therefore refers to one view object,
 * and a change made through either name shows in the other.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of video_options_sheet: the options sheet of one video in the folder screen.
 */
public final class VideoOptionsSheetBinding {
    /**
     * bind casts the layout's root to LinearLayout, so a root of another type makes bind throw
     * ClassCastException.
     */
    public final LinearLayout root;

    public final ShapeableImageView thumbnail;
    public final TextView titleText;
    public final TextView sizeText;
    public final TextView playText;
    public final TextView addToPlaylistText;
    public final TextView hiddenText;
    public final TextView removeFromPlaylistText;
    public final TextView renameText;
    public final TextView shareText;
    public final TextView deleteText;
    public final TextView detailsText;

    /** The videos tab's names: the spare row (hiddenText) and addToPlaylistText. */
    public final TextView extraText;
    /**
     * Assigned from the addToPlaylistText parameter, so it always holds the same object as that
     * field.
     */
    public final TextView addPlaylistText;

    public VideoOptionsSheetBinding(LinearLayout root, ShapeableImageView thumbnail, TextView titleText, TextView sizeText, TextView playText, TextView addToPlaylistText, TextView hiddenText, TextView removeFromPlaylistText, TextView renameText, TextView shareText, TextView deleteText, TextView detailsText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.playText = playText;
        this.addToPlaylistText = addToPlaylistText;
        this.hiddenText = hiddenText;
        this.removeFromPlaylistText = removeFromPlaylistText;
        this.renameText = renameText;
        this.shareText = shareText;
        this.deleteText = deleteText;
        this.detailsText = detailsText;
        this.extraText = hiddenText;
        this.addPlaylistText = addToPlaylistText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static VideoOptionsSheetBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the sheet unattached.
        return inflate(inflater, null, false);
    }

    public static VideoOptionsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching and then added by hand, so bind
        // always gets the sheet's own root rather than parent. With attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.video_options_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoOptionsSheetBinding bind(View root) {
        ShapeableImageView thumbnail = find(root, R.id.thumbnail);
        TextView titleText = find(root, R.id.titleText);
        TextView sizeText = find(root, R.id.sizeText);
        TextView playText = find(root, R.id.playText);
        TextView addToPlaylistText = find(root, R.id.addToPlaylistText);
        TextView hiddenText = find(root, R.id.hiddenText);
        TextView removeFromPlaylistText = find(root, R.id.removeFromPlaylistText);
        TextView renameText = find(root, R.id.renameText);
        TextView shareText = find(root, R.id.shareText);
        TextView deleteText = find(root, R.id.deleteText);
        TextView detailsText = find(root, R.id.detailsText);
        // Arguments follow the constructor's parameter order. Swapping two TextViews here would
        // still compile but would bind the wrong rows.
        return new VideoOptionsSheetBinding((LinearLayout) root, thumbnail, titleText, sizeText, playText, addToPlaylistText, hiddenText, removeFromPlaylistText, renameText, shareText, deleteText, detailsText);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // The generic result is cast to T unchecked, so a view of the wrong class fails only where
        // bind assigns it, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
