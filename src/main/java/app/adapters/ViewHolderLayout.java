/*
 * Holds a sorting-row binding and gives its root to RecyclerView as the item view, keeping the
 * binding reachable for the adapter that fills it.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SortingBinding;

public final class ViewHolderLayout extends RecyclerView.ViewHolder {
    public final SortingBinding binding;

    public ViewHolderLayout(SortingBinding sortingBinding) {
        super(sortingBinding.getRoot());
        this.binding = sortingBinding;
    }
}
