package helpers

import android.content.Context

/**
 * When the app may ask for a store rating: only where the Play Store is installed, since the
 * rating goes through its in-app review.
 */
object RatingHelper {
    private const val PLAY_STORE = "com.android.vending"

    @JvmStatic
    fun canAskForRating(context: Context): Boolean =
        context.packageManager.getLaunchIntentForPackage(PLAY_STORE) != null
}
