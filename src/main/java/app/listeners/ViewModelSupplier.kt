/*
 * Supplies a view model for owner on demand. viewModel() maps i to one of eight classes, with any
 * value not listed giving PlaylistViewModel, and asks a ViewModelProvider for it.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.videos.PlaylistRepository
import org.koin.java.KoinJavaComponent
import videoplayer.viewmodels.AdsViewModel
import videoplayer.viewmodels.AddToPlaylistViewModel
import videoplayer.viewmodels.FolderViewModel
import videoplayer.viewmodels.HomeViewModel
import videoplayer.viewmodels.LibraryViewModel
import videoplayer.viewmodels.PlayerViewModel
import videoplayer.viewmodels.PlaylistViewModel
import videoplayer.viewmodels.VideoQueryViewModel

/** Creates the view model selected by [i] for [owner]. */
class ViewModelSupplier(
    val owner: androidx.lifecycle.ViewModelStoreOwner,

    val i: Int
) : kotlin.jvm.internal.Lambda<ViewModel>(0), Function0<ViewModel> {


    fun viewModel (): ViewModel{
        // The original Koin-internal lookup is kept in ViewModelSupplier_library_kinds.kt; each
        // model is built with the Koin repository and kept in owner's store.
        val type = when (i) {
            0 -> FolderViewModel::class
            1 -> LibraryViewModel::class
            2 -> HomeViewModel::class
            3 -> VideoQueryViewModel::class
            4 -> AdsViewModel::class
            5 -> AddToPlaylistViewModel::class
            6 -> PlayerViewModel::class
            else -> PlaylistViewModel::class
        }
        // The factory calls the class's public constructor that takes a PlaylistRepository and
        // passes it the repository from Koin. A class without such a constructor makes
        // getConstructor throw NoSuchMethodException.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.getConstructor(PlaylistRepository::class.java)
                    .newInstance(KoinJavaComponent.get<PlaylistRepository>(PlaylistRepository::class.java))
        }
        // The provider returns the instance already held for this class if one exists, so the
        // factory runs only on the first request.
        return ViewModelProvider(owner, factory)[type.java]
    }

    override fun invoke(): ViewModel {
        return viewModel()
    }
}
