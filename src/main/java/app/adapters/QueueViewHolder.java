/*
 * Row holder for queue rows that keeps the SortingBinding and uses its root as the item view for
 * direct access in binds.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.databinding.SortingBinding;

public final class QueueViewHolder extends RecyclerView.ViewHolder {
    public final SortingBinding binding;

    public QueueViewHolder(@NotNull SortingBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

    }

}
