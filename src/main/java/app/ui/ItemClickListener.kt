/*
 * One click listener serves several lists, and actionType decides how the untyped items, info and
 * binding slots are cast. Type 0 is the theme dialog and 1 is a bottom-sheet option in the folder
 * view. Type 2 is folder rows, 3 is linear video rows, and any other value is media video rows.
 * The secondary constructors fill the slots in the order the video-row and theme branches expect,
 * while types 1 and 2 go through the primary constructor. In selection mode, each list branch
 * toggles the row's tick through Glide, tells the owner, updates the adapter's selectedPositions,
 * and leaves selection mode once that set empties. Outside selection mode, a click opens options
 * or runs a folder action instead.
 */
package app.ui

import com.bumptech.glide.Glide
import utils.AppUtils

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FolderViewHolder
import app.adapters.FoldersAdapter
import app.adapters.LinearItemHolder
import app.adapters.MediaViewHolder
import app.adapters.VideosAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.listeners.ThemeSelectionCallback
import app.listeners.VideoOptionsHandler
import app.ui.media.FolderActionHandler
import app.ui.media.FoldersFragment
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref

class ItemClickListener(
    val position: Int,
    val actionType: Int,
    val items: Any?,
    val info: Any?,
    val binding: Any?
) : View.OnClickListener {

    /**
     * Puts adapter, video and holder into items, info and binding, the order branches 3 and else
     * cast them in.
     */
    constructor(
        items: VideosAdapter,
        info: VideosInfo,
        position: Int,
        binding: RecyclerView.ViewHolder,
        actionType: Int
    ) : this(position, actionType, items, info, binding)

    /**
     * Fixes actionType at 0. position holds the theme current when the dialog opened,
     * selectedTheme holds the pick, and the callback and dialog go into info and binding.
     */
    constructor(
        selectedTheme: Ref.IntRef,
        position: Int,
        callback: ThemeSelectionCallback,
        dialog: Dialog
    ) : this(position, 0, selectedTheme, callback, dialog)

    override fun onClick(view: View) {
        when (actionType) {
            // Theme picker: report a changed theme, then close the dialog
            0 -> {
                val selectedTheme = items as Ref.IntRef
                @Suppress("UNCHECKED_CAST")
                val callback = info as (Int) -> Any?
                val dialog = binding as Dialog

                val theme = selectedTheme.element
                // The callback fires only when the pick differs. For example, with position 2, a
                // pick of 2 only closes the dialog, while a pick of 3 calls the callback with 3
                // and then closes it.
                if (theme != position) {
                    callback.invoke(theme)
                }
                dialog.dismiss()
            }

            1 -> {
                val sheet = items as BottomSheetDialog
                val activity = info as FolderViewActivity
                val video = binding as VideosInfo

                // The sheet is closed first, and the options work is queued on the activity
                // repository's task queue rather than run here.
                sheet.dismiss()
                activity.repository.taskQueue.enqueue(
                    VideoOptionsHandler(activity, video, position, 0)
                )
            }

            2 -> {
                val adapter = items as FoldersAdapter
                val holder = info as FolderViewHolder
                val folder = binding as FoldersInfo

                if (adapter.isSelectionMode) {
                    val selected = adapter.selectedPositions
                    // Selection membership is keyed by the holder's current absolute adapter
                    // position, not by the position captured at construction.
                    val isSelected = selected.contains(holder.absoluteAdapterPosition)
                    val icon = holder.binding.selectionIcon

                    if (isSelected) {
                        Glide.with(icon.context).load(R.drawable.square_dark_gray).into(icon)

                        holder.absoluteAdapterPosition
                        (adapter.folderSelectionInterface as FoldersFragment).onFolderChanged(folder)
                        selected.remove(holder.absoluteAdapterPosition)

                        // Once the last item is deselected, selection mode ends and the whole list
                        // is refreshed so every row rebinds outside selection mode.
                        if (selected.isEmpty()) {
                            adapter.isSelectionMode = false
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        selected.add(holder.absoluteAdapterPosition)
                        Glide.with(icon.context).load(R.drawable.blue_selected_tick).into(icon)
                        holder.absoluteAdapterPosition
                        (adapter.folderSelectionInterface as FoldersFragment).onFolderChanged(folder)
                    }
                } else {
                    val fragment = adapter.folderSelectionInterface as FoldersFragment
                    // Outside selection mode, a click hands this folder to a FolderActionHandler
                    // with action code 6, run through AppUtils.performAction.
                    AppUtils.performAction(
                        fragment,
                        FolderActionHandler(
                            fragment,
                            folder,
                            6
                        )
                    )
                }
            }

            3 -> {
                val adapter = items as VideosAdapter
                val video = info as VideosInfo
                val holder = binding as LinearItemHolder

                // The same select and deselect steps as the folder branch, but the owner is told
                // through adapter.callback.toggleVideoSelection.
                if (adapter.selectionMode) {
                    val selected = adapter.selectedPositions
                    val isSelected = selected.contains(holder.absoluteAdapterPosition)
                    val icon = holder.binding.selectionIcon as AppCompatImageView

                    if (isSelected) {
                        Glide.with(icon.context).load(R.drawable.square_dark_gray)
                            .into(icon)

                        holder.absoluteAdapterPosition
                        adapter.callback.toggleVideoSelection(video)
                        selected.remove(holder.absoluteAdapterPosition)

                        if (selected.isEmpty()) {
                            adapter.selectionMode = false
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        selected.add(holder.absoluteAdapterPosition)
                        Glide.with(icon.context).load(R.drawable.blue_selected_tick)
                            .into(icon)

                        holder.absoluteAdapterPosition
                        adapter.callback.toggleVideoSelection(video)
                    }
                } else {
                    // Options receive the clicked view and the position captured when the listener
                    // was built.
                    adapter.callback.showVideoOptions(view, video, position)
                }
            }

            else -> {
                // A holder of any other type here makes this cast throw ClassCastException.
                val adapter = items as VideosAdapter
                val video = info as VideosInfo
                val holder = binding as MediaViewHolder

                if (adapter.selectionMode) {
                    val selected = adapter.selectedPositions
                    val isSelected = selected.contains(holder.absoluteAdapterPosition)
                    val icon = holder.binding.e as AppCompatImageView

                    if (isSelected) {
                        Glide.with(icon.context).load(R.drawable.square_dark_gray).into(icon)

                        holder.absoluteAdapterPosition
                        adapter.callback.toggleVideoSelection(video)
                        selected.remove(holder.absoluteAdapterPosition)

                        if (selected.isEmpty()) {
                            adapter.selectionMode = false
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        selected.add(holder.absoluteAdapterPosition)
                        Glide.with(icon.context).load(R.drawable.blue_selected_tick).into(icon)

                        holder.absoluteAdapterPosition
                        adapter.callback.toggleVideoSelection(video)
                    }
                } else {
                    adapter.callback.showVideoOptions(view, video, position)
                }
            }
        }
    }
}
