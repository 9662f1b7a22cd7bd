package app.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * A colour resource read as a colour value for the context's theme.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
