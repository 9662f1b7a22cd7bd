package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import utils.AppUtils

fun View.gone() = AppUtils.hideView(this)

/** A new audio session id for the player's audio output. */
fun Context.generateAudioSessionId(): Int = AppUtils.getAudioSessionId(this)

fun Activity.hasStoragePermission(): Boolean = AppUtils.hasRequiredPermissions(this)

/** Shows or hides the system bars over [view]. */
fun Activity.showSystemBars(view: View, show: Boolean) = AppUtils.toggleSystemBars(this, view, show)
