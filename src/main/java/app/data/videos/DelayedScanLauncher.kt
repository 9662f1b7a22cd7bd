/*
 * Starts GetVideosModifiedAfter for cutoff as an async job in cs, run with the async block's scope
 * as receiver. A second coroutine in cs on the Main dispatcher awaits that job, passes its result
 * to callback and cancels the Deferred. invoke returns as soon as both are started, without
 * waiting.
 */
package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DelayedScanLauncher(private val store: PlaylistRepository) {

    suspend operator fun invoke(cs: CoroutineScope, cutoff: Long, callback: (Any?) -> Unit) {
        val computeDeferred = cs.async {
            (GetVideosModifiedAfter(store, cutoff, null) as suspend CoroutineScope.() -> Any?)(this)
        }
        cs.launch(Dispatchers.Main) {
            val computeRes = computeDeferred.await()
            callback(computeRes)
            computeDeferred.cancel()
        }
    }
}
