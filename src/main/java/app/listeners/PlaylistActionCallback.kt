/*
 * Completes a playlist action once a membership check has answered, with the mode chosen by which
 * constructor was used. Mode 0 (FolderViewActivity, position first) adds the video unless it is
 * already there. Mode 1 (FolderViewActivity, video first) removes it if present. Both refresh the
 * adapter row and show a toast. Mode 2 (VideosFragment) takes an Activity as its argument and asks
 * the view model to add the video, passing the result on to a PlaylistCheckCallback.
 */
package app.listeners

import android.app.Activity
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.ui.media.PlaylistCheckCallback
import app.ui.media.VideosFragment
import utils.AppUtils

/**
 * The primary constructor is private, so a mode can only be picked through a constructor that also
 * fixes the matching host type.
 */
class PlaylistActionCallback private constructor(
    private val type: Int,
    private val activity: Any,
    private val playlistName: String,
    private val video: VideosInfo,
    private val isPlaylistSelected: Boolean,
    private val position: Int
) : (Any?) -> Unit {

    constructor(
        activity: FolderViewActivity,
        position: Int,
        playlistName: String,
        video: VideosInfo,
        isPlaylistSelected: Boolean
    ) : this(0, activity, playlistName, video, isPlaylistSelected, position)

    /**
     * Takes the same types as the mode-0 constructor in a different order; that order alone
     * selects mode 1.
     */
    constructor(
        activity: FolderViewActivity,
        video: VideosInfo,
        playlistName: String,
        isPlaylistSelected: Boolean,
        position: Int
    ) : this(1, activity, playlistName, video, isPlaylistSelected, position)

    constructor(
        isPlaylistSelected: Boolean,
        activity: VideosFragment,
        video: VideosInfo,
        playlistName: String,
        position: Int
    ) : this(2, activity, playlistName, video, isPlaylistSelected, position)

    override fun invoke(p1: Any?) {

        when(type){

            0,1->{
                // In modes 0 and 1 the argument is the Boolean answer of the membership check.
                val isFavSelected = p1 as Boolean

                when(type){
                    0->{
                        if (isFavSelected) {
                            ((activity as FolderViewActivity).playlistAdapter)?.apply {
                                // Marks the row selected and redraws only that position. If the
                                // adapter is null the row update is skipped but the toast still
                                // shows.
                                selectedPositions.add(position)
                                notifyItemChanged(position)
                            }
                            AppUtils.showToast(activity, activity.resources.getString(R.string.alreadyInPlaylist))
                        }                   else{
                            (activity as FolderViewActivity).viewModel.addToPlaylist(video, playlistName)
                            ((activity.playlistAdapter)?.updateSelection(
                                activity,
                                position,
                                isPlaylistSelected
                            ))

                            AppUtils.showToast(activity, activity.resources.getString(R.string.addedToPlaylist))
                        }
                    }
                    1->{
                        // Removes only when the video is present, but the adapter selection is
                        // updated in both cases.
                        if (isFavSelected) {
                            (activity as FolderViewActivity).viewModel.removeFromPlaylist(video.videoPath, playlistName)
                            AppUtils.showToast(activity, activity.resources.getString(R.string.removeFromPlaylist))

                        }
                        (activity as FolderViewActivity).playlistAdapter?.updateSelection(activity, position, isPlaylistSelected)
                    }

                }

            }
            else -> {
                val context = p1 as Activity
                // Both branches call the same view model method. isPlaylistSelected only picks
                // which PlaylistCheckCallback constructor receives the Boolean result.
                if (isPlaylistSelected) {
                    (activity as VideosFragment).viewModel.addVideoToPlaylist(video.videoPath, playlistName,{ PlaylistCheckCallback(activity,position,context,playlistName,video,isPlaylistSelected).invoke(it as Boolean) })

                } else {
                    (activity as VideosFragment).viewModel.addVideoToPlaylist(video.videoPath, playlistName,{ PlaylistCheckCallback(activity,video,playlistName,context,isPlaylistSelected,position).invoke(it as Boolean) })
                }
            }
        }
    }
}
