/*
 * Row holder for track rows that keeps the TrackRowBinding and uses its root as the item view, so
 * binds set icon and title directly.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TrackRowBinding;

public final class TrackViewHolder extends RecyclerView.ViewHolder {

    public final TrackRowBinding binding;

    public TrackViewHolder(@NonNull TrackRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }


}
