/*
 * Each function passes its arguments unchanged to the AppUtils method of the same name and returns
 * that result. What each one does is defined in AppUtils, so changes belong there.
 */
package utils

import android.content.Context
import android.view.Window

// The network-stream player calls these AppUtils helpers as top-level functions.
fun formatTime(timeMs: Long): String = AppUtils.formatTime(timeMs)

fun getNavigationBarHeight(context: Context): Int = AppUtils.getNavigationBarHeight(context)

fun getStatusBarHeight(context: Context): Int = AppUtils.getStatusBarHeight(context)

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean = AppUtils.isServiceRunning(context, serviceClass)

fun setFullScreenWindow(window: Window, fullscreen: Boolean) = AppUtils.setFullScreenWindow(window, fullscreen)

fun showToast(context: Context, message: String) = AppUtils.showToast(context, message)
