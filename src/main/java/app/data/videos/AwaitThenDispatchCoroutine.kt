/*
 * Suspends until videos completes, passes its result to action, then cancels the deferred.
 */
package app.data.videos

import kotlinx.coroutines.Deferred

suspend fun awaitThenDispatchCoroutine(action: (Any?) -> Unit, videos: Deferred<Any?>) {
    val playlists = videos.await();
    action.invoke(playlists)
    videos.cancel()
}
