/*
 * Holds a track-row binding and hands its root to RecyclerView as the item view, keeping the
 * binding reachable for the adapter that fills it.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TrackRowBinding;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TrackRowBinding binding;

    public OptionViewHolder(TrackRowBinding trackRowBinding) {
        super(trackRowBinding.root);
        this.binding = trackRowBinding;
    }
}
