package listeners;

import android.view.View;

import com.example.videoplayer.others.models.PlaylistInfo;

/**
 * What the playlist lists ask of their host: the playlists tab (MultiTypeListAdapter) uses the
 * first four, the add-to-playlist sheet (PlaylistSelectionAdapter) the last two; a host overrides
 * those of the lists it shows.
 */
public interface PlaylistSelectionListener {
    default void onOptionsClick(View view, PlaylistInfo playlistInfo, int position) {
    }

    default void onAddPlaylistClick() {
    }

    default void onRecentlyAddedClick() {
    }

    default void onPlaylistClick(PlaylistInfo playlistInfo) {
    }

    default void onCreatePlaylistClicked() {
    }

    default void onPlaylistSelected(int position, String playlistName) {
    }
}
