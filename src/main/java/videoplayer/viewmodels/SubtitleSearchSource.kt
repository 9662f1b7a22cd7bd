package videoplayer.viewmodels

import app.data.videos.PlaylistRepository

/**
 * The data source queryVideos hands the online subtitle search: the repository itself (the search
 * reads the app's RemoteApi).
 */
internal val PlaylistRepository.dataSource: PlaylistRepository
    get() = this
