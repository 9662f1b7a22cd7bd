/*
 * Row holder for the linear layout; it keeps the inflated LinearItemBinding so bind code can reach
 * the row's views directly.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinearItemBinding;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public LinearItemHolder(LinearItemBinding linearItemBinding) {
        super(linearItemBinding.getRoot());
        this.binding = linearItemBinding;
    }
}
