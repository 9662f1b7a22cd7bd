package app.ui.media

import androidx.fragment.app.Fragment
import com.example.videoplayer.views.activities.HomeScreen
import videoplayer.viewmodels.LibraryViewModel

/**
 * The library view model of the screen that owns [fragment] (from [ownerProducer]): the home
 * screen's, which its three tabs share.
 */
class ViewModelInitializer(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any,
    private val kind: Int
) : () -> LibraryViewModel {
    override fun invoke(): LibraryViewModel = (ownerProducer() as HomeScreen).homeViewModel
}
