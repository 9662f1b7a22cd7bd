/*
 * Runs DeleteVideoCountTask for video in this scope and passes whatever it returns to action on
 * Dispatchers.IO.
 */
package app.data.videos

import com.example.videoplayer.data.appDb.VideosInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.deleteVideoCoroutine(repository: PlaylistRepository, video: VideosInfo, action: (Any?) -> Unit) {
    val result = async {
        (DeleteVideoCountTask(repository, video, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.IO) {
        // Both coroutines are children of the receiver scope, so cancelling that scope stops them.
        val res = result.await()
        action.invoke(res)
        result.cancel()
    }
}
