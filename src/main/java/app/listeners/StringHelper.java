package app.listeners;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resource strings for the player's listeners.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** The string [resId] of the activity's resources; [expression] names it in the null check. */
    public static String getPlayerString(Activity activity, int resId, String expression) {
        String value = activity.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }
}
