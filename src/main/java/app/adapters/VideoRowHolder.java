/*
 * Row holder for MultiTypeListAdapter's default video mode, keeping the LinearItemBinding and
 * using getRoot() as the item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinearItemBinding;

public final class VideoRowHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;

    public VideoRowHolder(LinearItemBinding linearItemBinding) {
        super(linearItemBinding.getRoot());
        this.binding = linearItemBinding;
    }
}
