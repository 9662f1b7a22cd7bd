/*
 * Click listener for SearchFragment. For kind 0 it calls setIconified(false) on the SearchView
 * held in binding field f. For any other kind it passes the clicked view and the fragment to
 * ActionLambda 12 through AppUtils.runOnFragment.
 */
package app.ui.media;

import utils.AppUtils;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import app.databinding.SearchBinding;

import app.playlist.ActionLambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks in SearchFragment.
 * <p>
 * Kind 0 opens the search view; any other kind runs an action with the clicked view.
 */
public final class SearchBarClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchFragment owner;

    public SearchBarClickListener(SearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SearchFragment owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                SearchBinding binding = owner.binding;
                // A null binding throws UninitializedPropertyAccessException, so this click must
                // only happen after the fragment's view is bound.
                if (binding != null) {
                    ((SearchView) binding.f).setIconified(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The clicked view goes to the action as is, with no null check.
                AppUtils.runOnFragment(owner, new ActionLambda(12, view, owner));
                return;
        }
    }
}
