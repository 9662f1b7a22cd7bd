package videoplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.videos.DeleteByParentDirectoriesTask
import app.data.videos.DeleteByPathTask
import app.data.videos.PlaylistRepository
import app.data.videos.PlaylistTitleCollector
import app.data.videos.ProcessItemsCoroutine
import callbacks.Callback
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wraps repository calls. The launching methods hand their work to Dispatchers.IO; the others run
 * on the caller's thread.
 */
class LibraryViewModel(val repository: PlaylistRepository) : ViewModel() {

    val foldersData = MutableLiveData<Any?>()
    val playlistData = MutableLiveData<Any?>()
    val videoListData = MutableLiveData<Any?>()
    private val playlistTitlesData = MutableLiveData<Any?>()
    val addResult = MutableLiveData<Any?>()
    val deleteResult = MutableLiveData<Any?>()
    val renameResult = MutableLiveData<Any?>()
    val moveResult = MutableLiveData<Any?>()
    /**
     * Starts at the ERROR value of EnumsInt.
     */
    var errorState: Int = EnumsInt.ERROR.getValue()

    fun addVideoToPlaylist(videoPath: String, playlistName: String, callback: Callback?) {
        repository.addVideoToPlaylist(videoPath, playlistName, callback)
    }

    fun createFolder(folderName: String) {
        // The scope is created here rather than taken from the ViewModel, so clearing the
        // ViewModel does not cancel this work.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteByPathTask(repository, folderName)
        }
    }

    fun addFolders(foldersList: ArrayList<Any?>) {
        CoroutineScope(Dispatchers.IO).launch {
            DeleteByParentDirectoriesTask(repository, foldersList)
        }
    }

    fun deleteFolder(folderName: String, callback: Callback?) {
        CoroutineScope(Dispatchers.IO).launch {
            PlaylistTitleCollector(repository, folderName, callback)
        }
    }

    fun moveVideos(list: ArrayList<Any?>?, callback: Callback?) {
        CoroutineScope(Dispatchers.IO).launch {
            ProcessItemsCoroutine(repository, list, callback)
        }
    }

    /**
     * Runs on the calling thread with no dispatcher switch.
     */
    fun removeFromPlaylist(videosInfo: VideosInfo, playListName: String) {
        repository.removeVideoFromPlaylist(videosInfo, playListName)
    }
}
