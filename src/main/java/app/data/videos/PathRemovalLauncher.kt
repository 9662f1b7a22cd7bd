/*
 * Looks up deletedVideoPath through GetVideoByPath in an async job in cs. A Main-dispatcher
 * coroutine in the same scope waits for it, hands the result to callback, then cancels the
 * Deferred. invoke itself does not wait; if the lookup throws, await rethrows and callback never
 * runs.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PathRemovalLauncher(private val store: PlaylistRepository) {
    suspend operator fun invoke(cs: CoroutineScope, deletedVideoPath: String, callback: (Any?) -> Unit) {
        val deferredVideomodified = cs.async {
            (GetVideoByPath(store, deletedVideoPath, null) as suspend CoroutineScope.() -> Any?)(this)
        }

        cs.launch(Dispatchers.Main) {
            callback(deferredVideomodified.await())
            deferredVideomodified.cancel()
        }
    }
}
