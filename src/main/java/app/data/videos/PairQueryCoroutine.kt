package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.pairQueryCoroutine(repository: PlaylistRepository, query: String, query2: String, action: (Any?) -> Unit) {
    val recentVideos = async {
        (LookupByPairTask(repository, query, query2, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) {
        // A failed lookup makes await throw, so action only sees successful results. It comes on
        // the main thread, as its callers update the playlist sheet.
        val playlists = recentVideos.await()
        action.invoke(playlists)
        // Already completed here, so cancel changes nothing.
        recentVideos.cancel()
    }
}
