/*
 * Serves library screens: folders, playlists and deleting or loading videos. Results of some calls
 * come back through Callback, while the LiveData fields hold state screens observe or post to.
 * Each background call starts its own CoroutineScope on the IO dispatcher and hands the repository
 * to a task.
 */
package videoplayer.viewmodels

import android.content.ComponentCallbacks
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.videos.DeleteByParentDirectoriesTask
import app.data.videos.DeleteByPathTask
import app.data.videos.PlaylistRepository
import app.data.videos.collectPlaylistTitle
import app.data.videos.processItemsCoroutine
import app.ui.SharedPrefsStore
import callbacks.Callback
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class LibraryViewModel(@JvmField val repository: PlaylistRepository) : ViewModel() {

    /**
     * Built directly by a screen: the repository is the app's single one, from Koin.
     */
    constructor(owner: ComponentCallbacks, isToUpdateDataBase: Boolean) : this(owner.get<PlaylistRepository>()) {
        // The body runs after the property initializers, so this value replaces the default false
        // below.
        this.isToUpdateDataBase = isToUpdateDataBase
    }

    var isToUpdateDataBase = false

    val foldersData = MutableLiveData<Any?>()
    val playlistData = MutableLiveData<Any?>()
    val videoListData = MutableLiveData<Any?>()
    private val playlistTitlesData = MutableLiveData<Any?>()
    val addResult = MutableLiveData<Any?>()
    val deleteResult = MutableLiveData<Any?>()
    val renameResult = MutableLiveData<Any?>()
    val moveResult = MutableLiveData<Any?>()
    // The count of selected items when a screen leaves selection mode.
    val selection = MutableLiveData<Any?>()
    /**
     * Starts at the ERROR value of EnumsInt.
     */
    @JvmField var errorState: Int = EnumsInt.ERROR.getValue()

    fun canRequestAds(tinyDB: SharedPrefsStore): Boolean {
        return tinyDB.getBoolean("canRequestAds")
    }

    /**
     * Returns the repository's LiveData itself, so observers see its updates directly.
     */
    fun getAllPlaylists(): LiveData<Any> {
        return repository.getPlaylists()
    }

    fun addVideoToPlaylist(videoPath: String, playlistName: String, callback: Callback) {
        repository.addVideoToPlaylist(videoPath, playlistName, callback)
    }

    fun deleteFolderVideos(folderName: String) {
        // The task object is cast to a suspend block and run with the new scope as its receiver.
        CoroutineScope(Dispatchers.IO).launch {
            (DeleteByPathTask(repository, folderName, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    fun deleteFoldersVideos(foldersList: ArrayList<Any?>) {
        CoroutineScope(Dispatchers.IO).launch {
            (DeleteByParentDirectoriesTask(repository, foldersList, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    fun loadFolderVideos(folderName: String, callback: Callback) {
        CoroutineScope(Dispatchers.IO).launch {
            // Results reach the caller only through the callback, on the IO dispatcher.
            collectPlaylistTitle(repository, folderName, callback)
        }
    }

    fun loadFoldersVideos(list: ArrayList<String>, callback: Callback) {
        CoroutineScope(Dispatchers.IO).launch {
            // Processes the whole list in one coroutine, again reporting through the callback.
            processItemsCoroutine(repository, list, callback)
        }
    }

    fun addToPlaylist(videosInfo: VideosInfo, playListName: String) {
        repository.addToPlaylist(videosInfo, playListName)
    }
}
