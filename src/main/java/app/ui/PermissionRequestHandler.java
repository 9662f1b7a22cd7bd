/*
 * Adapts a permission request's outcomes to a one-argument boolean callback: a grant gives true,
 * and a denial gives false below API 33 and true from API 33 on. onJustBlocked never calls the
 * callback and may finish the activity instead.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.nabinbhandari.android.permissions.PermissionHandler;
import utils.AppUtils;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestHandler extends PermissionHandler {
    /**
     * When false, onJustBlocked finishes the activity; when true, the activity stays open.
     */
    public final boolean finishActivity;
    public final Activity activity;
    public final Function1 callback;

    public PermissionRequestHandler(Activity activity, Function1 callback, boolean finishActivity) {
        this.callback = callback;
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    @Override
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Log.e("CHECK_PERMISSION", "1 onBlocked");
        // Returns false and skips the callback, so an already blocked request produces only this
        // log line.
        return false;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        // From API 33 on, a denial is still reported to the callback as allowed
        if (Build.VERSION.SDK_INT >= 33) {
            AppUtils.log("CHECK_PERMISSION", "1 onDenied Is 14");
            // For example, on an API 34 device a denial reaches the callback as true, while on API
            // 30 it reaches it as false.
            callback.invoke(true);
        } else {
            callback.invoke(false);
            AppUtils.log("CHECK_PERMISSION", "1 onDenied Not 14");
        }
    }

    @Override
    public void onGranted() {
        AppUtils.log("CHECK_PERMISSION", "1 onGranted");
        callback.invoke(true);
    }

    @Override
    public void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        // No callback is invoked here, so a caller waiting on it gets no answer for this outcome.
        Log.e("CHECK_PERMISSION", "1 onJustBlocked");
        if (!finishActivity) {
            activity.finish();
        }
    }
}
