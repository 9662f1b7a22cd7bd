package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.VideoActionsListener;

/**
 * One row of VideosAdapter2: a video (VideoItem), the native-ad row or the banner row.
 */
public abstract class ListEntry {
    /** EnumsInt.CONTENT, NATIVE_AD or BANNER_AD: the adapter's view type for this row. */
    public abstract int getViewType();

    /** Fills the holder created for this row's view type. */
    public abstract void bind(RecyclerView.ViewHolder holder, int position, VideoActionsListener listener, boolean selectionMode, ArrayList selectedItems);
}
