/*
 * RecyclerView row holder that keeps a TrackRowBinding and uses its root view as the row's item
 * view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TrackRowBinding;

public final class ListRowHolder extends RecyclerView.ViewHolder {
    public final TrackRowBinding binding;

    public ListRowHolder(TrackRowBinding trackRowBinding) {
        super(trackRowBinding.root);
        this.binding = trackRowBinding;
    }
}
