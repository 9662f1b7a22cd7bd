/*
 * Chooses a view-model class by the index i and returns what kotlin.jvm.internal.z_2.Q gives for
 * the scope from ke.z_2.L(owner) and an androidx.appcompat.widget.w_2 built from that class, owner
 * and the scope's c. Every branch repeats the same three steps with only the class changed.
 * Nothing is kept between calls, so each call does its own scope lookup.
 */
package app.listeners

// ViewModelSupplier.viewModel()'s original body, moved verbatim: Koin's internal scope lookup
// (ke.z_2.L, kotlin.jvm.internal.z_2.Q) that the build cannot name. Left out of the build.
private fun viewModelLibraryKinds(i: Int, owner: Any): Any {
        // Indexes 0 to 6 pick FolderViewModel, LibraryViewModel, HomeViewModel,
        // VideoQueryViewModel, AdsViewModel, AddToPlaylistViewModel and PlayerViewModel, in that
        // order.
        when (i) {
            0 -> {
                val scope = ke.z_2.L(owner)

                // The one scope is used twice: it is passed to Q, and its c goes into w_2, so both
                // arguments come from the same lookup.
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
                // Any index outside 0 to 6 lands here and picks PlaylistViewModel. For example,
                // both 7 and -1 select it.
                val scope = ke.z_2.L(owner)

                return kotlin.jvm.internal.z_2.Q(scope, androidx.appcompat.widget.w_2(
                    PlaylistViewModel::class,
                    owner,
                    scope.c
                ))
            }
        }
}
