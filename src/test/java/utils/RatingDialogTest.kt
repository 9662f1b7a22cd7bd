/*
 * Shows the rating dialog on a bare Robolectric Activity, clicks its rate button and runs the main
 * looper. It then checks that a view intent for the app's store page was started and that the
 * rating preference was saved as true.
 */
package utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.CenteredDialog
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.enums.EnumsString
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingDialogTest {
    /**
     * Stops the global Koin context after each test, so nothing started during one test carries
     * into the next.
     */
    @org.junit.After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()


    /** No store app here, so the review request fails and the store page opens instead. */
    @Test
    fun rateButtonRequestsReviewAndOpensStorePageWhenItFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val prefs = SharedPrefsStore(activity)

        AppUtils.showRatingDialog(activity, prefs, true, "mail", activity)
        CenteredDialog.dialogInstance.findViewById<View>(R.id.rateButton).performClick()
        // Runs the tasks the click posted to the main looper, so the failed review request and the
        // store-page launch are done before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, started.dataString)
        assertTrue(prefs.getBoolean(EnumsString.RATING_PREFERENCE.value))
    }
}
