/*
 * Runs one of two actions on the Activity it is given. Type 0 adds videos to the selected playlist
 * in a coroutine on the main dispatcher. Any other type collapses the search view, hides the
 * keyboard and later calls onSearchClosed.
 */
package app.ui.media

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.utils.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SearchCloseAction(
    private val fragment: AddToPlaylistFragment,
    private val view: View,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val activity = obj as Activity
        when(type) {
            0 -> {
                CoroutineScope(Dispatchers.Main).launch {
                    activity.addVideosToSelectedPlaylist(
                        fragment, view
                    )
                }
            }

            else -> {
                fragment.binding.searchView.setIconified(true)
                view.hideKeyboard()
                // onSearchClosed is posted to the main looper, so it runs at least 250 ms after
                // this call rather than inside it.
                Handler(Looper.getMainLooper()).postDelayed(
                    { fragment.onSearchClosed() }, 250L
                )
            }
        }
    }
}
