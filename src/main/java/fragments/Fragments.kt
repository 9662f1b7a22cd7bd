package fragments

/** The home screen's names for its tab fragments and the screens opened over it. */
typealias FolderFragment = app.ui.media.FoldersFragment
typealias VideosFragment = app.ui.media.VideosFragment
typealias PlaylistFragment = app.ui.media.PlaylistsFragment
typealias PlaylistVideosFragment = app.ui.media.AddToPlaylistFragment
