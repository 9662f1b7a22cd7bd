/*
 * Runs VideosByParentDirectoryQuery for query in this scope and passes its result to action on
 * Dispatchers.IO.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.fetchByNameCoroutine(repository: PlaylistRepository, query: String, action: (Any?) -> Unit) {
    val recentVideos = async {
        (VideosByParentDirectoryQuery(repository, query, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.IO) {
        // If the query throws, await rethrows and action is never called.
        val playlists = recentVideos.await()
        action.invoke(playlists)
        recentVideos.cancel()
    }
}
