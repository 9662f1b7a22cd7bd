package videoplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.data.videos.PlaylistRepository
import app.data.videos.UpdateAbModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import store.Preconditions

class VideoQueryViewModel(val repository: PlaylistRepository) : ViewModel() {

    suspend fun queryVideos(query: String?, sortOrder: String?): Any? {
        // A null sort order is sent as an empty string. The two nulls and two zeros are the same
        // for every query.
        return Preconditions.findVideos(repository.dataSource, null, null, query, 0, 0, sortOrder ?: "")
    }

    fun updateVideoProgress(
        changePlaylist: Boolean,
        videoPath: String,
        videoProgress: Long,
        videoDuration: Long
    ) {
        // Fire-and-forget on IO; the caller gets no result and no signal when it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            UpdateAbModeState(repository, changePlaylist, videoProgress, videoDuration, videoPath)
        }
    }
}
