package app.ui.media

/** Other names of the tabs' classes, used by ActionLambda and the playlist callbacks. */
typealias VideoListFragment = FoldersFragment
typealias PlaylistVideosFragment = AddToPlaylistFragment
typealias FragmentClickListener = DialogClickListener
typealias PlaylistNameTask = CreatePlaylist
typealias PlaylistCheckCallback = PlaylistActionCallback

/** ActionLambda 9's name: the rows of the named folders leave the library. */
fun videoplayer.viewmodels.LibraryViewModel.deleteVideos(folderNames: ArrayList<*>) =
    addFolders(ArrayList(folderNames.map { it.toString() }))
