package app.listeners;

import android.app.Activity;

/**
 * A string of the activity's resources, under the name the folder screen's option sheet uses.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(Activity activity, int id, String expression) {
        return AppUtils.getActivityString(activity, id, expression);
    }
}
