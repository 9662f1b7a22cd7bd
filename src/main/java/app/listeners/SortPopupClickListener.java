/*
 * Routes clicks from a folder-screen popup to FolderViewActivity, then dismisses the PopupWindow.
 * Ids 0 and 1 call toggleSelection(true); 2 and any other id call showSortDialog. In every branch
 * the activity call comes before dismiss, so the popup stays up until the action has run. Both the
 * activity and the window are checked for null first, and a null throws.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.example.videoplayer.views.activities.FolderViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SortPopupClickListener implements View.OnClickListener {

    public final FolderViewActivity activity;
    public final PopupWindow popupWindow;
    /**
     * Only 0, 1 and 2 are matched; every other value behaves like 2.
     */
    public final int action;

    public SortPopupClickListener(FolderViewActivity fragment, PopupWindow popupWindow, int i) {
        this.action = i;
        this.activity = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.popupWindow, "$window");
                // Passes true whatever the id, so ids 0 and 1 behave the same.
                this.activity.toggleSelection(true);
                this.popupWindow.dismiss();
                return;
            }
            case 1: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.popupWindow, "$window");
                this.activity.toggleSelection(true);
                this.popupWindow.dismiss();
                return;
            }
            case 2: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.popupWindow, "$window");
                this.activity.showSortDialog();
                this.popupWindow.dismiss();
                return;
            }
            default: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.popupWindow, "$window");
                this.activity.showSortDialog();
                this.popupWindow.dismiss();
                return;
            }
        }
    }
}
