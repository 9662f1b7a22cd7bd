/*
 * Runs SubsByVideoPathQuery for query in this scope and hands its result to action on
 * Dispatchers.IO.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.searchQueryCoroutine(repository: PlaylistRepository, query: String, action: (Any?) -> Unit) {
    // async starts eagerly, so the query is already running when the IO coroutine is launched.
    val playlistsDeffer = async {   // start async
        (SubsByVideoPathQuery(repository, query, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.IO) {
        val recentVideos = playlistsDeffer.await()
        action.invoke(recentVideos)
        playlistsDeffer.cancel()
    }
}
