package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.example.videoplayer.others.enums.EnumsString;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import f9.ReviewInfo;
import n2.AppUtils;
import rb.Intrinsics;

/**
 * Handles the review-info request. It closes the rating dialog first, then either starts the
 * review flow or opens the store page.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final Prefs prefs;
    public final n2.s_2 manager;

    public ReviewFlowCompleteListener(Activity activity, Prefs prefs, n2.s_2 manager) {
        this.activity = activity;
        this.prefs = prefs;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        Intrinsics.L(activity, "$this_ratingApp");
        Prefs prefs = this.prefs;
        Intrinsics.L(prefs, "$tinyDB");
        n2.s_2 manager = this.manager;
        Intrinsics.L(manager, "$manager");
        Intrinsics.L(task, "task");
        CenteredDialog centeredDialog = PlayerHelper.getInstance(activity);
        if (centeredDialog != null) {
            centeredDialog.dismissDialog();
        }
        Task reviewFlowTask;
        if (task.isSuccessful()) {
            // The preference is set to true on both paths, so the prompt counts as handled even
            // when the request fails.
            prefs.putBoolean(EnumsString.RATING_PREFERENCE.getValue(), true);
            f9.c_2 reviewInfo = (f9.c_2) (ReviewInfo) task.getResult();
            // When this flag on reviewInfo is set, an already-completed task stands in and no
            // activity is started.
            if (reviewInfo.b) {
                reviewFlowTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                // Passes the host window's system UI visibility flags to the wrapper activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new f9.d_2((Handler) manager.b, taskCompletionSource));
                activity.startActivity(intent);
                reviewFlowTask = taskCompletionSource.getTask();
            }
            // The flow's result is not waited on. The listener returns at once.
            Intrinsics.K(reviewFlowTask, "manager.launchReviewFlow(this, reviewInfo)");
            return;
        }
        prefs.putBoolean(EnumsString.RATING_PREFERENCE.getValue(), true);
        // The store link is built from this app's package name.
        AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }
}
