/*
 * Awaits the deferred value, passes it to the callback, then cancels the deferred.
 */
package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.Deferred

suspend fun <T> notifyFolderResult(callback: Callback, deferred: Deferred<T?>){
    val result = deferred.await()
    callback.invoke(result)
    deferred.cancel()
}
