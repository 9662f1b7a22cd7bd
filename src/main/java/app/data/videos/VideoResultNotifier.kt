/*
 * Invokes the callback with the awaited value; if the await throws, no callback happens.
 */
package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.Deferred

suspend fun <T> notifyVideoResult(callback: Callback, deferred: Deferred<T?>){
    val result = deferred.await()
    callback.invoke(result)
    deferred.cancel()
}
