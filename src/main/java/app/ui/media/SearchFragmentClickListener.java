/*
 * Four click actions for AddToPlaylistFragment, chosen by kind. Kind 0 expands the search view,
 * kind 1 runs SearchCloseAction kind 1 with the clicked view, and kind 2 runs AddToPlaylistLambda
 * kind 1. Any other kind runs SearchCloseAction kind 0. The actions other than kind 0 go through
 * AppUtils.runOnFragment.
 */
package app.ui.media;

import utils.AppUtils;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.databinding.AddToPlaylistBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles clicks in AddToPlaylistFragment; kind selects the action.
 */
public final class SearchFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final AddToPlaylistFragment owner;

    public SearchFragmentClickListener(AddToPlaylistFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Opens the search view
                AddToPlaylistFragment this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AddToPlaylistBinding binding = this$0.binding;
                // A null binding throws UninitializedPropertyAccessException instead of opening
                // the search.
                if (binding != null) {
                    ((SearchView) binding.searchView).setIconified(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                
            case 1:
                this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Requires a non-null clicked view, since it is passed to SearchCloseAction.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // SearchCloseAction kind 1 is also the step that AddVideosToPlaylist runs after
                // adding videos.
                AppUtils.runOnFragment(this$0, new SearchCloseAction(this$0, view, 1));
                return;
                
            case 2:
                this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AppUtils.runOnFragment(this$0, new AddToPlaylistLambda(this$0, 1));
                return;
                
            default:
                this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Kind 0 of SearchCloseAction, unlike kind 1, is reached by every kind other than
                // 0, 1 and 2.
                AppUtils.runOnFragment(this$0, new SearchCloseAction(this$0, view, 0));
                return;
        }
    }
}
