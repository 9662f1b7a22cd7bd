package com.example.videoplayer.views.activities

import android.os.Looper
import android.view.View
import app.ui.SharedPrefsStore
import com.example.videoplayer.AppRun
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The home screen's ads: the native ad slot when none is available, and the exit sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenAdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startProcess() {
        AppRun.installProviders(app)
        SharedPrefsStore(app).putBoolean2("canRequestAds", true)
    }

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun withNoAdAvailableTheNativeAdSlotStaysHidden() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(View.GONE, home.binding.includedNativeShimmerView.shimmerViewContainer.visibility)
        assertEquals(View.GONE, home.binding.includedNativeView.nativeAdView.visibility)
    }

    @Test
    fun backOnFirstTabShowsTheExitSheetOnceAndItsExitButtonFinishes() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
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
        home.onBackPressed()
        assertSame(sheet, ShadowDialog.getLatestDialog())

        sheet.findViewById<View>(R.id.exitButton)!!.performClick()
        assertTrue(home.isFinishing)
    }
}
