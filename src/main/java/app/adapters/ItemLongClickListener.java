/*
 * Starts multi-select on a long press: it adds the pressed row's position to the adapter's
 * selectedItems, reports the row's video through onVideoDetails and asks for a full rebind. A long
 * press while selection mode is already on changes nothing.
 */
package app.adapters;

import android.view.View;


public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Both branches of onLongClick do the same work, so the value of mode has no effect here.
     */
    public final int mode;
    public final VideosAdapter2 adapter;
    public final int position;
    public final ListEntry item;

    public ItemLongClickListener(VideosAdapter2 videosAdapter2, int position, ListEntry listEntry, int mode) {
        this.mode = mode;
        this.adapter = videosAdapter2;
        this.position = position;
        this.item = listEntry;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        int position = this.position;
        ListEntry listEntry = this.item;
        VideosAdapter2 videosAdapter2 = this.adapter;
        switch (mode) {
            case 0:
                // Starts selection mode with the pressed item as its first entry.
                if (!videosAdapter2.selectionMode) {
                    videosAdapter2.selectionMode = true;
                    // Seeding the list means the click listeners find this row already selected,
                    // so the next tap on it deselects it.
                    videosAdapter2.selectedItems.add(Integer.valueOf(position));
                    // listEntry must be a VideoItem, or this cast throws.
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                }
                // Consumed, so the release does not also tap the row and untick it.
                return true;
            default:
                if (!videosAdapter2.selectionMode) {
                    videosAdapter2.selectionMode = true;
                    videosAdapter2.selectedItems.add(Integer.valueOf(position));
                    videosAdapter2.selectionInterface.onVideoDetails(((VideoItem) listEntry).videoInfo);
                    videosAdapter2.notifyDataSetChanged();
                }
                return true;
        }
    }
}
