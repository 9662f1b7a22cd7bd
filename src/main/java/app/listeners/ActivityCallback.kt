/*
 * Wraps one of three behaviours as a function object, chosen by `type`; the `activity` and `flag`
 * fields mean different things in each mode. Mode 0 starts player initialization on IO in a
 * PlayerActivityVp's lifecycle scope. Mode 1 syncs a FoldersFragment's selection and updates the
 * HomeScreen selection UI. Any other mode reads the wrapped String and reports whether a character
 * is uppercase.
 */
package app.listeners

import utils.AppUtils

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.ui.media.FoldersFragment
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityCallback(private val type: Int,private val activity: Any,private val flag: Boolean) : (Any?) -> Any {

    /**
     * Fixes the mode to 1, the folder-selection path.
     */
    constructor(flag: Boolean, fragment: FoldersFragment) : this(1, fragment, flag)

    override fun invoke(p1: Any?): Any  {
        when(type){
            0 ->{
                val loadedActivity = p1 as Activity

                onActivityReady(loadedActivity)
            }
            1 ->{
                onActivityReady(p1 as Activity)
            }
             else ->{
                 return isUpperCaseAt((p1 as Number).toInt())
            }
        }
        // Modes 0 and 1 return Unit; only the fallback mode returns a Boolean.
        return Unit
    }

    fun onActivityReady(loadedActivity : Activity) {
        when(type){

            0 -> {
                (activity as PlayerActivityVp).lifecycleScope.launch(Dispatchers.IO) {
                    (activity).initPlayer(flag)
                }
            }
            else ->{
                // Replaces the selection with every folder, so repeated calls don't duplicate
                // entries; flag false empties it instead.
                if (flag) {
                    val list = (activity as FoldersFragment).playlistItems
                    list.clear()
                    list.addAll((activity).folderItems)

                    (loadedActivity as HomeScreen).updateSelectionCount(list.size,true)
                    (activity).showSelectionBar()

                    // The play button is hidden only when more than one folder is selected, e.g. 2
                    // folders hide it and 1 leaves it untouched.
                    if (list.size > 1) {
                        AppUtils.setMenuItemVisible(
                            (activity).binding.bottomNavigation,
                            R.id.playBtn,
                            false
                        )
                    }
                } else {
                    (activity as FoldersFragment).playlistItems.clear()

                }
            }
        }
    }

    fun isUpperCaseAt(i: Int): Boolean {
        val c = (activity as String)[i]
        // flag true accepts only ASCII A–Z; otherwise Char.isUpperCase also accepts non-ASCII
        // uppercase letters. An index outside the string throws.
        return if (flag) {
            c in 'A'..'Z'
        } else {
            c.isUpperCase()
        }
    }
}
