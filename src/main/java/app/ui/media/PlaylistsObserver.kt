/*
 * Serves PlaylistsFragment both as the observer of its playlist list and as an activity-result
 * callback. Each new list rebuilds two lists. The adapter's rows start with an add-playlist row
 * and a recently-added row, followed by the playlists. fragment.playlistItems starts with only the
 * add-playlist row. An OK result whose data sets changingLayout recreates the activity.
 */
package app.ui.media

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.utils.withActivity
import com.example.videoplayer.others.models.PlaylistInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

internal class PlaylistsObserver(private val fragment: PlaylistsFragment) :
    Observer<List<PlaylistInfo>>, ActivityResultCallback<ActivityResult> {
    override fun onChanged(value: List<PlaylistInfo>) {
        val adapter = fragment.playlistAdapter
        // The cast assumes the observed list is an ArrayList, and any other List type throws
        // ClassCastException.
        val playlists = value as ArrayList<PlaylistInfo>
        val addPlaylistText = fragment.resources.getString(R.string.addPlaylistText)
        val addPlaylistDescription = fragment.resources.getString(R.string.addPlaylistDescription)
        val recentlyAddedText = fragment.resources.getString(R.string.recentlyAddedText)
        val recentlyAddedDescription = fragment.resources.getString(R.string.recentlyAddedDescription)
        // Clearing before adding stops the fixed rows from piling up on each change. For example,
        // three playlists give five adapter rows and four playlistItems.
        adapter.playlists.clear()
        adapter.playlists.add(PlaylistInfo(addPlaylistText, addPlaylistDescription, null))
        adapter.playlists.add(PlaylistInfo(recentlyAddedText, recentlyAddedDescription, null))
        adapter.playlists.addAll(playlists)
        adapter.notifyDataSetChanged()
        val playlistItems = fragment.playlistItems
        playlistItems.clear()
        playlistItems.add(
            PlaylistInfo(
                fragment.resources.getString(R.string.addPlaylistText),
                fragment.resources.getString(R.string.addPlaylistDescription),
                null
            )
        )
        playlistItems.addAll(value)
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A missing intent or a missing extra counts as false, so nothing is recreated.
            if (data != null && data.getBooleanExtra("changingLayout", false)) {
                fragment.withActivity { it.recreate() }
            }
        }
    }
}
