/*
 * Row holder for one subtitle colour swatch. It uses the GenericRowBinding root, cast to
 * ConstraintLayout, as the item view, and keeps both the binding and the Function1 it is given. A
 * null function makes the constructor throw before any field is set.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GenericRowBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleColorViewHolder extends RecyclerView.ViewHolder {

    public final GenericRowBinding binding;
    public final kotlin.jvm.functions.Function1 colorModel;


    public SubtitleColorViewHolder(@NonNull GenericRowBinding binding, kotlin.jvm.functions.Function1 selectedSubtitleColorModel) {
        super((ConstraintLayout) binding.root);
        Intrinsics.checkNotNullParameter(selectedSubtitleColorModel, "selectedSubtitleColorModel");
        this.binding = binding;
        this.colorModel = selectedSubtitleColorModel;


    }
}
