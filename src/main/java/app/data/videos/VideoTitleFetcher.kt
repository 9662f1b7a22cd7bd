package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs FindVideoByPath on the given string in a child async, then on the main dispatcher delivers
 * its result to the callback through notifyTitleResult.
 */
suspend fun CoroutineScope.fetchVideoTitle(repository: PlaylistRepository, videoTitle: String, callback: Callback){
    val deferredResult = async {
        (FindVideoByPath(repository, videoTitle, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) { notifyTitleResult(callback, deferredResult) }
}
