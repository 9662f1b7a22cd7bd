/*
 * Starts LoadAllVideos in a child async, then on the main dispatcher passes its Deferred and the
 * callback to DeferredPathNotifier.
 */
package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectFolders(repository: PlaylistRepository, callback: Callback){
    val deferredResult = async {
        (LoadAllVideos(repository, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) { DeferredPathNotifier(callback, deferredResult) }
}
