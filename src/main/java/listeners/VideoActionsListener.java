package listeners;

import android.view.View;

import com.example.videoplayer.data.appDb.VideosInfo;

/**
 * What a video list (VideosAdapter, VideosAdapter2, PlaylistSelectionAdapter for one video) asks
 * of its host.
 */
public interface VideoActionsListener {
    /** Adds the video to the selection or takes it out. */
    void toggleVideoSelection(VideosInfo videosInfo);

    /** Opens the options sheet of the video at position. */
    void showVideoOptions(View view, VideosInfo videosInfo, int position);

    /** Plays the video. */
    void onVideoClicked(VideosInfo videosInfo);

    /** Row 0 of the playlist sheet: a new playlist holding this video. */
    void onCreatePlaylistWithVideo(VideosInfo videosInfo);

    /** add: the video goes into playlistName, otherwise out of it; position is the sheet row. */
    void onPlaylistToggled(boolean add, String playlistName, VideosInfo videosInfo, int position);
}
