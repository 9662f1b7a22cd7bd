/*
 * Maps a permission request's outcomes to a one-argument boolean callback: a grant gives true and
 * a denial gives false on every API level. When the request becomes just blocked, the callback is
 * skipped and the activity is finished.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nabinbhandari.android.permissions.PermissionHandler;
import utils.AppUtils;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SimplePermissionHandler extends PermissionHandler {
    public final Activity activity;
    public final Function1 callback;

    public SimplePermissionHandler(Activity activity, Function1 callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Log.e("CHECK_PERMISSION", "2 onBlocked");
        // Returns false and leaves the callback uncalled, so an already blocked request ends with
        // only this log line.
        return false;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        AppUtils.log("CHECK_PERMISSION", "2 onDenied");
        // Unlike PermissionRequestHandler, there is no API-level check, so a denial is always
        // reported as false.
        callback.invoke(false);
    }

    @Override
    public void onGranted() {
        AppUtils.log("CHECK_PERMISSION", "2 onGranted");
        callback.invoke(true);
    }

    @Override
    public void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        Log.e("CHECK_PERMISSION", "2 onJustBlocked");
        // Finishing happens unconditionally here, unlike PermissionRequestHandler, which checks
        // its finishActivity flag first.
        activity.finish();
    }
}
