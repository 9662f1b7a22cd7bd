/*
 * Row holder for MultiTypeListAdapter's subtitle mode; its binding object exposes the row views,
 * and its root field is cast to ConstraintLayout for the base ViewHolder.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.CoroutineScopeState;

public final class SubtitleRowHolder extends RecyclerView.ViewHolder {
    public final CoroutineScopeState binding;

    public SubtitleRowHolder(CoroutineScopeState coroutineScopeState) {
        super((ConstraintLayout) coroutineScopeState.root);
        this.binding = coroutineScopeState;
    }
}
