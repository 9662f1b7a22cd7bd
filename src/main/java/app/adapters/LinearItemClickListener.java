/*
 * Handles a tap on one row of the linear layout: it toggles that row in the adapter's multi-select
 * list or passes the row's video to the adapter's selection interface. The adapter, position,
 * binding and entry are fixed when the listener is built. onClick reads and writes the adapter's
 * shared selectionMode flag and selectedItems list. Each toggle swaps the option button image at
 * once, reports the video through onVideoDetails, then calls notifyDataSetChanged to rebind the
 * rows.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import app.databinding.LinearItemBinding;

public final class LinearItemClickListener implements View.OnClickListener {
    /**
     * Decides what a tap does outside selection mode: 0 calls onVideoSelected, and any other value
     * calls onVideoClick with the view and the position.
     */
    public final int mode;
    public final VideosAdapter2 adapter;
    /**
     * The adapter position captured at bind time; this is the value stored in selectedItems.
     */
    public final int position;
    public final LinearItemBinding binding;
    /**
     * Must be a VideoItem, because every branch casts it to read videoInfo.
     */
    public final ListEntry item;

    public LinearItemClickListener(VideosAdapter2 videosAdapter2, int position, LinearItemBinding linearItemBinding, ListEntry listEntry, int mode) {
        this.mode = mode;
        this.adapter = videosAdapter2;
        this.position = position;
        this.binding = linearItemBinding;
        this.item = listEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Integer unselectedIcon = R.drawable.square_dark_gray;
        Integer selectedIcon = R.drawable.blue_selected_tick;
        int position = this.position;
        ListEntry listEntry = this.item;
        LinearItemBinding linearItemBinding = this.binding;
        VideosAdapter2 videosAdapter2 = this.adapter;
        switch (mode) {
            case 0:
                // In selection mode a tap toggles the item; otherwise the item is opened.
                if (videosAdapter2.selectionMode) {
                    ArrayList selectedItems = videosAdapter2.selectedItems;
                    // contains autoboxes position, so it can match the Integer values in the list.
                    if (selectedItems.contains(position)) {
                        // Switches the button to the empty square right away, before the full
                        // rebind requested below.
                        AppCompatImageView optionButton = (AppCompatImageView) linearItemBinding.optionButton;
                        Glide.with(optionButton.getContext()).load(unselectedIcon).into(optionButton);
                        videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                        // Integer.valueOf makes this remove(Object), which removes the value;
                        // remove(int) would remove by index, so with the list [5, 0], removing
                        // position 0 would wrongly drop the 5.
                        selectedItems.remove(Integer.valueOf(position));
                        // Once the last item is deselected, selection mode ends and taps open
                        // videos again.
                        if (selectedItems.size() == 0) {
                            videosAdapter2.selectionMode = false;
                        }
                        videosAdapter2.notifyDataSetChanged();
                        return;
                    }
                    selectedItems.add(Integer.valueOf(position));
                    AppCompatImageView optionButton = (AppCompatImageView) linearItemBinding.optionButton;
                    Glide.with(optionButton.getContext()).load(selectedIcon).into(optionButton);
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                    return;
                }
                videosAdapter2.selectionInterface.onVideoSelected(((VideoItem) listEntry).videoInfo);
                return;
            // Same toggle as case 0; only the tap outside selection mode differs.
            default:
                if (videosAdapter2.selectionMode) {
                    ArrayList selectedItems = videosAdapter2.selectedItems;
                    if (selectedItems.contains(position)) {
                        AppCompatImageView optionButton = (AppCompatImageView) linearItemBinding.optionButton;
                        Glide.with(optionButton.getContext()).load(unselectedIcon).into(optionButton);
                        videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                        selectedItems.remove(Integer.valueOf(position));
                        if (selectedItems.size() == 0) {
                            videosAdapter2.selectionMode = false;
                        }
                        videosAdapter2.notifyDataSetChanged();
                        return;
                    }
                    selectedItems.add(Integer.valueOf(position));
                    AppCompatImageView optionButton = (AppCompatImageView) linearItemBinding.optionButton;
                    Glide.with(optionButton.getContext()).load(selectedIcon).into(optionButton);
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                    return;
                }
                videosAdapter2.selectionInterface.onVideoClick(view, ((VideoItem) listEntry).videoInfo, position);
                return;
        }
    }
}
