/*
 * Awaits result, hands its value to callback, then cancels it; if result failed, await rethrows
 * and callback is not called.
 */
package app.data.videos

import kotlinx.coroutines.Deferred

suspend fun DeferredPathNotifier(callback: (Any?) -> Unit, result: Deferred<*>) {
    callback(result.await())
    result.cancel()
}
