package app.listeners

import androidx.lifecycle.ViewModel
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
    val owner: androidx.lifecycle.v_2,

    val i: Int
) : kotlin.jvm.internal.Lambda<ViewModel>(0), Function0<ViewModel> {


    /**
     * Every branch builds the scope from owner and passes its c, the class and owner on to z_2.Q;
     * only the class differs. Values 0 to 6 pick a fixed model, and any other value, including a
     * negative one, gives PlaylistViewModel.
     */
    fun viewModel (): ViewModel{
        when (i) {
            0 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    FolderViewModel::class,
                    owner,
                    scope.c
                ))
            }
            1 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    LibraryViewModel::class,
                    owner,
                    scope.c
                ))
            }
            2 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    HomeViewModel::class,
                    owner,
                    scope.c
                ))
            }
            3 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    VideoQueryViewModel::class,
                    owner,
                    scope.c
                ))
            }
            4 -> {
                val scope = ke.z_2.L(owner)
                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    AdsViewModel::class,
                    owner,
                    scope.c
                ))
            }

            5 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    AddToPlaylistViewModel::class,
                    owner,
                    scope.c
                ))
            }

            6 -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    PlayerViewModel::class,
                    owner,
                    scope.c
                ))
            }

            else -> {
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    PlaylistViewModel::class,
                    owner,
                    scope.c
                ))
            }
        }
    }

    override fun invoke(): ViewModel {
        // Each call runs the lookup again.
        return viewModel()
    }
}
