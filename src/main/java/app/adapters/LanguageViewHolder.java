/*
 * Row holder for the language list that keeps a LanguageRowBinding made from the row's
 * ConstraintLayout, so binds reach the RadioButton directly.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.LanguageRowBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final LanguageRowBinding binding;

    public LanguageViewHolder(@NonNull ConstraintLayout view) {
        super(view);

        binding = LanguageRowBinding.bind(view);
    }
}
