package utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.enums.EnumsString
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * General helpers of the app's screens.
 */
object AppUtils {
    /** The permission that gives access to the device's videos on this Android version. */
    private val videoPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hasRequiredPermissions(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, videoPermission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for the video permission and passes whether it was granted to the callback.
     * [fromSettings] is kept for the callers' signature.
     */
    @JvmStatic
    fun requestAccess(activity: ComponentActivity, callback: (Any?) -> Unit, fromSettings: Boolean) {
        activity.activityResultRegistry.register("requestAccess", ActivityResultContracts.RequestPermission()) { granted ->
            callback(granted)
        }.launch(videoPermission)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }

    /**
     * Loads a native ad: [onLoaded] gets the ad, [onFailed] the load error, and [onClicked] runs on
     * a click.
     */
    @JvmStatic
    fun loadNativeAd(
        activity: Activity,
        adUnitId: String,
        onLoaded: (Any?) -> Unit,
        onFailed: (Any?) -> Unit,
        onClicked: () -> Any
    ) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad -> onLoaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onFailed(error)
                }

                override fun onAdClicked() {
                    onClicked()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** A position in ms as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Lays the window out over the status bar, or back below it. */
    @JvmStatic
    fun setFullScreenWindow(window: Window, fullscreen: Boolean) {
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** A duration in ms as formatTime writes it; an unknown duration reads as 0. */
    @JvmStatic
    fun formatDuration(durationMs: Long?): String = formatTime(durationMs ?: 0L)

    /** Whether the equalizer is switched on. */
    @JvmStatic
    fun isAllowed(preferences: SharedPrefsStore): Boolean =
        preferences.getBoolean(EnumsString.IS_EQUALIZER_ENABLED.value)

    @JvmStatic
    fun isLandscapeMode(activity: Activity): Boolean =
        activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Shows or hides the system bars over [view]. */
    @JvmStatic
    fun toggleSystemBars(activity: Activity, view: View, show: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, view) ?: return
        if (show) controller.show(WindowInsetsCompat.Type.systemBars())
        else controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun runOnMain(activity: Activity, action: () -> Unit) {
        activity.runOnUiThread { action() }
    }

    /** Asks for the notification permission and passes whether it was granted to the callback. */
    @JvmStatic
    fun requestNotificationPermission(activity: ComponentActivity, callback: (Any?) -> Unit, fromSettings: Boolean) {
        activity.activityResultRegistry.register("requestNotification", ActivityResultContracts.RequestPermission()) { granted ->
            callback(granted)
        }.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** A new audio session id for the player's audio output. */
    @JvmStatic
    fun getAudioSessionId(context: Context): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()

    /** Sends [action] to the player screen as a local broadcast. */
    @JvmStatic
    fun sendAction(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(EnumsString.VIDEO_PLAYER_CONTROLS.value).putExtra("broadcastType", action)
        )
    }
}
