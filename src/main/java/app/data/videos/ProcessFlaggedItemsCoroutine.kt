package app.data.videos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun CoroutineScope.processFlaggedItemsCoroutine(items: ArrayList<Boolean>, repository: PlaylistRepository, query: Boolean, action: (Any?) -> Unit) {
    // The flag task and the notifier share this items list and may run concurrently.
    val playlistsDeffer = async {   // start async
        SetFoldersFlagTask(items, repository, query)
    }

    launch(Dispatchers.IO) {
        ClearAndNotifyTask(items, action, playlistsDeffer)
    }
}
