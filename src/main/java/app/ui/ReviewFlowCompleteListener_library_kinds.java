/*
 * Gets the review info from a finished task and either ends at once or starts the Play review
 * dialog activity.
 */
package app.ui;

/**
 * Play review's launchReviewFlow as once inlined into ReviewFlowCompleteListener (its hidden
 * ReviewInfo implementation and result receiver); ReviewFlowCompleteListener calls
 * ReviewManager.launchReviewFlow instead.
 */
final class ReviewFlowCompleteListener_library_kinds {
    static void launch(android.app.Activity activity, Object task, Object manager) {
        com.google.android.gms.tasks.Task reviewFlowTask;
            f9.c_2 reviewInfo = (f9.c_2) (ReviewInfo) ((com.google.android.gms.tasks.Task) task).getResult();
            // When the info's b flag is set, no dialog is shown and the flow's task completes at
            // once with a null result.
            if (reviewInfo.b) {
                reviewFlowTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
                // The receiver is built from manager.b and the completion source. The source's
                // task becomes the flow's task.
                intent.putExtra("result_receiver", new f9.d_2((Handler) manager.b, taskCompletionSource));
                activity.startActivity(intent);
                reviewFlowTask = taskCompletionSource.getTask();
            }
    }
}
