package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// Loads in the background, then hands the result to the callback on the main thread
suspend fun CoroutineScope.collectPlaylists(repository: PlaylistRepository, callback: Callback){
    // The load runs as a child of the receiver scope. Cancelling that scope stops it and the
    // main-thread delivery.
    val deferredResult = async {
        (LoadAllVideosByTitle(repository, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    // This returns right after launching and does not wait for the result.
    launch(Dispatchers.Main) { DeferredCountNotifier(callback, deferredResult) }
}
