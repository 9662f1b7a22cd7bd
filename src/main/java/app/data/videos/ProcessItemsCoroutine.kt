package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.processItemsCoroutine(repository: PlaylistRepository, items: ArrayList<String>, action: (Any?) -> Unit) {
    // Runs in the caller's context; only the notifier is moved to Dispatchers.Main.
    val playlistsDeffer = async {   // start async
        (LoadVideosByDirectories(repository, items, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) {
        notifyVideoResult(action, playlistsDeffer)
    }
}
