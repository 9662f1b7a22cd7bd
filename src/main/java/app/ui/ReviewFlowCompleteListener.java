/*
 * Completion handler for a Play In-App Review request task. It dismisses the rating dialog first,
 * then records RATING_PREFERENCE as true in the SharedPrefsStore whether or not the request
 * succeeded. On success it launches the review flow with the returned ReviewInfo. On failure it
 * opens the app's store details page, built from the package name.
 */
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

public final class ReviewFlowCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final SharedPrefsStore prefs;
    public final ReviewManager manager;

    public ReviewFlowCompleteListener(Activity activity, SharedPrefsStore prefs, ReviewManager manager) {
        this.activity = activity;
        this.prefs = prefs;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_ratingApp");
        SharedPrefsStore prefs = this.prefs;
        Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
        ReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(task, "task");
        CenteredDialog centeredDialog = PlayerHelper.getInstance(activity);
        if (centeredDialog != null) {
            centeredDialog.dismissDialog();
        }
        Task reviewFlowTask;
        if (task.isSuccessful()) {
            prefs.putBoolean(EnumsString.RATING_PREFERENCE.getValue(), true);
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The launch task is not observed; the listener returns at once and the review UI runs
            // on its own.
            reviewFlowTask = manager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(reviewFlowTask, "manager.launchReviewFlow(this, reviewInfo)");
            return;
        }
        prefs.putBoolean(EnumsString.RATING_PREFERENCE.getValue(), true);
        // The page id is the running package name; for example, for package com.foo the query ends
        // with id=com.foo.
        AppUtils.openUrl(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }
}
