/*
 * Row holder for MultiTypeListAdapter's playlist mode, keeping the ThumbnailRowBinding whose root
 * becomes the item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThumbnailRowBinding;

public final class PlaylistFragmentRowHolder extends RecyclerView.ViewHolder {
    public final ThumbnailRowBinding binding;

    public PlaylistFragmentRowHolder(ThumbnailRowBinding thumbnailRowBinding) {
        super(thumbnailRowBinding.root);
        this.binding = thumbnailRowBinding;
    }
}
