/*
 * Runs GetByKeyQuery for query in this scope and passes its result to action on Dispatchers.IO.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.fetchByIdCoroutine(repository: PlaylistRepository, query: String, action: (Any?) -> Unit) {
    val recentVideos = async {
        (GetByKeyQuery(repository, query, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    // action is invoked on an IO thread, not the caller's.
    launch(Dispatchers.IO) {
        val playlists = recentVideos.await()
        action.invoke(playlists)
        recentVideos.cancel()
    }
}
