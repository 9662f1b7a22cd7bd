/*
 * Handles remote config values for the splash screen. When the app-open flag is on and the ad
 * manager allows requests, it refreshes the app-open ad. Code 0 stops there. Other codes also
 * start a new fetchAndActivate, and if the values were null, the fetched result is routed back
 * through a code-0 callback.
 */
package app.listeners

import com.example.videoplayer.others.otherClasses.RemoteConfigValues
import com.example.videoplayer.views.activities.SplashActivity

class SplashConfigCallback constructor(
    private val activity: SplashActivity,
    private val adsCallback: Boolean,
    private val type: Int
) : (RemoteConfigValues?) -> Unit {
    override fun invoke(remoteConfigValues: RemoteConfigValues?) {
        onConfigFetched(remoteConfigValues)
    }

    fun onConfigFetched(remoteConfigValues: RemoteConfigValues?) {
        if (type == 0) {
            // Null values or a disabled app-open flag skip the refresh.
            if (remoteConfigValues != null && remoteConfigValues.appOpen.show) {
                if (activity.adManager.canRequestAds(activity.adConfig)) {
                    activity.adManager.refreshAppOpenAd(adsCallback)
                }
            }
            return
        }
        if (remoteConfigValues != null) {
            if (remoteConfigValues.appOpen.show) {
                if (activity.adManager.canRequestAds(activity.adConfig)) {
                    activity.adManager.refreshAppOpenAd(adsCallback)
                }
            }
            // With values already present, the new fetch still runs, but its result goes to a
            // no-op callback.
            activity.remoteConfig.value.fetchAndActivate().addOnCompleteListener(
                RemoteConfigCompleteListener(activity, { _: RemoteConfigValues? -> }, 1)
            )
        } else {
            // No cached values yet: fetch again and only handle the app-open ad afterwards
            val splashConfigCallback = SplashConfigCallback(activity, adsCallback, 0)
            activity.remoteConfig.value.fetchAndActivate().addOnCompleteListener(
                RemoteConfigCompleteListener(activity, splashConfigCallback, 1)
            )
        }
    }
}
