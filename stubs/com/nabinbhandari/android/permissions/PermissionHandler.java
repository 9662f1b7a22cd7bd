// Stand-in for the Android-Permissions library's result handler (com.nabinbhandari.android:permissions, not served by the registry).
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }

    /**
     * Returns true when the handler has dealt with the blocked permissions itself.
     */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        return false;
    }

    public void onJustBlocked(Context context, ArrayList<String> justBlockedList, ArrayList<String> deniedPermissions) {
        onDenied(context, deniedPermissions);
    }
}
