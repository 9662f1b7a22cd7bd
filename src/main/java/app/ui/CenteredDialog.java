/*
 * Shows a given view inside a title-less, cancelable Dialog sized to most of the screen width,
 * with a transparent background so only the view's own drawing appears. showDialog creates a new
 * Dialog on every call and stores it in the static dialogInstance, replacing any earlier
 * reference. dismissDialog then acts on whichever dialog was shown last, across all instances.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds and shows a borderless, centered dialog around a given view. The dialog is held in a
 * static field, so all instances share one dialog.
 */
public final class CenteredDialog {

    public static CenteredDialog instance;

    public static Dialog dialogInstance;

    public final Activity activity;

    public CenteredDialog(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog(View view) {

        // requestWindowFeature must run before setContentView, which follows; Android rejects
        // feature requests once content has been set.
        dialogInstance = new Dialog(activity);
        dialogInstance.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialogInstance != null) {
            // A null view throws here rather than inside setContentView.
            Intrinsics.checkNotNull(view);
            dialogInstance.setContentView(view);
        }

        if (dialogInstance != null) {
            Window window = dialogInstance.getWindow();
            if (window != null) {
                // This first layout is replaced by the width-based layout further down, so only
                // that later size is in effect when the dialog shows.
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

        }
        if (dialogInstance != null) {
            Window window = dialogInstance.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }

        if (dialogInstance != null) {
            dialogInstance.setCancelable(true);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        if (dialogInstance != null) {
            Window window = dialogInstance.getWindow();
            if (window != null) {
                // Width is 93% of the display's pixel width, truncated: for 1080 px, 1080 * 0.93f
                // = 1004.4, so 1004 px. Height wraps the content.
                window.setLayout(
                        (int)(screenWidth * 0.93f),
                        WindowManager.LayoutParams.WRAP_CONTENT
                );
            }


        }
        if (dialogInstance != null) {
            Window window = dialogInstance.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialogInstance.show();
        }
    }

    public final void dismissDialog() {
        // Skips dismissal when no dialog was ever shown, when it is already hidden, or while the
        // activity is finishing, so a late call during teardown does nothing.
        if (dialogInstance != null && !activity.isFinishing() && dialogInstance.isShowing()) {
            dialogInstance.dismiss();
        }
    }
}
