package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs LoadVideosByDirectoryPlain in a child async, then on the main dispatcher delivers its
 * result, possibly null, to the callback through notifyResult.
 */
suspend fun CoroutineScope.loadVideoTitle(repository: PlaylistRepository, videoTitle: String, callback: Callback){
    val deferredResult = async {
        (LoadVideosByDirectoryPlain(repository, videoTitle, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) { notifyResult(callback, deferredResult) }
}
