/*
 * Runs TrueResultSuspendB as an async job in cs, with its value cast to Boolean. A Main-dispatcher
 * coroutine in the same scope awaits it, passes the value to callback and cancels the Deferred;
 * invoke returns without waiting.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanLauncher {
    suspend operator fun invoke(cs: CoroutineScope, callback: (Any?) -> Unit) {
        val deferredScanVideos = cs.async {
            (TrueResultSuspendB(null) as suspend CoroutineScope.() -> Boolean)(this)
        }

        cs.launch(Dispatchers.Main) {
            callback(deferredScanVideos.await())
            deferredScanVideos.cancel()
        }
    }
}
