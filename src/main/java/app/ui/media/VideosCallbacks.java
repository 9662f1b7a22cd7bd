/*
 * Dispatches a VideosFragment's activity results and LiveData observations through one class,
 * where the type field fixed at construction picks the branch. A result either runs a follow-up
 * callback on success or passes the raw result to an ActionLambda. Observed values clear the video
 * selection, which is held in both the fragment's selectedVideos list and its adapter.
 */
package app.ui.media;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.adapters.VideosAdapter;
import app.playlist.ActionLambda;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

import java.util.ArrayList;

public final class VideosCallbacks implements ActivityResultCallback, Observer {
    public final int type;
    public final VideosFragment fragment;

    public VideosCallbacks(VideosFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Type 0 acts only on RESULT_OK (-1) and runs VideosFragmentCallback code 2. Any other type
     * passes the whole result, whatever its code, to ActionLambda code 15.
     */
    @Override
    public final void onActivityResult(Object value) {
        VideosFragment this_ = this.fragment;
        ActivityResult result;
        switch (this.type) {
            case 0:
                result = (ActivityResult) value;
                int temp = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (result.getResultCode() == -1) {
                    AppUtils.runOnFragment(this_, new VideosFragmentCallback(this_, 2));
                }
                break;
            default:
                result = (ActivityResult) value;
                int tempFlag = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                AppUtils.runOnFragment(this_, new ActionLambda(15, result, this_));
                break;
        }

    }

    /**
     * Type 2 expects an Integer state; any other type expects a Boolean, and a null Boolean fails
     * the not-null check.
     */
    @Override
    public final void onChanged(Object value) {
        VideosFragment this_ = this.fragment;
        switch (this.type) {
            case 2:
                Integer it1 = (Integer) value;
                int temp = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                ArrayList selected = this_.selectedVideos;
                // State 1 clears only a non-empty selection but refreshes the action buttons in
                // every case. State 0 clears and refreshes with no size check. Null or any other
                // state changes nothing.
                if (it1 != null && it1.intValue() == 1) {
                    if (selected.size() > 0) {
                        selected.clear();
                        VideosAdapter adapter = this_.videosAdapter;
                        if (adapter != null) {
                            adapter.clearSelection();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                            throw null;
                        }
                    }

                    this_.refreshActionButtons();
                } else if (it1 != null && it1.intValue() == 0) {
                    selected.clear();
                    VideosAdapter adapter = this_.videosAdapter;
                    if (adapter != null) {
                        adapter.clearSelection();
                        this_.refreshActionButtons();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                        throw null;
                    }
                }
                break;
            default:
                Boolean it2 = (Boolean) value;
                int temp2 = VideosFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                // A true value with nothing selected resets the adapter's selection. The action
                // buttons are not refreshed on this path.
                if (it2 && this_.selectedVideos.size() == 0) {
                    VideosAdapter adapter = this_.videosAdapter;
                    if (adapter != null) {
                        adapter.clearSelection();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                        throw null;
                    }
                }
        }

    }
}
