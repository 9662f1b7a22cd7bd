/*
 * Runs GetRecentVideo in this scope, with no query, and passes its result to action on
 * Dispatchers.IO.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.loadAllCoroutine(repository: PlaylistRepository, action: (Any?) -> Unit) {
    val recentVideos = async {   // start async
        (GetRecentVideo(repository, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.IO) {
        // await suspends this IO coroutine until the async job finishes.
        val playlists = recentVideos.await()
        action.invoke(playlists)
        recentVideos.cancel()
    }
}
