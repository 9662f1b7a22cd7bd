/*
 * Waits two seconds, then asks the User Messaging Platform to load and show its consent form if
 * one is required, handing the outcome to a dismiss listener built from the consent information
 * and callback.
 */
package app.ui

import com.example.videoplayer.views.activities.SplashActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.delay

suspend fun showConsentForm(
    activity: SplashActivity,
    consentInformation: ConsentInformation,
    onConsentGathered: Function2<Any, Any, Unit>,
) {
    delay(2000)
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
        activity,
        ConsentFormDismissListener(consentInformation, onConsentGathered),
    )
}
