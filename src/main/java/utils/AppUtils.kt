package utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.PlaybackState
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.enums.EnumsString
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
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

    /** Runs [action] with the fragment's activity, if the fragment is attached to one. */
    @JvmStatic
    fun runWithActivity(fragment: Fragment, action: (Activity) -> Any?) {
        fragment.activity?.let { action(it) }
    }

    /** Whether the user turned the equalizer on. */
    @JvmStatic
    fun isEqualizerEnabled(preferences: SharedPrefsStore): Boolean {
        return preferences.getBoolean(EnumsString.IS_EQUALIZER_ENABLED.value)
    }

    /**
     * The audio session that the player plays on and the equalizer's effects attach to, kept in
     * PlaybackState.speedIndex; one is made when there is none yet.
     */
    @JvmStatic
    fun getAudioSessionId(context: Context): Int {
        if (PlaybackState.speedIndex == 0) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            PlaybackState.speedIndex = audioManager.generateAudioSessionId()
        }
        return PlaybackState.speedIndex
    }

    /** Tells the open screens (the home screen's receiver) that the setting [change] changed. */
    @JvmStatic
    fun notifyPreferenceChanged(context: Context, change: String) {
        val intent = Intent(EnumsString.APP_PREFERENCES.value).putExtra(EnumsString.APP_PREFERENCES.value, change)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
