/*
 * Awaits the result, invokes the callback with it, then cancels the deferred.
 */
package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.Deferred

suspend fun <T> notifyTitleResult(callback: Callback, deferred: Deferred<T?>){
    val result = deferred.await()
    callback.invoke(result)
    deferred.cancel()
}
