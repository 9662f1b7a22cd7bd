package listeners;

import android.view.View;

import com.example.videoplayer.data.appDb.VideosInfo;

/**
 * What a video list (VideosAdapter, VideosAdapter2, PlaylistSelectionAdapter for one video) asks
 * of its host. The folder screen names some of these otherwise (onVideoClick,
 * showVideoOptionsSheet, showCreatePlaylistForVideo, onPlaylistChecked); by default each of the
 * lists' names hands on to that one.
 */
public interface VideoActionsListener {
    /** Adds the video to the selection or takes it out. */
    void toggleVideoSelection(VideosInfo videosInfo);

    /* The lists' other names: VideosAdapter2's rows toggle with onVideoDetails, open with
     * onVideoSelected and ask for options with onVideoClick(view, ...); the long press of
     * VideosAdapter starts a selection with onVideoSelected; m_2 toggles with
     * onVideoSelectionToggled. A host overrides onVideoSelected where it means a selection. */
    default void onVideoDetails(VideosInfo videosInfo) {
        toggleVideoSelection(videosInfo);
    }

    default void onVideoSelectionToggled(VideosInfo videosInfo) {
        toggleVideoSelection(videosInfo);
    }

    default void onVideoSelected(VideosInfo videosInfo) {
        onVideoClicked(videosInfo);
    }

    default void onVideoClick(View view, VideosInfo videosInfo, int position) {
        showVideoOptions(view, videosInfo, position);
    }

    /** Opens the options sheet of the video at position. */
    default void showVideoOptions(View view, VideosInfo videosInfo, int position) {
        showVideoOptionsSheet(view, videosInfo, position);
    }

    default void showVideoOptionsSheet(View view, VideosInfo videosInfo, int position) {
    }

    /** Plays the video. */
    default void onVideoClicked(VideosInfo videosInfo) {
        onVideoClick(videosInfo);
    }

    default void onVideoClick(VideosInfo videosInfo) {
    }

    /** Row 0 of the playlist sheet: a new playlist holding this video. */
    default void onCreatePlaylistWithVideo(VideosInfo videosInfo) {
        showCreatePlaylistForVideo(videosInfo);
    }

    default void showCreatePlaylistForVideo(VideosInfo videosInfo) {
    }

    /** add: the video goes into playlistName, otherwise out of it; position is the sheet row. */
    default void onPlaylistToggled(boolean add, String playlistName, VideosInfo videosInfo, int position) {
        onPlaylistChecked(add, playlistName, videosInfo, position);
    }

    default void onPlaylistChecked(boolean add, String playlistName, VideosInfo videosInfo, int position) {
    }
}
