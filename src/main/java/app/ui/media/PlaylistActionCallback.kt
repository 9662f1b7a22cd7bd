/*
 * Completion handler for playlist checks on a VideosFragment item. In mode 0 the Boolean argument
 * means the video is already in the playlist; in mode 1 it means the removal was confirmed. The
 * two public constructors differ only in parameter order, and each picks its mode. Adapter updates
 * go through a nullable playlistAdapter, so they are skipped when it is null while the toasts
 * still show.
 */
package app.ui.media

import android.app.Activity
import utils.AppUtils
import com.example.videoplayer.data.appDb.VideosInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/** Combined playlist action callback; dispatches by constructor arguments */
class PlaylistActionCallback private constructor(
    private val mode: Int,
    private val fragment: VideosFragment,
    private val adapterPosition: Int,
    private val activity: Activity,
    private val playlistName: String,
    private val video: VideosInfo,
    private val bool: Boolean,
) : (Boolean) -> Unit {

    /** Mode 0: adds the video to the playlist unless it is already there */
    constructor(
        fragment: VideosFragment,
        adapterPosition: Int,
        activity: Activity,
        playlistName: String,
        video: VideosInfo,
        bool: Boolean,
    ) : this(0, fragment, adapterPosition, activity, playlistName, video, bool)

    /** Mode 1: removes the video from the playlist when confirmed */
    constructor(
        fragment: VideosFragment,
        video: VideosInfo,
        playlistName: String,
        activity: Activity,
        bool: Boolean,
        adapterPosition: Int,
    ) : this(1, fragment, adapterPosition, activity, playlistName, video, bool)


    override fun invoke(playlistAdd: Boolean) {
        when (mode) {
            0 -> {
                // True means the video is already present: the row is only marked selected and
                // refreshed, with no database write.
                if (playlistAdd) {
                    fragment.playlistAdapter.apply {
                        this?.selectedPositions?.add(adapterPosition)
                        this?.notifyItemChanged(adapterPosition)
                    }
                    AppUtils.showToast(activity, fragment.resources.getString(R.string.alreadyInPlaylist))
                } else {
                    // Otherwise the video is added and the row's selection is set from bool.
                    fragment.viewModel.addToPlaylist(video, playlistName)
                    fragment.playlistAdapter.apply {
                        this?.updateSelection(activity, adapterPosition, bool)
                    }
                    AppUtils.showToast(activity, fragment.resources.getString(R.string.addedToPlaylist))
                }
            }
            else -> {
                // False skips the removal and its toast.
                if (playlistAdd) {
                    fragment.viewModel.repository.apply {
                        removeFromPlaylist(
                            videoPath = video.videoPath, playlistName = playlistName
                        )
                    }
                    AppUtils.showToast(
                        activity, fragment.resources.getString(R.string.removeFromPlaylist)
                    )
                }
                // Runs whether or not the removal happened, so the row's selection follows bool in
                // both cases.
                fragment.playlistAdapter.apply {
                    this?.updateSelection(activity, adapterPosition, bool)
                }
            }
        }
    }
}
