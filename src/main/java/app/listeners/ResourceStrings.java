package app.listeners;

import android.app.Activity;

/**
 * A string of the activity's resources, under the name the playlist sheet uses.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String getActivityString(Activity activity, int id, String expression) {
        return activity.getResources().getString(id);
    }
}
