package listeners

import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.others.models.TrackSelection

/**
 * Told what was picked in the player's option lists, audio-track dialog and subtitle list.
 */
interface VideoOptionListener {
    fun onOptionClick(optionButtons: OptionButtons)

    fun onTrackSelected(selectedTrack: TrackSelection)

    fun onSubtitleSelected(selectedSubtitle: SubtitlesModel)
}
