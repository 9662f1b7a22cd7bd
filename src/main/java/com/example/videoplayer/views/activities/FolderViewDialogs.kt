package com.example.videoplayer.views.activities

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.w_2
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlaylistSelectionAdapter
import app.callbacks.VideoActionCallback
import app.listeners.MixedCallback
import app.ui.DialogHelper
import com.example.videoplayer.data.appDb.Playlists
import com.example.videoplayer.data.appDb.VideosInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import utils.AppUtils

/**
 * The folder screen's dialogs, in the form it calls them: the app's dialogs of DialogHelper, the
 * playlist sheet and toasts, all on [activity].
 */
class FolderViewDialogs(private val activity: Activity, val helper: DialogHelper) {

    fun showToast(text: String) = AppUtils.showToast(activity, text)

    /** The sheet listing the playlists ([adapter]); its row 0 creates a playlist. */
    fun showAddToPlaylistDialog(context: Context, title: String, adapter: PlaylistSelectionAdapter, positiveText: String, negativeText: String) {
        val sheetBinding = w_2.k(activity.layoutInflater)
        val sheet = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        sheet.setContentView(sheetBinding.i())
        (sheetBinding.f as TextView).text = title
        (sheetBinding.e as TextView).text = negativeText
        (sheetBinding.c as RecyclerView).adapter = adapter
        (sheetBinding.d as AppCompatImageView).contentDescription = positiveText
        (sheetBinding.d as AppCompatImageView).setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    fun showSortingDialog(context: Context, title: String, positiveText: String, listSortingOption: Int, listOrderingOption: Int, sortAndOrderCallback: MixedCallback) =
        DialogHelper.showSortingDialog(context, title, positiveText, listSortingOption, listOrderingOption, sortAndOrderCallback)

    fun showCreatePlaylistHintDialog(context: Context, title: String, desc: String, negativeText: String, positiveText: String, callback: (Any?) -> Unit) =
        DialogHelper.showCreatePlaylistHintDialog(helper, context, title, desc, negativeText, positiveText, callback)

    fun showCancelableAlertDialog(context: Context, title: String, desc: String, negativeText: String, positiveText: String, callback: (Any?) -> Unit) =
        DialogHelper.showCancelableAlertDialog(helper, context, title, desc, negativeText, positiveText, callback)
}

/** The details dialog of a video (size, resolution, date, path). */
fun infoDialog(context: Context, isUrl: Boolean, video: VideosInfo) = DialogHelper.showVideoDetailsDialog(context, video)

/** Asks for a new name; VideoActionCallback 1 renames the file and the row, keeping the extension. */
fun FolderViewActivity.showRenameDialog(video: VideosInfo, title: String) {
    val extension = video.videoPath.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
    DialogHelper.showCreatePlaylistDialog(
        this, getString(R.string.rename) + " " + title, video.videoTitle.removeSuffix(extension),
        getString(R.string.cancel), getString(R.string.rename), false,
        VideoActionCallback(video, this, extension, 1)
    )
}

/** Shares the video at [videoPath] through the system chooser. */
fun FolderViewActivity.shareVideo(videoPath: String) {
    allVideos.firstOrNull { it.videoPath == videoPath }?.let { AppUtils.handleVideoOption(this, it) }
}

/** The playlist row of [video] in [playlistName]. */
fun getFetchedVideosPlaylistForDB2(playlistName: String, video: VideosInfo) = Playlists(
    0, video.videoPath, video.videoID, video.videoTitle, video.videoArtist, video.videoAlbum,
    video.videoDuration, video.videoSize, video.videoDateModified, video.parentDirectory, playlistName,
    video.isAbModeSelected, video.aBModeStartValue, video.aBModeEndingValue, video.isHide, video.isNew,
    video.currentPosition
)
