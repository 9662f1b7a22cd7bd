/*
 * Completion handler for two FoldersFragment flows. Mode 0 turns loaded folder videos into
 * MediaStore content URIs and passes them to requestVideoDelete. Any other mode takes a playlist
 * name and runs CreatePlaylistWithAllJob on a new IO-dispatcher scope.
 */
package app.ui.media

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import com.example.videoplayer.data.appDb.VideosInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** MediaStore URI handler for folders; dispatches by mode */
class MediaStoreUriCallback(
    private val fragment: FoldersFragment,
    private val activity: Activity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val videos = p1 as List<VideosInfo>
                val uriList: MutableList<Uri> = mutableListOf()
                for (video in videos) {
                    // Each ID is appended to the external video content URI, and the whole list
                    // goes out in one call.
                    val id = video.videoID.toLong()
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                    )
                    uriList.add(contentUri)
                }
                fragment.requestVideoDelete(activity, null, ArrayList(uriList))
            }
            else -> {
                val name = p1 as String
                // The name comes from the create-playlist dialog opened by FoldersFragmentCallback
                // mode 5.
                CoroutineScope(Dispatchers.IO).launch(
                    block = CreatePlaylistWithAllJob(fragment, name, activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
