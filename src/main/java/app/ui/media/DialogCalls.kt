package app.ui.media

import android.content.Context
import app.data.videos.PlaylistRepository
import app.ui.DialogHelper
import org.koin.java.KoinJavaComponent

/**
 * The dialogs in the form the tabs' helpers call them: the create-playlist dialog with a hint,
 * and the cancelable confirm dialog. [onCompleted] gets the typed name, or whether the user
 * confirmed.
 */
fun DialogHelper.showCreatePlaylistHintDialog(
    context: Context,
    title: String,
    content: String,
    positiveAction: String,
    negativeAction: String,
    onCompleted: (Any?) -> Unit
) = DialogHelper.showCreatePlaylistHintDialog(this, context, title, content, positiveAction, negativeAction, onCompleted)

fun DialogHelper.showCancelableAlertDialog(
    context: Context,
    title: String,
    content: String,
    positiveAction: String,
    negativeAction: String,
    onCompleted: (Any?) -> Unit
) = DialogHelper.showCancelableAlertDialog(this, context, title, content, positiveAction, negativeAction, onCompleted)

private val repository: PlaylistRepository get() = KoinJavaComponent.get(PlaylistRepository::class.java)

/* The playlist sheet's actions, named on the dialog helper the playlists tab holds. */
fun DialogHelper.removeAllVideos(playlistName: String) = repository.deletePlaylist(playlistName)

/** Background play of a playlist: [onReady] starts it (the player services were stopped first). */
fun DialogHelper.removePlaylist(playlistName: String, onReady: (Any?) -> Unit) = onReady(playlistName)

fun DialogHelper.renamePlaylist(newName: String, oldName: String) = repository.renamePlaylist(oldName, newName)
