/*
 * Routes one click to one of many handlers chosen by an integer id, each casting the untyped owner
 * and payload to the types that case expects. Most cases either forward a model to an adapter's
 * listener, or move a single selection marker between list rows and refresh both rows. Others
 * dismiss dialogs or sheets, or run a repository task on the IO dispatcher. If the owner or
 * payload does not match the types that case casts to, the click throws ClassCastException, so the
 * id and the objects passed must be chosen together.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.adapters.LanguageListAdapter
import app.adapters.LanguageViewHolder
import app.adapters.LanguageViewHolder2
import app.adapters.LanguagesAdapter
import app.adapters.MultiTypeListAdapter
import app.adapters.OptionsListAdapter
import app.adapters.PlayerOptionsAdapter
import app.adapters.SubtitleColorAdapter
import app.adapters.SubtitleColorViewHolder
import app.adapters.SubtitleRowHolder
import app.adapters.VideoListAdapter
import app.adapters.ViewHolderStatistics
import app.data.videos.ToggleFlagTask
import app.playlist.ActionLambda
import app.ui.media.ScanListFragment
import app.ui.media.SearchFragment
import app.ui.media.VideosFragment
import callbacks.HideFolderListener
import callbacks.VideoOptionListener
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.models.GenericModel
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.TrackSelection
import com.example.videoplayer.views.activities.HomeScreen
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils
import videoplayer.viewmodels.PlayerViewModel

// Shared click listener; actionId selects which owner/payload pair is handled
class DispatchClickListener(
    private val actionId: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (actionId) {
            // Reports a zero start and end with the flag true, then closes the dialog passed as
            // payload.
            0 -> (owner as (Long, Long, Boolean) -> Unit).invoke(0L, 0L, true).also {
                (payload as Dialog).dismiss()
            }

            // Both arguments carry the CANCELED value, so the callback learns of the cancellation
            // before the dialog closes.
            1 -> (owner as Function2<Any?, Any?, Unit>).invoke(EnumsString.CANCELED.value, EnumsString.CANCELED.value)
                .also { (payload as Dialog).dismiss() }

            2 -> HomeScreen.dismissExitSheet(
                sheet = owner as BottomSheetDialog,
                activity = payload as HomeScreen,
            )

            3 -> {
                val adapter = owner as MultiTypeListAdapter
                val holder = payload as SubtitleRowHolder

                // In this case the adapter's listener field holds the last selected row position,
                // or null when nothing has been selected yet.
                val previousPos = adapter.listener as Int?

                val addClickedPos = holder.absoluteAdapterPosition
                // The new position is stored before the refreshes, so both rebound rows read the
                // new selection; moving from row 2 to row 5 refreshes row 5, then row 2.
                adapter.listener = addClickedPos
                adapter.notifyItemChanged(addClickedPos)
                if (previousPos != null) adapter.notifyItemChanged(previousPos)
            }

            4 -> (owner as LanguageListAdapter).let { adapter ->
                adapter.listener.invoke(adapter.languages[(payload as LanguageViewHolder).absoluteAdapterPosition])
            }

            5 -> (owner as VideoListAdapter).let { adapter ->
                adapter.optionInterface.onVideoClick(payload as VideosInfo)
            }

            6 -> (owner as LanguageListAdapter).let { adapter ->
                adapter.listener.invoke((payload as ViewHolderStatistics).absoluteAdapterPosition)
            }

            // Clears and refreshes the old selection, then marks and refreshes the tapped row and
            // records it; selectedPosition must be a valid index into languagesList before the
            // first click.
            7 -> (owner as LanguagesAdapter).let { adapter ->
                (adapter.languagesList[adapter.selectedPosition] as GenericModel).selected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
                (adapter.languagesList[(payload as LanguageViewHolder2).absoluteAdapterPosition] as GenericModel).selected =
                    true
                adapter.notifyItemChanged((payload as LanguageViewHolder2).absoluteAdapterPosition)
                adapter.selectedPosition = (payload as LanguageViewHolder2).absoluteAdapterPosition
            }

            8 -> (owner as VideoListAdapter).let { adapter ->
                adapter.optionInterface.onOptionClick(payload as OptionButtons)
            }

            // Handled the same way as case 8.
            9 -> (owner as VideoListAdapter).let { adapter ->
                adapter.optionInterface.onOptionClick(payload as OptionButtons)
            }

            10 -> (owner as PlayerOptionsAdapter).let { adapter ->
                adapter.listener.onOptionClick(payload as OptionButtons)
            }

            11 -> {
                val adapter = owner as MultiTypeListAdapter
                val folder = payload as FoldersInfo

                (adapter.listener as HideFolderListener).let {
                    // Reads the folder's hidden flag and name on the main thread before launching,
                    // and hands them with the repository to the task.
                    val hideStatus = folder.isHide
                    val folderName = folder.folderName
                    val repository =
                        ((it as ScanListFragment).scanViewModel.value as PlayerViewModel).repository

                    // A new IO-dispatcher scope runs the task, so the click returns at once and
                    // the work is not bound to the fragment's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        ToggleFlagTask(repository, folderName, hideStatus, null).invokeSuspend(Unit)
                    }
                }
            }

            12 -> {
                val adapter = owner as MultiTypeListAdapter
                payload as VideosInfo

                val fragment = adapter.listener as SearchFragment
                // The tapped video and the search fragment are wrapped as an action with id 13 and
                // handed to AppUtils.runWithFragment.
                AppUtils.runWithFragment(fragment, ActionLambda(13, payload, fragment))
            }

            // Forwards the chosen track to the listener, then closes the dialog held in the
            // adapter's extra field.
            13 -> (owner as OptionsListAdapter).let { adapter ->
                (adapter.listener as VideoOptionListener).onTrackSelected(payload as TrackSelection)
                (adapter.extra as Dialog).dismiss()
            }

            14 -> (owner as SubtitleColorAdapter).let { adapter ->
                adapter.colors[adapter.selectedIndex].selected = false
                adapter.notifyItemChanged(adapter.selectedIndex)
                // Same selection move as case 7, but with the index and colors list of the color
                // adapter.
                adapter.selectedIndex = (payload as SubtitleColorViewHolder).absoluteAdapterPosition
                adapter.colors[adapter.selectedIndex].selected = true
                adapter.notifyItemChanged(adapter.selectedIndex)
                // The payload's colorModel callback receives the newly selected color entry after
                // both rows are refreshed.
                payload.colorModel.invoke(adapter.colors[adapter.selectedIndex])
            }

            else -> (owner as VideosFragment).let { fragment ->
                fragment.clearSelection(payload as Activity)
                // Any unmatched id treats owner as VideosFragment; preferences must be non-null
                // here or the !! throws.
                fragment.preferences!!.dismiss()
            }
        }
    }
}
