/*
 * Takes an already inflated ConstraintLayout as the item view and binds a LanguageRowBinding to
 * it, so callers only inflate the layout and the holder locates the child views itself.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.LanguageRowBinding;

public final class ViewHolderStatistics extends RecyclerView.ViewHolder {

    public final LanguageRowBinding binding;

    public ViewHolderStatistics(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = LanguageRowBinding.bind(constraintLayout);
    }
}
