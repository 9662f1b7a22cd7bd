/*
 * RecyclerView row holder that keeps a HeaderRowBinding and hands its root view to the base
 * ViewHolder as the row.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderRowBinding;

public final class HeaderRowHolder extends RecyclerView.ViewHolder {
    public final HeaderRowBinding binding;

    public HeaderRowHolder(HeaderRowBinding headerRowBinding) {
        super(headerRowBinding.root);
        this.binding = headerRowBinding;
    }
}
