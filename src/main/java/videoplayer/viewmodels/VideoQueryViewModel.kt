package videoplayer.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.withContext
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.data.appDb.RecentVideo
import app.data.videos.GetVideoByPath
import app.data.videos.GetRecentVideo
import app.data.videos.PlaylistRepository
import app.data.videos.UpdateAbModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import store.Preconditions

class VideoQueryViewModel(val repository: PlaylistRepository) : ViewModel() {
    /** The repository under the names the player's tasks use. */
    @JvmField val dataSource = repository
    @JvmField val videoDao = repository

    suspend fun queryVideos(query: String?, sortOrder: String?): Any? {
        // A null sort order is sent as an empty string. The two nulls and two zeros are the same
        // for every query.
        return Preconditions.findVideos(dataSource, null, null, query, 0, 0, sortOrder ?: "")
    }

    /** The online subtitle search by movie hash and byte size (the player's first try). */
    suspend fun queryVideoById(size: Long, hash: String, language: String?) =
        Preconditions.findVideos(repository, hash, size, null, 0, 0, language ?: "")

    fun updateVideoProgress(
        changePlaylist: Boolean,
        videoPath: String,
        videoProgress: Long,
        videoDuration: Long
    ) {
        // Fire-and-forget on IO; the caller gets no result and no signal when it finishes.
        CoroutineScope(Dispatchers.IO).launch(
            block = UpdateAbModeState(repository, changePlaylist, videoProgress, videoDuration, videoPath, null) as suspend CoroutineScope.() -> Unit
        )
    }

    // The local player's queries. Each runs on IO and hands its result to the callback there.

    /** The library row of [videoPath], or null, to resume from its saved position. */
    fun checkVideoLastPlayed(videoPath: String, callback: (VideosInfo?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback((GetVideoByPath(repository, videoPath, null) as suspend CoroutineScope.() -> VideosInfo?)(this))
        }
    }

    /** Looks [path] up in the library; the callback gets the row or null. */
    fun removePath(path: String, callback: (Any?) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            val video = (GetVideoByPath(repository, path, null) as suspend CoroutineScope.() -> VideosInfo?)(this)
            withContext(Dispatchers.Main) { callback(video) }
        }
    }

    /** The last played video (the history row), or null. */
    fun requestCurrentState(callback: (Any?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val recent = (GetRecentVideo(repository, null) as suspend CoroutineScope.() -> RecentVideo?)(this)
            withContext(Dispatchers.Main) { callback(recent) }
        }
    }

    fun getAllVideos(callback: (ArrayList<VideosInfo>) -> Unit) =
        repository.getAllVideos { callback(it as ArrayList<VideosInfo>) }

    fun getRecentlyAddedVideos(date: Long, callback: (ArrayList<VideosInfo>) -> Unit) =
        repository.getRecentlyAddedVideos(date) { callback(it as ArrayList<VideosInfo>) }

    fun getAllVideoFolderNames(folderName: String, callback: (ArrayList<VideosInfo>) -> Unit) =
        repository.getVideosFromFolder(folderName) { callback(it as ArrayList<VideosInfo>) }

    fun getVideosByPlaylistName(playlistName: String, callback: (ArrayList<VideosInfo>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(repository.dao.getPlaylistVideos(playlistName) as ArrayList<VideosInfo>)
        }
    }

    /** Records [video] in the history of played videos. */
    fun insertVideoInfoInSeparateTable(video: VideosInfo) = repository.setVideoType(video, "storage", "")

    fun updateVideoPosition(videoPath: String, position: Long) {
        CoroutineScope(Dispatchers.IO).launch { repository.dao.updateCurrentPosition(position, videoPath) }
    }

    /** Keeps the player's length as the video's duration. */
    fun updateDuration(videoPath: String, duration: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.dao.db.openHelper.writableDatabase.execSQL(
                "UPDATE VideosInfo SET videoDuration = ? WHERE videoPath = ?", arrayOf<Any>(duration, videoPath)
            )
        }
    }
}
