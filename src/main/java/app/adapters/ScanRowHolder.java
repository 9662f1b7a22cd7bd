/*
 * Row holder for MultiTypeListAdapter's folder mode, keeping the SortingBinding and using
 * getRoot() as the item view.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SortingBinding;

public final class ScanRowHolder extends RecyclerView.ViewHolder {
    public final SortingBinding binding;

    public ScanRowHolder(SortingBinding sortingBinding) {
        super(sortingBinding.getRoot());
        this.binding = sortingBinding;
    }
}
