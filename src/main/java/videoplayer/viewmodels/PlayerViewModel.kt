package videoplayer.viewmodels

import androidx.lifecycle.ViewModel
import app.data.videos.PlaylistRepository

/** The model of the scan list and the folder-hide action: only its repository is read. */
class PlayerViewModel(@JvmField val repository: PlaylistRepository) : ViewModel()
