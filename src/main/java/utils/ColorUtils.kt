package utils

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

object ColorUtils {
    /** The colour state list of [colorRes]. */
    @JvmStatic
    fun getColorStateList(colorRes: Int, context: Context): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)

    /** The same, under the name the dialogs use. */
    @JvmStatic
    fun colorStateListOf(colorRes: Int, context: Context): ColorStateList? = getColorStateList(colorRes, context)
}
