/*
 * Splash-screen callback whose behavior is fixed by a code given at construction. Codes 0 and 1
 * store or clear the repository's native ad, 2 and 3 react to an ad list, and 4 and 5 handle
 * access results. Any other code only moves on to the next screen. Code 5 chains into code 4: on a
 * true result, it requests access with a new code-4 callback.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import com.example.videoplayer.views.activities.SplashActivity
import com.google.android.gms.ads.nativead.NativeAd
import utils.AppUtils

class SplashAdCallback constructor(
    private val activity: SplashActivity,
    private val mainType: Int
) : (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        when (this.mainType) {
            0, 1 -> onNativeAdChanged(ad)
            2, 3 -> onAdListResult(ad as List<*>)
            4 -> {
                // Startup continues if the result is true or access is already granted; otherwise
                // the splash activity finishes.
                if (ad as Boolean) {
                    activity.checkPermissionsAndLoad()
                    SplashActivity.continueStartup(activity)
                } else if (AppUtils.isAccessGranted(activity)) {
                    activity.checkPermissionsAndLoad()
                    SplashActivity.continueStartup(activity)
                } else {
                    activity.finish()
                }
            }
            5 -> {
                if (ad as Boolean) {
                    val splashAdCallback = SplashAdCallback(activity, 4)
                    AppUtils.requestAccess(
                        activity,
                        splashAdCallback,
                        false
                    )
                } else {
                    activity.finish()
                }
            }
            else -> {
                // The cast throws if the argument is not a Boolean, and its value is otherwise
                // ignored.
                ad as Boolean
                activity.navigateToNextScreen()
            }
        }
    }

    fun onNativeAdChanged(nativeAd: Any?) {
        // Code 1 clears the stored ad whatever was passed.
        if (this.mainType != 0) {
            activity.adManager.repository.nativeAd.value = null
            return
        }
        activity.adManager.repository.nativeAd.value = nativeAd as NativeAd
    }

    fun onAdListResult(list: List<*>) {
        if (this.mainType != 2) {
            // Code 3 only schedules navigation: after 2000 ms with false for an empty list, or
            // after 5000 ms with true otherwise.
            if (list.isEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed(
                    { activity.navigateWithDelay(false) }, 2000L
                )
                return
            }
            Handler(Looper.getMainLooper()).postDelayed(
                { activity.navigateWithDelay(true) },
                5000L
            )
            return
        } else if (list.isEmpty()) {
            // Code 2 loads ads, passing whether the list had entries, with an empty completion
            // lambda.
            activity.adManager.loadAds(
                false,
                activity.adConfig,
                { }
            )
            return
        } else {
            activity.adManager.loadAds(
                true,
                activity.adConfig,
                { }
            )
            return
        }

    }
}
