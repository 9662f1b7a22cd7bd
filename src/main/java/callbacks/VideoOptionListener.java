package callbacks;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.OptionButtons;
import com.example.videoplayer.others.models.SubtitlesModel;
import com.example.videoplayer.others.models.TrackSelection;

/**
 * Choices made in the player's lists: a video of the queue, an option button, an audio track or a
 * subtitle. A listener overrides the ones its lists offer.
 */
public interface VideoOptionListener {
    default void onVideoClick(VideosInfo video) {
    }

    default void onOptionClick(OptionButtons optionButtons) {
    }

    default void onTrackSelected(TrackSelection selection) {
    }

    default void onSubtitleSelected(SubtitlesModel subtitle) {
    }
}
