package listeners

import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.TrackSelection

/**
 * Told what was picked in the player's queue, option lists, audio-track dialog and subtitle list.
 */
interface VideoOptionListener {
    /** A video picked from the player's queue; only a screen with a queue acts on it. */
    fun onVideoClick(video: VideosInfo) {}

    fun onOptionClick(optionButtons: OptionButtons)

    fun onTrackSelected(selectedTrack: TrackSelection)

    fun onSubtitleSelected(selectedSubtitle: SubtitlesModel)
}
