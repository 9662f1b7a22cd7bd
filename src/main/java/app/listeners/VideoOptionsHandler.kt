/*
 * Handles one action on videoInfo, chosen by kind. Kind 0 receives a RecentVideo and deletes the
 * video at position from the folder screen, unless it is playing, in which case it only shows a
 * message. Any other kind receives the host activity and builds a bottom sheet showing the video's
 * thumbnail, title, size and six action rows. It attaches a click listener to each row, and each
 * listener is given the dialog and the video.
 */
package app.listeners

import android.app.Activity
import android.view.View
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.databinding.BottomSheetVideoOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.media.DeleteVideoClickListener
import app.ui.media.VideoOptionsClickListener
import app.ui.media.VideosFragment
import utils.AppUtils
import app.ui.PlaybackState

/**
 * One-argument callback for a video: [kind] 0 handles a recent video on the folder screen,
 * any other kind shows the video options bottom sheet.
 */
class VideoOptionsHandler(
    val owner: Any,
    val videoInfo: VideosInfo,
    val position: Int,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val video = arg as RecentVideo
                val activity = owner as FolderViewActivity
                // The playing check gets both the path and the recent video; only a false result
                // lets the delete run.
                if (!AppUtils.isVideoPlaying(activity, videoInfo.videoPath, video)) {
                    FolderViewActivity.deleteVideo(activity, videoInfo, position)
                    // The video is removed from PlaybackState.sessionLog only after the delete
                    // call, and only on this path.
                    PlaybackState.sessionLog.remove(videoInfo)
                } else {
                    val message = activity.resources.getString(R.string.videoIsCurrentlyPlaying)
                    AppUtils.showToast(activity, message)
                }
            }
            else -> {
                // owner must be a VideosFragment and arg an Activity. The layout uses the
                // fragment's inflater, while the dialog and strings come from the activity.
                val activity = arg as Activity
                val fragment = owner as VideosFragment
                val videoOptionsBinding = BottomSheetVideoOptionsBinding.inflate(fragment.layoutInflater)
                val videoOptionsDialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
                videoOptionsDialog.setContentView(videoOptionsBinding.root)
                // Glide is bound to the application context, so the thumbnail load is not tied to
                // this activity's lifecycle.
                Glide.with(activity.applicationContext).load(videoInfo.videoPath).into(videoOptionsBinding.thumbnail)
                videoOptionsBinding.titleText.text = videoInfo.videoTitle
                // videoSize is widened to Long before formatting.
                videoOptionsBinding.sizeText.text = AppUtils.formatSize(videoInfo.videoSize.toLong())
                // extraText is hidden and playText shown, so this sheet offers play as one of its
                // actions.
                videoOptionsBinding.extraText.visibility = View.GONE
                videoOptionsBinding.playText.visibility = View.VISIBLE
                videoOptionsBinding.addPlaylistText.text = activity.resources.getString(R.string.addToPlaylist)
                videoOptionsBinding.addPlaylistText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_playlist_small, 0, 0, 0)
                videoOptionsBinding.renameText.text = activity.resources.getString(R.string.rename)
                videoOptionsBinding.renameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rename, 0, 0, 0)
                videoOptionsBinding.playText.text = activity.resources.getString(R.string.play)
                videoOptionsBinding.playText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_unfilled, 0, 0, 0)
                videoOptionsBinding.shareText.text = activity.resources.getString(R.string.share)
                videoOptionsBinding.shareText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0)
                videoOptionsBinding.deleteText.text = activity.resources.getString(R.string.delete)
                videoOptionsBinding.deleteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)
                videoOptionsBinding.detailsText.text = activity.resources.getString(R.string.details)
                videoOptionsBinding.detailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_detail_small, 0, 0, 0)
                // Play, add-to-playlist and details use VideoOptionsClickListener with action
                // codes 0, 1 and 3. Rename uses another constructor that takes the fragment first,
                // and the delete listener also receives position.
                videoOptionsBinding.playText.setOnClickListener(VideoOptionsClickListener(videoOptionsDialog, fragment, activity, videoInfo, 0))
                videoOptionsBinding.addPlaylistText.setOnClickListener(VideoOptionsClickListener(videoOptionsDialog, fragment, activity, videoInfo, 1))
                videoOptionsBinding.renameText.setOnClickListener(VideoOptionsClickListener(fragment, activity, videoInfo, videoOptionsDialog))
                videoOptionsBinding.shareText.setOnClickListener(com.applovin.impl.adview.activity.selection.m_2(videoOptionsDialog, activity, videoInfo, 7))
                videoOptionsBinding.deleteText.setOnClickListener(DeleteVideoClickListener(videoOptionsDialog, fragment, activity, videoInfo, position))
                videoOptionsBinding.detailsText.setOnClickListener(VideoOptionsClickListener(videoOptionsDialog, fragment, activity, videoInfo, 3))
                // The sheet is shown only after every row is filled and wired, so no row appears
                // without its listener.
                videoOptionsDialog.show()
            }
        }
    }
}
