/*
 * Holds the binding of one folder row and hands its root to RecyclerView as the item view, so
 * FoldersAdapter can reach the row's icon, title, tag and count.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderRowBinding;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final HeaderRowBinding binding;

    public FolderViewHolder(HeaderRowBinding headerRowBinding) {
        super(headerRowBinding.root);
        this.binding = headerRowBinding;
    }
}
