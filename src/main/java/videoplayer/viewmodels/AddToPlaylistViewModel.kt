package videoplayer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import app.data.videos.PlaylistRepository
import app.query.QueryCallable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The library's videos for the add-videos screen, by title.
 */
class AddToPlaylistViewModel(@JvmField val repository: PlaylistRepository) : ViewModel() {

    /** Made by the default view-model factory: the repository is the app's single one. */
    constructor() : this(KoinJavaComponent.get(PlaylistRepository::class.java))

    /** Hands every video, by title, to [callback] on the main thread. */
    fun getVideos(callback: (Any?) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo ORDER BY videoTitle", 0)
            val videos = QueryCallable(repository.dao, statement, 0).call()
            withContext(Dispatchers.Main) { callback(videos) }
        }
    }
}
