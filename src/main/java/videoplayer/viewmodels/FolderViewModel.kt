package videoplayer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import app.data.videos.PlaylistRepository
import app.query.QueryCallable
import com.example.videoplayer.data.appDb.Playlists
import com.example.videoplayer.data.appDb.VideosInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The folder screen's data: the videos of a folder, of the last day or of a playlist, and adding
 * videos to playlists or removing them.
 */
class FolderViewModel(val playlistRepository: PlaylistRepository) : ViewModel() {

    /** Made by ViewModelProvider's default factory: the repository is the app's single one. */
    constructor() : this(KoinJavaComponent.get(PlaylistRepository::class.java))

    private fun videosOf(sql: String, table: String, arg: Any): LiveData<MutableList<VideosInfo>> {
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        if (arg is Long) statement.bindLong(1, arg) else statement.bindString(1, arg.toString())
        @Suppress("UNCHECKED_CAST")
        return playlistRepository.dao.db.invalidationTracker.createLiveData(
            arrayOf(table), false, QueryCallable(playlistRepository.dao, statement, 0)
        ) as LiveData<MutableList<VideosInfo>>
    }

    fun getVideosFromFolderHandler(folderName: String) =
        videosOf("SELECT * FROM VideosInfo WHERE parentDirectory = ?", "VideosInfo", folderName)

    /** Videos added since [epochSec] (seconds, like MediaStore's dates). */
    fun getRecentVideos(epochSec: Long) =
        videosOf("SELECT * FROM VideosInfo WHERE videoDateModified >= ?", "VideosInfo", epochSec)

    fun fetchVideosPlaylist(playlistName: String) =
        videosOf("SELECT * FROM Playlists WHERE playlistName = ?", "Playlists", playlistName)

    fun getVideosFromFolder(folderName: String, callback: (List<VideosInfo>?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        playlistRepository.getVideosFromFolder(folderName) { callback(it as List<VideosInfo>?) }
    }

    /** Tells [callback] true when the video is not in the playlist yet (and so may be added). */
    fun addVideoToPlaylist(videoPath: String, playlistName: String, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(!playlistRepository.dao.existsInPlaylist(videoPath, playlistName))
        }
    }

    fun addPlaylistFetchedVideosToDB(playlistVideo: Playlists, callback: (Any?) -> Unit) {
        playlistRepository.addVideosToPlaylist(arrayListOf(playlistVideo))
        callback(playlistVideo)
    }

    /** Tells [callback], on the main thread, whether the video is in the playlist (and so may be removed). */
    fun removeVideoFromPlaylist(videoPath: String, playlistName: String, index: Long, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val present = playlistRepository.dao.existsInPlaylist(videoPath, playlistName)
            if (present) playlistRepository.removeFromPlaylist(videoPath, playlistName)
            withContext(Dispatchers.Main) { callback(present) }
        }
    }

    /** The playlist row goes with the removal above; nothing else holds it. */
    fun removePlaylistFetchedVideoFromDB(videoPath: String) {
    }

    /* The names the folder screen's helpers use for the repository and its writes. */
    @JvmField val repository = playlistRepository
    val videoRepository get() = playlistRepository

    /** Adds the video to the playlist. */
    fun addToPlaylist(video: VideosInfo, playlistName: String) = playlistRepository.addToPlaylist(video, playlistName)

    fun isPlayListAvailable(playlistName: String): Boolean = playlistRepository.playlistExists(playlistName)

    /** Makes the playlist with this video in it. */
    fun createNewPlayListAndAddVideo(video: VideosInfo, playlistName: String) = addToPlaylist(video, playlistName)

    /** Takes the video out of the playlist. */
    fun removeFromPlaylist(videoPath: String, playlistName: String) = playlistRepository.removeFromPlaylist(videoPath, playlistName)

    /** Removes the video's row from the library, then calls [callback]. */
    fun deleteVideo(video: VideosInfo, callback: (Any?) -> Any?) {
        playlistRepository.deleteVideosInfoList(arrayListOf(video.videoPath))
        callback(video)
    }

    val taskQueue = RecentVideoRequests(playlistRepository)

    /** Hands the last played video (or null) to each callback, read off the main thread. */
    class RecentVideoRequests(private val repository: PlaylistRepository) {
        fun enqueue(callback: (Any?) -> Any?) {
            CoroutineScope(Dispatchers.IO).launch {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentVideo", 0)
                val recent = QueryCallable(repository.dao, statement, 5).call()
                withContext(Dispatchers.Main) { callback(recent) }
            }
        }
    }
}
