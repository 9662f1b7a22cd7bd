/*
 * Handles a tap on one row of the grid layout: it toggles that row in the adapter's multi-select
 * list or passes the row's video to the adapter's selection interface. The adapter, position, row
 * binding and entry are captured when the listener is built. onClick reads and writes the
 * adapter's shared selectionMode flag and selectedItems list. Each toggle swaps the image in the
 * binding's e view at once, reports the video through onVideoDetails, then calls
 * notifyDataSetChanged so the adapter rebinds its rows with the new selection.
 */
package app.adapters;

import android.support.v4.media.d_2;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;


public final class GridItemClickListener implements View.OnClickListener {
    /**
     * Decides what a tap does outside selection mode: 0 calls onVideoSelected, and any other value
     * calls onVideoClick with the tapped view and the position.
     */
    public final int mode;
    public final VideosAdapter2 adapter;
    /**
     * The adapter position captured at bind time; this value is what gets stored in selectedItems.
     */
    public final int position;
    public final d_2 binding;
    /**
     * Must be a VideoItem, because every branch casts it to read videoInfo.
     */
    public final ListEntry item;

    public GridItemClickListener(VideosAdapter2 videosAdapter2, int position, d_2 videoRowHolder, ListEntry listEntry, int mode) {
        this.mode = mode;
        this.adapter = videosAdapter2;
        this.position = position;
        this.binding = videoRowHolder;
        this.item = listEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Integer unselectedIcon = R.drawable.square_dark_gray;
        Integer selectedIcon = R.drawable.blue_selected_tick;
        int position = this.position;
        ListEntry listEntry = this.item;
        d_2 videoRowHolder = this.binding;
        VideosAdapter2 videosAdapter2 = this.adapter;
        switch (mode) {
            case 0:
                // In selection mode a tap toggles the item; otherwise the item is opened.
                if (videosAdapter2.selectionMode) {
                    ArrayList selectedItems = videosAdapter2.selectedItems;
                    // contains autoboxes position, so it can match the Integer values the list
                    // holds.
                    if (selectedItems.contains(position)) {
                        Glide.with(((View) videoRowHolder.e).getContext()).load(unselectedIcon).into((AppCompatImageView) videoRowHolder.e);
                        videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                        // Boxed with Integer.valueOf so that remove(Object) drops the value, not
                        // remove(int) dropping by index; with the list [5, 0], removing position 0
                        // must take out the 0, not the 5 at index 0.
                        selectedItems.remove(Integer.valueOf(position));
                        // Deselecting the last item ends selection mode, so the next tap opens a
                        // video again.
                        if (selectedItems.size() == 0) {
                            videosAdapter2.selectionMode = false;
                        }
                        videosAdapter2.notifyDataSetChanged();
                        return;
                    }
                    selectedItems.add(Integer.valueOf(position));
                    Glide.with(((View) videoRowHolder.e).getContext()).load(selectedIcon).into((AppCompatImageView) videoRowHolder.e);
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                    return;
                }
                videosAdapter2.selectionInterface.onVideoSelected(((VideoItem) listEntry).videoInfo);
                return;
            // Repeats the toggle of case 0; only the tap outside selection mode differs.
            default:
                if (videosAdapter2.selectionMode) {
                    ArrayList selectedItems = videosAdapter2.selectedItems;
                    if (selectedItems.contains(position)) {
                        Glide.with(((View) videoRowHolder.e).getContext()).load(unselectedIcon).into((AppCompatImageView) videoRowHolder.e);
                        videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                        selectedItems.remove(Integer.valueOf(position));
                        if (selectedItems.size() == 0) {
                            videosAdapter2.selectionMode = false;
                        }
                        videosAdapter2.notifyDataSetChanged();
                        return;
                    }
                    selectedItems.add(Integer.valueOf(position));
                    Glide.with(((View) videoRowHolder.e).getContext()).load(selectedIcon).into((AppCompatImageView) videoRowHolder.e);
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                    return;
                }
                videosAdapter2.selectionInterface.onVideoClick(view, ((VideoItem) listEntry).videoInfo, position);
                return;
        }
    }
}
