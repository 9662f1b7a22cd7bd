/*
 * Click handler for the rating dialog's buttons. Index 0 dismisses the shared dialog returned by
 * PlayerHelper.getInstance and finishes the activity; every other index only dismisses it.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RatingClickListener implements View.OnClickListener {
    public final int index;
    public final Activity activity;

    public RatingClickListener(Activity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "$this_ratingApp");
                // getInstance may return null; then no dismissal happens, but index 0 still
                // finishes the activity.
                CenteredDialog centeredDialog = PlayerHelper.getInstance(activity);
                if (centeredDialog != null) {
                    centeredDialog.dismissDialog();
                }
                // Finishing comes after dismissal, because dismissDialog checks isFinishing and
                // would skip once that returned true.
                activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "$this_ratingApp");
                CenteredDialog ratingDialog = PlayerHelper.getInstance(activity);
                if (ratingDialog != null) {
                    ratingDialog.dismissDialog();
                    return;
                }
                return;
        }
    }
}
