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
import com.example.videoplayer.others.enums.EnumsInt
import sorting.ApProvider
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.content.ContentUris
import android.os.Handler
import android.provider.MediaStore
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.example.videoplayer.views.activities.PlayerActivityVp
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationBarView
import java.io.File
import java.util.Locale
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.NativeAdListener

/**
 * General helpers of the app's screens.
 */
object AppUtils {
    /** When the last debounced click went through (elapsedRealtime ms). */
    @JvmField
    var lastClickTime = 0L

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The permission that gives access to the device's videos on this Android version. */
    private val videoPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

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

    @JvmStatic
    fun isAccessGranted(context: Context): Boolean = hasRequiredPermissions(context)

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

    /** The native ad that arrived last; NativeAdListener hands it on when the load completes. */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Loads a native ad: [onLoaded] gets the ad, [onFailed] the load error, and [onClicked] runs
     * when the ad opens its page.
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
            .forNativeAd { ad -> nativeAd = ad }
            .withAdListener(NativeAdListener(onClicked, onFailed, onLoaded))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Runs [block] with the fragment's activity; does nothing while the fragment is detached. */
    @JvmStatic
    fun runOnFragment(fragment: Fragment, block: (Activity) -> Any?) {
        fragment.activity?.let { block(it) }
    }

    /** A string of the activity's resources ([expression] names it for messages only). */
    @JvmStatic
    fun getActivityString(activity: Activity, id: Int, expression: String): String =
        app.listeners.AppUtils.getActivityString(activity, id, expression)

    /** Other names of [runOnFragment]. */
    @JvmStatic
    fun performAction(fragment: Fragment, block: (Activity) -> Any?) = runOnFragment(fragment, block)

    @JvmStatic
    fun runWithActivity(fragment: Fragment, block: (Activity) -> Any?) = runOnFragment(fragment, block)

    @JvmStatic
    fun runWithFragment(fragment: Fragment, block: (Activity) -> Any?) = runOnFragment(fragment, block)

    /** Shows a short toast; posted to the main thread, so callers on a background thread may use it. */
    @JvmStatic
    fun showToast(context: Context, text: String?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun setMenuItemVisible(navigationView: NavigationBarView, itemId: Int, visible: Boolean) {
        navigationView.menu.findItem(itemId)?.isVisible = visible
    }

    /** A size in bytes as text, e.g. 1536 gives "1.5 KB" and 5242880 gives "5.0 MB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    @JvmStatic
    fun formatFileSize(bytes: Long): String = formatSize(bytes)

    // Sorts a video list by the saved sort type and order, as the videos tab does (ids 22-25;
    // any other saved type keeps the given order).
    @JvmStatic
    fun sortVideos(prefs: SharedPrefsStore, videos: List<*>): List<VideosInfo> {
        val list = videos.map { it as VideosInfo }
        val mode = when (prefs.getInt(EnumsString.SORT_RESULT.value)) {
            22 -> 13
            23 -> 11
            24 -> 15
            25 -> 17
            else -> return list
        }
        val ascending = prefs.getInt(EnumsString.ORDER_RESULT.value) == EnumsInt.BY_ASCENDING.value
        return list.sortedWith(ApProvider(if (ascending) mode else mode + 1))
    }

    /** The same for a position held as an Int. */
    @JvmStatic
    fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

    /** A duration in milliseconds as m:ss or h:mm:ss, e.g. 65000 gives "01:05"; null gives "00:00". */
    @JvmStatic
    fun formatDuration(millis: Long?): String {
        val totalSeconds = (millis ?: 0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /** Loads a frame of the video at [path]; [signature] keys the cached thumbnail to the file. */
    @JvmStatic
    fun loadThumbnail(imageView: ShapeableImageView, path: String, signature: ObjectKey) {
        Glide.with(imageView.context).load(path).signature(signature).into(imageView)
    }

    /** The library row of a recently played video. */
    @JvmStatic
    fun toVideosInfo(video: RecentVideo): VideosInfo = VideosInfo(
        video.videoPath, video.videoID, video.videoTitle, video.videoArtist, video.videoAlbum,
        video.videoDuration, video.videoSize, video.videoDateModified, video.parentDirectory,
        video.isAbModeSelected, video.aBModeStartValue, video.aBModeEndingValue, video.isHide,
        video.isNew, video.currentPosition
    )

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

    /**
     * Whether the video at [path] plays now: it is the last played ([recentVideo]) and the player is
     * open or plays it in the background or the floating window.
     */
    @JvmStatic
    fun isVideoPlaying(activity: Activity, path: String, recentVideo: RecentVideo?): Boolean =
        recentVideo != null && recentVideo.videoPath == path && (PlayerActivityVp.isOpen
            || isServiceRunning(activity, BackgroundPlayServiceVp::class.java)
            || isServiceRunning(activity, PictureInPictureVpServices::class.java))

    /** Same as [isVideoPlaying]. */
    @JvmStatic
    fun isCurrentVideo(activity: Activity, path: String, recentVideo: RecentVideo?): Boolean =
        isVideoPlaying(activity, path, recentVideo)

    /** Deletes the file at [path] and tells [callback] whether it is gone. */
    @JvmStatic
    fun deleteFile(path: String, callback: (Boolean) -> Any?) {
        val file = File(path)
        callback(file.delete() || !file.exists())
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The options sheet's name for sharing a video. */
    @JvmStatic
    fun shareVideo(activity: Activity, video: VideosInfo) = handleVideoOption(activity, video)

    /** Shares the video through the system chooser (ACTION_SEND with its MediaStore content URI). */
    @JvmStatic
    fun handleVideoOption(activity: Activity, video: VideosInfo) {
        val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.videoID.toLong())
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
    }

        @JvmStatic
    fun show(view: View) = showView(view)

    @JvmStatic
    fun hide(view: View) = hideView(view)

    @JvmStatic
    fun makeVisible(view: View) = showView(view)

    @JvmStatic
    fun requireStoragePermission(activity: ComponentActivity, callback: (Any?) -> Unit, fromSettings: Boolean) =
        requestAccess(activity, callback, fromSettings)

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean = hasRequiredPermissions(context)

    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = hasRequiredPermissions(context)

    /** Whether subtitles are shown on the player. */
    @JvmStatic
    fun isSubtitleEnabled(context: Context): Boolean = PlaybackState.subtitlesEnabled

    @JvmStatic
    fun showMessage(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun runCallback(activity: Activity, action: (Activity) -> Any?) = runOnMain(activity, action)

/** Whether the equalizer is switched on. */
    @JvmStatic
    fun isAllowed(preferences: SharedPrefsStore): Boolean =
        preferences.getBoolean(EnumsString.IS_EQUALIZER_ENABLED.value)

    /** isAllowed under the name the player's effects task uses. */
    @JvmStatic
    fun isEffectsEnabled(preferences: SharedPrefsStore): Boolean = isAllowed(preferences)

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

    /** Shows or hides the controls' system bars over [view]. */
    @JvmStatic
    fun animateControls(activity: Activity, view: View, show: Boolean) = toggleSystemBars(activity, view, show)

    @JvmStatic
    fun runOnMain(activity: Activity, action: (Activity) -> Any?) {
        activity.runOnUiThread { action(activity) }
    }

    /** Asks for the notification permission and passes whether it was granted to the callback. */
    @JvmStatic
    fun requestNotificationPermission(activity: ComponentActivity, callback: (Any?) -> Unit, fromSettings: Boolean) {
        activity.activityResultRegistry.register("requestNotification", ActivityResultContracts.RequestPermission()) { granted ->
            callback(granted)
        }.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Sends [action] to the player screen as a local broadcast. */
    @JvmStatic
    fun sendAction(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(EnumsString.VIDEO_PLAYER_CONTROLS.value).putExtra("broadcastType", action)
        )
    }

    /** From Android 11 (API 30) files of other apps are deleted through a MediaStore request. */
    @JvmStatic
    fun isMediaStoreEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Whether the user turned the equalizer on. */
    @JvmStatic
    fun isEqualizerEnabled(preferences: SharedPrefsStore): Boolean {
        return preferences.getBoolean(EnumsString.IS_EQUALIZER_ENABLED.value)
    }

    /** An error message, shown as a toast. */
    @JvmStatic
    fun showErrorToast(context: Context, message: String) = showToast(context, message)

    /** Whether the equalizer's presets can be used: it is switched on. */
    @JvmStatic
    fun isEqualizerAvailable(preferences: SharedPrefsStore): Boolean = isEqualizerEnabled(preferences)

    /**
     * The audio session that the player plays on and the equalizer's effects attach to, kept in
     * PlaybackState.audioSessionId; one is made when there is none yet.
     */
    @JvmStatic
    fun getAudioSessionId(context: Context): Int {
        if (PlaybackState.audioSessionId == 0) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            PlaybackState.audioSessionId = audioManager.generateAudioSessionId()
        }
        return PlaybackState.audioSessionId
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

    /**
     * Restarts the app on the home screen, which opens the settings again (isSettingsOpen), so a
     * changed language or theme applies to every screen.
     */
    @JvmStatic
    fun restartApp(activity: Activity) {
        val intent = Intent().setClassName(activity, "com.example.videoplayer.views.activities.HomeScreen")
            .putExtra("isSettingsOpen", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /** The rating dialog (see utils.showRatingDialog); [isExit]: asked on leaving, it finishes [activity]. */
    @JvmStatic
    fun showFeedbackDialog(context: Context, preferences: SharedPrefsStore, isExit: Boolean, mail: String, activity: Activity) =
        showRatingDialog(activity, preferences, isExit, mail, activity)

    /** The rating dialog; see utils.showRatingDialog in RatingDialog.kt. */
    @JvmStatic
    fun showRatingDialog(activity: Activity, prefs: SharedPrefsStore, onExit: Boolean, mail: String, ratingApp: Activity) =
        utils.showRatingDialog(activity, prefs, onExit, mail, ratingApp)

    /** The name a playlist gets when the create dialog is confirmed empty: "Playlist" and the time. */
    fun createTempPlaylistName(context: Context): String =
        "Playlist " + java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.ENGLISH).format(java.util.Date())
}

/** Gives the popup window the elevation of the app's menus. */
fun PopupWindow.applyPopupStyle() {
    elevation = 8f
}

/** Runs [block] with the fragment's activity; see [AppUtils.runOnFragment]. */
fun Fragment.withActivity(block: (Activity) -> Any?) = AppUtils.runOnFragment(this, block)

fun Activity.getStr(id: Int): String = resources.getString(id)

fun NavigationBarView.setMenuItemVisible(itemId: Int, visible: Boolean) = AppUtils.setMenuItemVisible(this, itemId, visible)

fun Context.isServiceRunning(serviceClass: Class<*>): Boolean = AppUtils.isServiceRunning(this, serviceClass)

/** Deletes the file at this path and tells [callback] whether it is gone. */
fun String.deleteFile(callback: (Boolean) -> Unit) = AppUtils.deleteFile(this, callback)

fun View.hideKeyboard() = AppUtils.hideKeyboard(this)

/** Whether the activity is in portrait orientation. */
fun Activity.isPortrait(): Boolean = !AppUtils.isLandscapeMode(this)

/** Offers [video] to the other apps that play videos. */
fun openVideoInExternalPlayer(context: Context, video: VideosInfo) {
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.videoID.toLong()), "video/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, video.videoTitle))
}
