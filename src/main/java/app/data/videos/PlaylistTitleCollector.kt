/*
 * Runs LoadVideosByDirectory for the given title in a child async. Then, on the main dispatcher,
 * it awaits the result and hands it to the callback via notifyFolderResult.
 */
package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectPlaylistTitle(repository: PlaylistRepository, playlistTitle: String, callback: Callback){
    val deferredResult = async {
        (LoadVideosByDirectory(repository, playlistTitle, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) { notifyFolderResult(callback, deferredResult) }
}
