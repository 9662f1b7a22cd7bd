/*
 * Robolectric tests that set up the home screen activity and press Back, then check the native ad
 * views, the exit sheet, the rating dialog and the equalizer fragment. Before each test,
 * startProcess calls AppRun.installProviders and writes the canRequestAds flag. After each test,
 * the global Koin context is stopped so the next setup starts without one. Each test idles the
 * main looper after setup so posted work runs before any assertion.
 */
package com.example.videoplayer.views.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import app.ui.CenteredDialog
import app.ui.SharedPrefsStore
import app.ui.media.EqualizerFragment
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.AppRun
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home screen's ads: the native ad slot when none is available, and the exit sheet; what Back closes. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startProcess() {
        AppRun.installProviders(app)
        // Written before any activity is built, so the value is already in the store when the
        // screen starts.
        SharedPrefsStore(app).putBoolean2("canRequestAds", true)
    }

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun withNoAdAvailableTheNativeAdSlotStaysHidden() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // Runs two seconds of the main looper's clock, so work posted with a delay during setup
        // has run before the visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.GONE, home.binding.includedNativeShimmerView.shimmerViewContainer.visibility)
        assertEquals(View.GONE, home.binding.includedNativeView.nativeAdView.visibility)
    }

    @Test
    fun backOnFirstTabShowsTheExitSheetOnceAndItsExitButtonFinishes() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // An anonymous NativeAd that has only a headline and does nothing on destroy gives the
        // exit sheet an ad object without any network load.
        home.exitNativeAd = object : NativeAd() {
            override fun getHeadline() = "Ad"
            override fun getBody(): String? = null
            override fun getCallToAction(): String? = null
            override fun getIcon(): NativeAd.Image? = null
            override fun destroy() {}
        }

        home.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.dismiss()
        // A second Back after the dismiss must not build a new dialog: the latest dialog is still
        // the same sheet instance.
        home.onBackPressed()
        assertSame(sheet, ShadowDialog.getLatestDialog())

        // The !! throws a NullPointerException if the sheet's layout has no exit button.
        sheet.findViewById<View>(R.id.exitButton)!!.performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backWithTheStorePresentShowsTheRatingDialogAndItsExitFinishes() {
        // A launcher activity under the Play Store package is registered in the shadow package
        // manager, so the screen finds the store and Back takes the rating-dialog path.
        val store = ComponentName("com.android.vending", "com.android.vending.Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        home.onBackPressed()
        // CenteredDialog keeps its dialog in a static field, which the test reads without going
        // through the activity.
        assertTrue(CenteredDialog.dialogInstance.isShowing)
        CenteredDialog.dialogInstance.findViewById<View>(R.id.closeRatingButton).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backClosesTheEqualizerOpenedFromTheOptions() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Opens the options popup, then taps the equalizer button in the latest popup window that
        // Robolectric recorded.
        home.binding.optionButton.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.equalizerBtn).performClick()
        // Commits pending fragment transactions now, so the lookup by tag sees the added fragment.
        home.supportFragmentManager.executePendingTransactions()
        assertTrue(home.supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value) is EqualizerFragment)

        home.onBackPressed()
        // Same after Back, so the removal is applied before the check that the tag is gone.
        home.supportFragmentManager.executePendingTransactions()
        assertNull(home.supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value))
    }
}
