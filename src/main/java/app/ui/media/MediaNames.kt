package app.ui.media

/** Other names of the tabs' classes, used by ActionLambda and the playlist callbacks. */
typealias VideoListFragment = FoldersFragment
typealias PlaylistVideosFragment = AddToPlaylistFragment
typealias FragmentClickListener = DialogClickListener
typealias PlaylistNameTask = CreatePlaylist
