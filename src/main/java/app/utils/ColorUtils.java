package app.utils;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * A colour resource read as a ColorStateList, for background tints.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static ColorStateList getColorStateList(int colorRes, Context context) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
