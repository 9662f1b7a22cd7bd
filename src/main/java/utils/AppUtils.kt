package utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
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

    /**
     * The last-played row for [video]: its fields plus the screen it was played from, the playing
     * flag and the track position. The key is fixed, so RecentVideo keeps one row, the latest.
     */
    @JvmStatic
    fun buildRecentVideo(video: VideosInfo, playing: Boolean, screenType: String, screenTypeName: String, position: Int) =
        RecentVideo(
            1, video.videoPath, video.videoID, video.videoTitle, video.videoArtist, video.videoAlbum,
            video.videoDuration, video.videoSize, video.videoDateModified, video.parentDirectory,
            video.isAbModeSelected, video.aBModeStartValue, video.aBModeEndingValue, video.isHide, video.isNew,
            screenType, screenTypeName, playing, position, video.currentPosition
        )
}
