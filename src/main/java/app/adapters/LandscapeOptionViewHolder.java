/*
 * Wraps a GenericRowBinding and gives its root to RecyclerView as the item view. Both branches of
 * the viewType test cast the same root to ConstraintLayout, so the view type does not change which
 * view is used.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GenericRowBinding;

public final class LandscapeOptionViewHolder extends RecyclerView.ViewHolder {

    public final GenericRowBinding binding;

    public LandscapeOptionViewHolder(GenericRowBinding genericRowBinding) {
        super((genericRowBinding.viewType != 12 ? (ConstraintLayout) genericRowBinding.root : (ConstraintLayout) genericRowBinding.root));
        this.binding = genericRowBinding;
    }
}
