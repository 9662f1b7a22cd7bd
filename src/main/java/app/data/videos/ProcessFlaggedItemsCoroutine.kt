package app.data.videos

import com.example.videoplayer.others.models.FoldersInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.processFlaggedItemsCoroutine(items: ArrayList<FoldersInfo>, repository: PlaylistRepository, query: Boolean, action: (Any?) -> Unit) {
    // The flag task and the notifier share this items list; the notifier clears it only after
    // the flag task has finished walking it.
    val playlistsDeffer = async {   // start async
        (SetFoldersFlagTask(items, repository, query, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    launch(Dispatchers.Main) {
        playlistsDeffer.await()
        (ClearAndNotifyTask(items, action, playlistsDeffer, null) as suspend CoroutineScope.() -> Any?)(this)
    }
}
