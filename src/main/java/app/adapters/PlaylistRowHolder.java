/*
 * Row holder for PlaylistSelectionAdapter, keeping the ThumbnailRowBinding built in its
 * onCreateViewHolder and using the binding's root as item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThumbnailRowBinding;

public final class PlaylistRowHolder extends RecyclerView.ViewHolder {
    public final ThumbnailRowBinding binding;

    public PlaylistRowHolder(ThumbnailRowBinding thumbnailRowBinding) {
        super(thumbnailRowBinding.root);
        this.binding = thumbnailRowBinding;
    }
}
