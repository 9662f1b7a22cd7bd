package listeners;

import android.view.View;

import com.example.videoplayer.others.models.PlaylistInfo;

/**
 * What the playlist lists ask of their host: the playlists tab (MultiTypeListAdapter) uses the
 * first four, the add-to-playlist sheet (PlaylistSelectionAdapter) the last two; a host overrides
 * those of the lists it shows. The folder screen's names (onPlaylistMenuClick,
 * showCreatePlaylistDialog) are handed on to by default.
 */
public interface PlaylistSelectionListener {
    default void onOptionsClick(View view, PlaylistInfo playlistInfo, int position) {
        onPlaylistMenuClick(view, playlistInfo, position);
    }

    default void onPlaylistMenuClick(View view, PlaylistInfo playlistInfo, int position) {
    }

    /* The playlists tab's names: the "add playlist" row opens the new-playlist dialog, the
     * "recently added" row the recent videos (onPlaylistsEmpty). */
    default void onAddPlaylistClick() {
        showNewPlaylistDialog();
    }

    default void showNewPlaylistDialog() {
    }

    default void onRecentlyAddedClick() {
        onPlaylistsEmpty();
    }

    default void onPlaylistsEmpty() {
    }

    default void showImportDialog() {
    }

    default void addVideosToList(int savedListPosition, String playlistName) {
    }

    default void onPlaylistClick(PlaylistInfo playlistInfo) {
    }

    default void onCreatePlaylistClicked() {
        showCreatePlaylistDialog();
    }

    default void showCreatePlaylistDialog() {
    }

    default void onPlaylistSelected(int position, String playlistName) {
    }

    default void addSelectedToPlaylist(int total, String playlistName) {
    }

    default void onDialogDismissed() {
    }

    default void onSelectionCleared() {
    }
}
