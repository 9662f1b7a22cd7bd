package interfaces

import callbacks.VideoOptionListener
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.TrackSelection

/**
 * The network-stream player's track and subtitle choices; the dialogs' onTrackSelected and
 * onSubtitleSelected arrive at selectTrack and selectSubtitle.
 */
interface PlayerSettingsListener : VideoOptionListener {
    fun selectTrack(selectedTrack: TrackSelection)

    fun selectSubtitle(selectedSubtitle: SubtitlesModel)

    fun setPosition(getPlayerCurrentPosition: Long)

    fun setVideoInfo(videoInfo: VideosInfo)

    override fun onTrackSelected(selection: TrackSelection) = selectTrack(selection)

    override fun onSubtitleSelected(subtitle: SubtitlesModel) = selectSubtitle(subtitle)
}
