/*
 * Runs the app's launch screen: it gathers ad consent when needed, checks permissions, prepares
 * remote config, ads and the video library, and then opens either the language screen or the home
 * screen. onCreate either starts the consent flow, whose result goes to MixedCallback, or calls
 * setupContinueButton directly. From there checkPermissionsAndLoad either shows the permission
 * dialog or marks the first-time flag and starts the loads. onResume then posts navigateRunnable
 * on the shared main handler, and showAdAndNavigate shows a loaded interstitial or moves on.
 */
package com.example.videoplayer.views.activities

import provider.factories.ProviderFactory
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.listeners.MixedCallback
import app.listeners.RemoteConfigCompleteListener
import app.listeners.SplashAdCallback
import app.listeners.SplashConfigCallback
import app.data.videos.PlaylistRepository
import app.ui.AdCallbackAdapter
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.AppUtils
import utils.LinearItemBinding
import videoplayer.viewmodels.AdsViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any view is touched.
     */
    private lateinit var binding: LinearItemBinding
    /**
     * Set by the load callback, cleared on load failure and in onDestroy; onResume and
     * showAdAndNavigate read it to pick their path.
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null
    /**
     * Limits loadInterstitialAd to at most one request for each activity instance.
     */
    @JvmField
    var adLoadRequested = false
    /**
     * Kept so onResume can show it again and onStop can dismiss it.
     */
    private var permissionDialog: Dialog? = null
    val adManager: AdsViewModel by viewModel()
        val tinyDb : SharedPrefsStore by lazy { SharedPrefsStore(this) }
    @JvmField
    val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { FirebaseRemoteConfig.getInstance() }
    // The names the step listeners use for the repository and the prefs store.
    @JvmField
    val lazyHelper: Lazy<PlaylistRepository> = lazy { adManager.repository }
    val adConfig: SharedPrefsStore
        get() = tinyDb
    /**
     * Main-looper handler shared by navigateRunnable and the delayed ad show, so one
     * removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var shouldNavigate = true
    private val navigateRunnable = Runnable { showAdAndNavigate() }
    companion object {
        const val ZERO = 0
        const val DEFAULT_ID = 0

        /**
         * Goes on with the start after access was granted from the permission dialog: fetches
         * and activates the remote config, whose listener requests the splash interstitial when
         * the config names one and then refreshes the app-open ad.
         */
        fun continueStartup(activity: SplashActivity) {
            activity.remoteConfig.value.fetchAndActivate().addOnCompleteListener(
                RemoteConfigCompleteListener(activity, SplashConfigCallback(activity, true, 0), 0)
            )
        }
    }

    /**
     * Does nothing unless the activity is resumed; a call made while paused is dropped and depends
     * on the next onResume posting the runnable again.
     */
    fun showAdAndNavigate() {
        // Remove pending navigation and ad-show callbacks
        handler.removeCallbacksAndMessages(null)

        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val ad = interstitialAd
            if (ad != null) {
                (binding.loadingAdView as ConstraintLayout).visibility = View.VISIBLE
                // This delay uses handler, so a later call cancels it. When the activity is not
                // resumed by then, the next onResume posts the runnable again.
                ad.setFullScreenContentCallback(AdCallbackAdapter(this, 3))
                // Keeps the loading overlay visible for 1300 ms, then checks the state again,
                // because the activity may have paused or started finishing during the wait.
                handler.postDelayed({
                    if (lifecycle.currentState == Lifecycle.State.RESUMED && !isFinishing) {
                        ad.show(this)
                    }
                }, 1300)
            } else {
                // With no ad loaded, navigation happens at once.
                navigateWithDelay(false)
            }
        }
    }

    fun setupContinueButton() {
        AppUtils.hideView(binding.loadingViewGdpr as RelativeLayout)
        // Hide GDPR consent screen
        AppUtils.hideView(binding.loadingViewGdpr as RelativeLayout)

        (binding.descriptionText as TextView).movementMethod = android.text.method.LinkMovementMethod.getInstance()

        // IS_APP_FIRST_TIME is written true only in checkPermissionsAndLoad once permissions are
        // granted; until then the user must tap Continue, and after that startup proceeds on its
        // own.
        if (!tinyDb.getBoolean(EnumsString.IS_APP_FIRST_TIME.value)) {
            (binding.continueBtn as TextView).visibility =  View.VISIBLE
            (binding.appName2 as TextView).visibility =  View.VISIBLE
            (binding.appName as TextView).visibility =  View.GONE
        } else {
            (binding.continueBtn as TextView).visibility =  View.GONE
            (binding.appName2 as TextView).visibility =  View.GONE
            (binding.appName as TextView).visibility =  View.VISIBLE
            checkPermissionsAndLoad()
        }

        (binding.continueBtn as TextView).setOnClickListener { checkPermissionsAndLoad() }
    }
    /**
     * Shows the permission dialog when access is missing; otherwise marks the flag and starts the
     * online or offline load path.
     */
    fun checkPermissionsAndLoad() {
        if (!AppUtils.hasRequiredPermissions(this)) {
            val title = resources.getString(R.string.permissionRequireNew)
            val message = resources.getString(R.string.permissionMessageNew)
            val cancel = resources.getString(R.string.cancel)
            val ok = resources.getString(R.string.ok)

            permissionDialog = DialogHelper.showPermissionDialog(
                this,
                title,
                message,
                cancel,
                ok,
                SplashAdCallback(this, 5)
            )
        } else {
            // Permissions already granted, proceed
            tinyDb.putBoolean2(EnumsString.IS_APP_FIRST_TIME.value, true)

            if (NetworkUtils.isNetworkAvailable(this)) {
                // Activation runs in the completion listener, so it happens whether or not the
                // fetch succeeded.
                remoteConfig.value.fetch().addOnCompleteListener { remoteConfig.value.activate() }

                // The native ad is requested only before the language screen has been shown and
                // only when consent allows ads.
                if (!tinyDb.getBoolean("isFirstTimeShowingLanguageScreen") && adManager.canRequestAds(tinyDb)) {
                    AppUtils.loadNativeAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", SplashAdCallback(this, 0), SplashAdCallback(this, 1), ProviderFactory.tenthFactory)
                }
                // One read of the library: kind 2 scans it as offline, kind 3 posts the next step.
                adManager.repository.getAllVideos { SplashAdCallback(this, 2)(it); SplashAdCallback(this, 3)(it) }
            } else {
                // Offline: navigateToNextScreen is called straight after the library read is
                // requested, not from its callback.
                adManager.repository.getAllVideos(SplashAdCallback(this, 2))
                navigateToNextScreen()
            }
        }
    }


    /**
     * Skipped when there is no intent, when the screen was opened from the player, while either
     * picture-in-picture service runs, after an earlier request, or when ads are not allowed.
     */
    fun loadInterstitialAd(adUnitId: String) {
        // Don't request in various skip conditions
        if (intent != null && !intent.getBooleanExtra("openedFromPlayer", false) &&
            !AppUtils.isServiceRunning(this, PictureInPictureVpServices::class.java) &&
            !AppUtils.isServiceRunning(this, PictureInPictureNetworkStreamService::class.java) &&
            !adLoadRequested && adManager.canRequestAds(tinyDb)
        ) {
            // Set before the load starts, so a second call made during the load does not issue
            // another request.
            adLoadRequested = true

            val request = AdRequest.Builder().build()

            InterstitialAd.load(this, adUnitId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
        }
    }

    /**
     * Function to navigate to the next screen.
     */
    fun navigateToNextScreen() {
        // A false language-screen flag sends the user to language selection first; both branches
        // finish this activity, so Back does not return to the splash.
        if (!tinyDb.getBoolean("isFirstTimeShowingLanguageScreen")) {
            val intent = Intent(this, LanguageScreenActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, HomeScreen::class.java)
            startActivity(intent)
            finish()
        }
    }


    /**
     * Function to navigate with a delay.
     */
    fun navigateWithDelay(shouldShowAd: Boolean) {
        shouldNavigate = false
        if (shouldShowAd) {
            // This 2000 ms wait uses a new Handler, not the shared one, so showAdAndNavigate's
            // removeCallbacksAndMessages does not cancel it.
            val delayTime = 2000
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                navigateToNextScreen()
            }, delayTime.toLong())
        } else {
            navigateToNextScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)
        val binding1 =LinearItemBinding.inflate(layoutInflater)
        binding = binding1
        setContentView(binding.root)

        // Check if GDPR consent needs to be collected
        if (!adManager.canRequestAds(tinyDb) && !tinyDb.getBoolean("isgdprShown")) {
            // The consent view stays up until the consent callback moves setup on.
            AppUtils.showView(binding.loadingViewGdpr as RelativeLayout)

            // The consent result (shown, ads allowed) is stored only when the form step ran; setup
            // continues alike after success, failure or no network.
            val gdprCallback = MixedCallback(this, 2)
            if (NetworkUtils.isNetworkAvailable(this)) {
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                lateinit var consentInformation: ConsentInformation
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    {
                        // The listener runs after the form is dismissed, or right away when no
                        // form is required, and reads canRequestAds at that moment.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                            gdprCallback(true, consentInformation.canRequestAds())
                        }
                    },
                    { gdprCallback(false, false) }
                )
            } else {
                gdprCallback(false, false)
            }
        } else {
            setupContinueButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialAd = null // Clear the ad
    }

    override fun onResume() {
        super.onResume()
        // Three waits once setup is done: 2000 ms when an ad is already loaded, 10000 ms online so
        // a pending ad has time to arrive, and offline navigation after the library read.
        if (AppUtils.hasRequiredPermissions(this)) {
            if (tinyDb.getBoolean(EnumsString.IS_APP_FIRST_TIME.value)) {
                when {
                    interstitialAd != null -> {
                        shouldNavigate = true
                        // Each resume posts again; the first run of showAdAndNavigate clears any
                        // copies still pending.
                        handler.postDelayed(navigateRunnable, 2000)
                    }
                    NetworkUtils.isNetworkAvailable(this) -> {
                        shouldNavigate = true
                        handler.postDelayed(navigateRunnable, 10000)
                    }
                    else -> {
                        adManager.repository.getAllVideos { navigateWithDelay(false) }
                    }
                }
            } else {
               // Permissions are granted but the flag is not yet set, so the Continue button and
               // the second app name are shown again.
               val  continueBtn = binding.continueBtn as TextView
                continueBtn.visibility = View.VISIBLE

                val  newAppName = binding.appName2 as TextView
                newAppName.visibility = View.VISIBLE
            }
        } else {
            // Shows the stored dialog again when the activity returns with permissions still
            // missing.
            permissionDialog?.show()
        }
    }
    override fun onStop() {
        super.onStop()
        // Dismissed so the dialog window does not stay attached while the activity is stopped;
        // onResume shows it again.
        permissionDialog?.dismiss()
    }
}
