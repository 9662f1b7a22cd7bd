package extensions

import ads.AdCallbacks
import android.app.Activity
import android.view.View
import utils.AppUtils

fun View.show() = AppUtils.showView(this)

fun View.hide() = AppUtils.hideView(this)

fun Activity.showToast(message: String) = AppUtils.showToast(this, message)

/** Loads a native ad; [onLoaded] gets the ad, [onFailed] the error, and [callbacks] hears a click. */
fun Activity.loadNativeAd(adUnitId: String, onLoaded: (Any?) -> Unit, onFailed: (Any?) -> Unit, callbacks: AdCallbacks) =
    AppUtils.loadNativeAd(this, adUnitId, onLoaded, onFailed) { callbacks.onAdClicked() }

/** Asks for a rating: [onRate] gets this activity and runs the store's review flow. */
fun Activity.showRatingDialog(onRate: (Any?) -> Unit) = onRate(this)
