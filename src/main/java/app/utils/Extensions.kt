/*
 * Extension forms of utils.AppUtils helpers, each passing its receiver as the first argument and
 * returning whatever the helper returns.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/* The helpers' import names for the extensions in utils. */
fun Fragment.withActivity(block: (Activity) -> Any?) = utils.AppUtils.runOnFragment(this, block)

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean = utils.AppUtils.isServiceRunning(this, serviceClass)

/**
 * The receiver string is the path of the file.
 */
fun String.deleteFile(callback: (Boolean) -> Unit) = utils.AppUtils.deleteFile(this, callback)

fun View.hideKeyboard() = utils.AppUtils.hideKeyboard(this)
