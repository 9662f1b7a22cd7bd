package app.ui.media

import kotlinx.coroutines.launch

/** Other names of the tabs' classes, used by ActionLambda and the playlist callbacks. */
typealias VideoListFragment = FoldersFragment
typealias PlaylistVideosFragment = AddToPlaylistFragment
typealias FragmentClickListener = DialogClickListener
typealias PlaylistNameTask = CreatePlaylist
typealias PlaylistCheckCallback = PlaylistActionCallback

/** ActionLambda 9's name: the rows of the named folders leave the library. */
fun videoplayer.viewmodels.LibraryViewModel.deleteVideos(folderNames: ArrayList<*>) =
    deleteFoldersVideos(ArrayList(folderNames.map { it.toString() }))
typealias PlaylistSheetClickListener = PlaylistMenuClickListener

/** The create-playlist dialog's answer on the playlists tab (ActionLambda 10). */
fun createPlaylistCallback(fragment: PlaylistsFragment, activity: android.app.Activity) =
    app.playlist.ActionLambda(10, fragment, activity)
typealias AddToPlaylistListener = listeners.AddToPlaylistListener


typealias SearchListener = listeners.SearchListener

/* The add-videos screen's names for a video's title and file name. */
val com.example.videoplayer.data.appDb.VideosInfo.title get() = videoTitle
val com.example.videoplayer.data.appDb.VideosInfo.fileName get() = java.io.File(videoPath).name

/** Adds the selected videos to the screen's playlist, then closes it (AddVideosToPlaylist). */
fun android.app.Activity.addVideosToSelectedPlaylist(fragment: AddToPlaylistFragment, view: android.view.View) {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(
        block = AddVideosToPlaylist(fragment, this, view, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
    )
}

/** addVideoToPlaylist with a callback of whether the video was already there. */
fun videoplayer.viewmodels.LibraryViewModel.addVideoToPlaylist(videoPath: String, playlistName: String, callback: (Boolean) -> Unit) =
    addVideoToPlaylist(videoPath, playlistName) { callback(it as Boolean) }
