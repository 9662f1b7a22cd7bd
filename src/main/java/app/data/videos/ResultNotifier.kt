package app.data.videos

import callbacks.Callback
import kotlinx.coroutines.Deferred

// Waits for the result, passes it on and cancels the finished job
suspend fun <T> notifyResult(callback: Callback, deferred: Deferred<T?>){
    // If the load threw, await rethrows it and the callback never runs.
    val result = deferred.await()
    callback.invoke(result)
    // The deferred has already completed, so cancel has no effect.
    deferred.cancel()
}
