/*
 * Holds one language row's binding. Its root, cast to ConstraintLayout, becomes the item view, and
 * its radio button shows one language in LanguagesAdapter.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CollectionUtils;

public final class LanguageViewHolder2 extends RecyclerView.ViewHolder {
    public final CollectionUtils binding;

    public LanguageViewHolder2(CollectionUtils collectionUtils) {
        super((ConstraintLayout) collectionUtils.root);
        this.binding = collectionUtils;
    }
}
