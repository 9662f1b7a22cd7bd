/*
 * Turns one untyped callback into activity actions chosen by callbackId. invoke casts the payload
 * to the type that id carries and routes it to a handler for views, booleans, longs, lists,
 * activities or dialog choices; the RecentVideo, SubtitleDto and Bitmap cases are handled inline
 * and checked for null. Several handlers create new instances with other ids to receive the next
 * result, such as 21 for the storage permission answer, 15 for the error dialog and 20 for
 * loadVideos. State is shared through the activity and PlaybackState, above all playbackList,
 * which the list ids refill before updateCurrentIndex runs. A payload of the wrong type for its id
 * throws ClassCastException at the cast.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.captionsOnline.SubtitleDto
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.otherClasses.AppOpenManager
import com.example.videoplayer.views.activities.FilePickerActivity
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.ui.AdCallbackAdapter
import app.ui.showConfirmationDialog
import app.ui.PlaybackState
import app.ui.SaveImageScanListener
import utils.AppUtils
import network.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Implements (Any?) -> Unit, so an instance can be passed wherever a one-argument callback is
 * expected. The id fixed at construction selects the branch on every invoke; ids 0 to 27 each have
 * a branch, and any other value, negative ones included, falls to the screenshot branch.
 */
class PlayerActivityCallbacks(val activity: PlayerActivityVp, val callbackId: Int) : (Any?) -> Unit {
    // The video playing when the callback is made: next and previous switch videoInfo before the
    // position that 14, 19 and 20 record arrives, and that position belongs to the video left.
    private val videoPath = activity.videoInfo?.videoPath

    override fun invoke(data: Any?) {
        when (callbackId) {
            // View clicks: in handleView, 1 shows the volume control and 2 advances to the next
            // video, both only in landscape.
            1, 2 -> {
                handleView(data as View)
            }
            3, 4 -> {
                handleBoolean(data as Boolean)
            }
            // 5 and 6 carry the current position and become a forward or rewind seek in
            // handleLong.
            5, 6 -> {
                handleLong(data as Long)
            }
            // The list cast is unchecked because of erasure, so element types are not verified
            // here; a wrong element type fails only when an element is used.
            7, 9, 10, 11, 12 -> {
                handleList(data as List<VideosInfo>)
            }
            13, 16 -> {
                handleActivity(data as Activity)
            }
            // 23 has no branch of its own in handleLong, so it updates the seek bar and position
            // text in that method's else.
            14, 19, 20, 23 -> {
                handleLong(data as Long)
            }
            // 27, like any id without its own branch in handleBoolean, reaches its else, which
            // resets gesture state only when data is true.
            15, 17, 18, 21, 22, 24, 25, 27 -> {
                handleBoolean(data as Boolean)
            }
            // 26 carries the option chosen in the subtitle dialog as an int.
            26 -> {
                handleDialogChoice(data as Int)
            }
            // When the returned RecentVideo has the same path as the open video,
            // handleLoadFailure(true) runs. A null result or a different path clears
            // PlaybackState.enabled and calls fetchData(true).
            0 -> {
                val currentVideo = data as RecentVideo?
                if (currentVideo != null && (currentVideo).videoPath == activity.videoInfo?.videoPath) {
                    activity.handleLoadFailure(true)
                } else {
                    PlaybackState.enabled = false
                    activity.fetchData(true)
                }
            }

            // 8 receives the chosen online subtitle or null. Playback restarts in both cases, and
            // only a non-null dto is applied, on the IO dispatcher in the activity's lifecycle
            // scope, so that work is cancelled when the activity is destroyed.
            8 -> {
                val dto = data as SubtitleDto?
                if (dto != null) {
                    activity.startPlaybackCoroutine(isSubsFile = false)
                    Log.e("ndncjsnjs", "subtitleDto->${dto}")
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        ApplySubtitleCoroutine(activity, dto).run()
                    }
                } else {
                    activity.startPlaybackCoroutine(isSubsFile = false)
                }
            }

            else -> {
                // Every unlisted id carries a screenshot bitmap. A null bitmap does nothing.
                val bitmap = data as Bitmap?
                if (bitmap != null) {
                    // Cancelling any running animation and resetting translationY makes the
                    // preview start from its resting place, even while an earlier screenshot is
                    // still animating.
                    activity.binding.screeenshotedImage.animate().cancel()
                    activity.binding.screeenshotedImage.translationY = 0f
                    activity.binding.screeenshotedImage.visibility = View.VISIBLE
                    activity.binding.screeenshotedImage.requestLayout()
                    // Disk caching is disabled, so the in-memory bitmap is only displayed and is
                    // not written to Glide's cache.
                    Glide.with(activity)
                        .asDrawable()
                        .load(bitmap)
                        .apply(
                            RequestOptions().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(activity.binding.screeenshotedImage)
                    // The image goes to a Video Player folder under the public Pictures directory.
                    // mkdirs returns false when the folder already exists, and that result is
                    // ignored.
                    val outputPath = (Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).toString() + "/" + "Video Player")
                    val mediaStorageDir = File(
                        outputPath
                    )
                    mediaStorageDir.mkdirs()
                    // The name uses whole seconds, so 12345678 ms gives Image-12345.jpg. Two
                    // screenshots taken within the same second share a name, and the earlier file
                    // is deleted and replaced.
                    val timeStamp = System.currentTimeMillis() / 1000
                    val mediaFile = "Image-$timeStamp.jpg"
                    val saveFile = File(mediaStorageDir, mediaFile)
                    if (saveFile.exists()) {
                        saveFile.delete()
                    }
                    // A failed open or write is only printed. The media scan below still runs on
                    // the path.
                    try {
                        val fos = FileOutputStream(saveFile)
                        try {
                            // JPEG at quality 90 of 100. The inner finally closes the stream even
                            // when compress or flush throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                            fos.flush()
                        } finally {
                            fos.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The scan adds the new file to the media store, and SaveImageScanListener
                    // receives the scan result.
                    MediaScannerConnection.scanFile(
                        activity,
                        arrayOf(
                            saveFile.toString()
                        ), null, SaveImageScanListener(activity)
                    )

                    // PlayerDelayedTask with id 6 runs on the main looper 250 ms after the save is
                    // attempted.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(PlayerDelayedTask(activity, 6), 250)

                }

            }

        }
    }

    /**
     * Compares the int with the EnumsInt values. A value that matches none of them leaves
     * everything unchanged and does not restart playback.
     */
    private fun handleDialogChoice(data: Int) {
        if (data == EnumsInt.CANCELED_DIALOG.value) {
            activity.startPlaybackCoroutine(isSubsFile = false)
        } else if (data == EnumsInt.DOWNLOAD_SUBS.value) {
            // Downloading needs a connection; without one, playback resumes and a toast explains
            // why. With a connection but no videoInfo, nothing happens and playback is not
            // restarted.
            if (NetworkUtils.isConnected(activity)) {
                if (activity.videoInfo != null) {
                    val dialogHelper = activity.getPlaybackStore()
                    dialogHelper.showSubtitleDownloadDialog(
                        videosInfo = activity.videoInfo!!.videoTitle,
                        activity.getString(R.string.downloadSubtitle),
                        SubtitleSearchCallback(activity, 0)
                    )
                }
            } else {
                activity.startPlaybackCoroutine(isSubsFile = false)
                val message = activity.resources.getString(R.string.noInternet)
                AppUtils.showToast(activity, message)
            }
        } else if (data == EnumsInt.STORAGE_SUBS.value) {
            // Cleared before FilePickerActivity opens, the same flag the finishing branches clear.
            // The picked file comes back through filePickerLauncher's result, not through this
            // callback.
            activity.continuePlaybackOnLeave = false
            val intent = Intent(activity, FilePickerActivity::class.java)
            activity.filePickerLauncher.launch(intent)
        } else if (data == EnumsInt.TURN_OFF.value) {
            activity.startPlaybackCoroutine(isSubsFile = false)
            // Track -1 switches off the subtitle track in the media player, and the empty language
            // records that no subtitle is selected.
            activity.player.mediaPlayer.setSpuTrack(-1)
            activity.currentSubtitleLanguage = ""
        } else if (data == EnumsInt.SUBS_CUSTOMIZATION.value) {
            activity.configureSubtitleStyle()
        }
    }

    /**
     * Ids 3, 4, 15 and 18 finish the activity whatever the value. The other ids act on true, and
     * only 17, 21 and 22 also act on false.
     */
    private fun handleBoolean(data: Boolean) {
        when (callbackId) {
            3, 4, 15, 18 -> {
                activity.continuePlaybackOnLeave = false
                activity.finish()
            }
            // The position job restarts whatever the answer. Only true opens the overlay
            // permission screen for this package, and its result returns through
            // overlayPermissionLauncher.
            17 -> {
                activity.restartPositionJob()
                if (data) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}")
                    )
                    activity.overlayPermissionLauncher.launch(intent)
                }
            }
            // This is the answer to the permission request that 22 starts. True plays from the
            // start; false still plays if storage permission is already held, and otherwise
            // finishes the activity.
            21 -> {
                if (data) {
                    activity.checkStoragePermissionAndPlay()
                    PlayerActivityVp.playFromStart(activity)
                } else {
                    if (AppUtils.hasStoragePermission(activity)) {
                        activity.checkStoragePermissionAndPlay()
                        PlayerActivityVp.playFromStart(activity)
                    } else {
                        activity.finish()
                    }
                }
            }
            // True requests storage permission and passes a new id 21 instance to receive the
            // answer. False finishes the activity.
            22 -> {
                if (data) {
                    AppUtils.requireStoragePermission(
                        activity,
                        PlayerActivityCallbacks(activity, 21),
                        false
                    )
                } else {
                    activity.finish()
                }
            }
            24 -> {
                if (data) {
                    activity.toggleBackgroundPlay()
                }
            }
            // 25 and the else branch apply the same resets in a different order, setting
            // savedVolume and initialGestureValue back to -1.
            25 -> {
                if (data) {
                    activity.restartPositionJob()
                    activity.savedVolume = -1
                    activity.initialGestureValue = -1f
                }
            }
            else -> {
                if (data) {
                    activity.restartPositionJob()
                    activity.initialGestureValue = -1f
                    activity.savedVolume = -1
                }
            }
        }
    }

    private fun handleLong(data: Long) {
        when (callbackId) {
            // The step is FORWARD_REWIND_TIME in seconds, or 10 when unset. With the default, a
            // position of 3000 ms gives 13000 for 5 and -7000 for 6; the negative value is clamped
            // to 0 below.
            5, 6 -> {
                val time = activity.getPreferences().prefs.getInt(
                    EnumsString.FORWARD_REWIND_TIME.value,
                    10
                )

                val localTime = if (callbackId == 5) {
                    data + (time * 1000)

                } else {
                    data - (time * 1000)
                }
                if (localTime <= 0) {
                    activity.seekTo(0)
                } else {
                    activity.seekTo(localTime)
                }
            }

            20 -> {
                // Both ids record progress as watched, and both require a video when the callback
                // was made because of the !!.
                activity.getRepository().repository.savePlaybackPosition(
                    currentPosition = data,
                    fromPlaylist = true,
                    videoPath = videoPath!!
                )
            }

            19, 14 -> {
                // 14 (on leaving) also keeps it for the return, where initPlayer seeks back to it.
                if (callbackId == 14) activity.lastSeekPosition = data
                activity.getRepository().repository.savePlaybackPosition(
                    currentPosition = data,
                    fromPlaylist = true,
                    videoPath = videoPath!!
                )
            }

            else -> {
                // Ids that reach here, such as 23, move the seek bar and the position label. toInt
                // is exact only for positions below 2147483647 ms, and the label is formatted from
                // the full Long.
                val videoPosition = data
                val currentVideoPosition = videoPosition.toInt()

                activity.binding.controls.apply {
                    seekBar.progress = currentVideoPosition
                    positionText.text = AppUtils.formatTime(videoPosition)
                }
            }
        }
    }

    private fun handleActivity(data: Activity) {
        when (callbackId) {
            // The interstitial is shown only when one is loaded, no app-open ad is showing and
            // shuffle is off; otherwise the activity finishes at once. When the activity is
            // already finishing, nothing is shown and finish is not called here.
            13 -> {
                val adObject = activity.interstitialAd
                if (adObject != null && !AppOpenManager.isAdShowing && !PlaybackState.shuffleEnabled) {
                    adObject.fullScreenContentCallback =
                        AdCallbackAdapter(activity, 2)
                    if (!activity.isFinishing) {
                        PlaybackState.loopEnabled = true
                        activity.interstitialAd?.show(activity)
                    }
                } else {
                    activity.finish()
                }
            }

            else -> {
                // 16 without a pending intent schedules PlayerDelayedTask 5 on the main looper
                // after 3000 ms. With a pending intent, it shows a non-cancellable error dialog
                // whose answer goes to id 15, which finishes the activity.
                if (!activity.hasPendingIntent) {
                    val looper = Looper.getMainLooper()
                    val handler = Handler(looper)
                    handler.postDelayed(PlayerDelayedTask(activity, 5), 3000)
                } else {
                    activity.getPlaybackStore().showConfirmationDialog(
                        activity,
                        activity.getString(R.string.oops),
                        activity.getString(R.string.somethingWentWrong),
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.ok),
                        cancellable = false,
                        callback = PlayerActivityCallbacks(activity, 15)
                    )
                }
            }
        }
    }

    private fun handleView(data: View) {
        when (callbackId) {
            // In portrait the click is ignored, and the position job is not restarted.
            1 -> {
                if (activity.isLandscape) {
                    activity.setVolumeVisibility(true)
                    activity.restartPositionJob()
                }
            }

            else -> {
                // The id 20 callback is built before moveToNextIndex, so it captures the path of
                // the video being left, and its saved position goes under that path. Without a
                // videoInfo, only the position job restarts.
                if (activity.isLandscape) {
                    val videoInfo = activity.videoInfo
                    if (videoInfo != null) {
                        activity.loadVideos(PlayerActivityCallbacks(activity, 20))
                        activity.moveToNextIndex(false)
                        activity.loadCurrentVideo()
                        activity.loadVideoInfo()
                        activity.loadVideoMetadata()
                    }
                    activity.restartPositionJob()
                }
            }
        }
    }

    private fun handleList(data: List<VideosInfo>) {
        when (callbackId) {
            // Appends to historyList without clearing it first.
            7 -> {
                activity.historyList.addAll(data)
            }

            // 9 and 10 replace the shared playbackList with the data sorted by the saved
            // preferences. 11 does the same, and 12 keeps the given order; updateCurrentIndex then
            // runs against the new contents.
            9, 10 -> {
                val singleVideoPlaylist = PlaybackState.playbackList
                // Clearing and refilling keeps the same list object, so every other reference to
                // playbackList sees the new contents.
                singleVideoPlaylist.clear()
                singleVideoPlaylist.addAll(
                    AppUtils.sortVideos(
                        activity.getPreferences(),
                        data
                    )
                )
                activity.updateCurrentIndex()
            }

            11 -> {
                val playlist = PlaybackState.playbackList
                playlist.clear()
                Log.e("nkndknk", "it ${data}")
                Log.e(
                    "nkndknk",
                    "gettingSortedList ${
                        AppUtils.sortVideos(activity.getPreferences(), data)
                    }"
                )
                playlist.addAll(
                    AppUtils.sortVideos(activity.getPreferences(), data)
                )

                activity.updateCurrentIndex()
            }

            else -> {
                // Only 12 reaches here among the list ids, and it keeps the order in which the
                // data arrived.
                val playlist = PlaybackState.playbackList
                playlist.clear()
                playlist.addAll(data)
                activity.updateCurrentIndex()
            }
        }
    }
}
