/*
 * Carries out one folder action, chosen at construction, and is passed around as a plain callback
 * that takes an untyped argument. invoke casts that argument according to the action: a video list
 * for deletion, a new name for rename, and an Activity for every other action, which
 * onFolderAction then handles. The options sheet wires its buttons to further listener objects.
 * The rename dialog returns its answer to a new handler with action 3, so one class covers both
 * the request and its reply. An argument of the wrong type for the action fails the cast at run
 * time.
 */
package app.ui.media

import android.app.Activity
import android.content.Intent
import android.view.View
import app.data.videos.InsertIgnoringConflict
import app.databinding.FolderSheetBinding
import app.ui.DialogHelper
import utils.setMenuItemVisible
import app.ui.PlaybackState
import app.utils.deleteFile
import app.utils.isServiceRunning
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService
import com.example.videoplayer.others.services.PictureInPictureVpServices
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.HomeScreen
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// action picks the behaviour: 0 delete the folder's videos, 1 open the folder, 2 background play,
// 3 rename with the given name, 4 rename dialog, 5 toggle selection, otherwise the options sheet
class FolderActionHandler(
    private val folder: FoldersInfo,
    private val fragment: FoldersFragment,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * This secondary constructor takes the fragment first and only reorders the arguments into the
     * primary constructor.
     */
    constructor(fragment: FoldersFragment, folder: FoldersInfo, action: Int) : this(folder, fragment, action)

    override fun invoke(data: Any?) {
        when (action) {
            // FolderDeleteCallback reaches this branch through loadFolderVideos, which supplies
            // the folder's videos as the argument.
            0 -> {
                // Each deletion gets an empty callback, so nothing here depends on whether it
                // succeeds; deleteFolderVideos follows once every file has been handed to deleteFile.
                for (video in data as List<VideosInfo>) {
                    video.videoPath.deleteFile { }
                }
                fragment.viewModel.deleteFolderVideos(folder.folderName)
            }

            3 -> {
                val newName = data as String
                // An unchanged name launches nothing. Otherwise the repository task runs on the IO
                // dispatcher with the old and new folder names.
                if (newName != folder.folderName) {
                    // A fresh scope is created for each call, so nothing here waits for the rename
                    // or cancels it.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = InsertIgnoringConflict(
                            fragment.viewModel.repository,
                            folder.folderName,
                            newName,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            else -> {
                // Actions 1, 2, 4, 5 and any unknown value all end up here, so the argument must
                // be an Activity.
                onFolderAction(data as Activity)
            }
        }
    }

    private fun onFolderAction(activity: Activity) {
        when (action) {
            1 -> {
                // The folder is opened through the fragment's intentLauncher rather than a direct
                // startActivity, with the type and name as extras.
                val intent = Intent(activity, FolderViewActivity::class.java)
                intent.putExtra("type", "folders")
                intent.putExtra("name", folder.folderName)
                fragment.intentLauncher.launch(intent)
            }

            2 -> {
                // Each playback service that is running is stopped before the folder's session
                // starts. PlaybackState.enabled is cleared only when the background service was
                // among them.
                if (activity.isServiceRunning(BackgroundPlayServiceVp::class.java)) {
                    PlaybackState.enabled = false
                    activity.stopService(Intent(activity, BackgroundPlayServiceVp::class.java))
                }
                if (activity.isServiceRunning(PictureInPictureVpServices::class.java)) {
                    activity.stopService(Intent(activity, PictureInPictureVpServices::class.java))
                }
                if (activity.isServiceRunning(PictureInPictureNetworkStreamService::class.java)) {
                    activity.stopService(
                        Intent(
                            activity,
                            PictureInPictureNetworkStreamService::class.java
                        )
                    )
                }
                // The folder's videos arrive in FolderPlaybackCallback with action 0, which
                // refills the session log and starts the background service from the first video.
                fragment.viewModel.repository.getVideosFromFolder(
                    folder.folderName,
                    FolderPlaybackCallback(fragment, activity, folder, 0)
                )
            }

            4 -> {
                // The rename dialog is prefilled with the current name. Its answer goes to a new
                // handler with action 3, which compares it against folder.folderName.
                DialogHelper.showCreatePlaylistDialog(
                    activity,
                    activity.resources.getString(R.string.rename),
                    folder.folderName,
                    activity.resources.getString(R.string.cancel),
                    activity.resources.getString(R.string.rename),
                    false,
                    FolderActionHandler(folder, fragment, 3)
                )
            }

            5 -> {
                with(fragment) {
                    // playlistItems holds the selected folders; membership decides whether this
                    // tap deselects the folder or selects it.
                    if (playlistItems.contains(folder)) {
                        playlistItems.remove(folder)
                        (activity as HomeScreen).updateSelectionCount(playlistItems.size, false)
                        // hideSelectionBar runs only when the selection becomes empty; play
                        // reappears once exactly one folder is selected.
                        if (playlistItems.size == 0) {
                            hideSelectionBar()
                        }
                        if (playlistItems.size == 1) {
                            binding.bottomNavigation.setMenuItemVisible(R.id.playBtn, true)
                        }
                    } else {
                        playlistItems.add(folder)
                        showSelectionBar()
                        (activity as HomeScreen).updateSelectionCount( playlistItems.size, playlistItems.size == folderItems.size )
                        // Play is hidden as soon as more than one folder is selected, for example
                        // when the count goes from 1 to 2.
                        if (playlistItems.size > 1) {
                            binding.bottomNavigation.setMenuItemVisible(R.id.playBtn, false)
                        }
                    }
                }
            }

            else -> {
                // Any other action builds the options sheet for this folder. Each label and icon
                // is set in code, with a left drawable only.
                val sheetBinding = FolderSheetBinding.inflate(fragment.layoutInflater)
                val bottomSheetDialog = BottomSheetDialog(
                    activity,
                    R.style.AppBottomSheetDialogTheme
                ).apply { setContentView(sheetBinding.root) }

                Glide.with(activity.applicationContext).load(R.drawable.ic_folder_blue_bg)
                    .into(sheetBinding.thumbnail)

                sheetBinding.backgroundPlay.text =
                    activity.resources.getString(R.string.backgroundPlay)
                sheetBinding.backgroundPlay.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_headphones,
                    0,
                    0,
                    0
                )

                sheetBinding.hideFromScan.text =
                    activity.resources.getString(R.string.hideFromScanList)
                sheetBinding.hideFromScan.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_hide,
                    0,
                    0,
                    0
                )

                sheetBinding.addToPlaylist.text =
                    activity.resources.getString(R.string.addToPlaylist)
                sheetBinding.addToPlaylist.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_add_playlist_small,
                    0,
                    0,
                    0
                )

                sheetBinding.rename.text = activity.resources.getString(R.string.rename)
                sheetBinding.rename.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_rename,
                    0,
                    0,
                    0
                )

                sheetBinding.share.text = activity.resources.getString(R.string.share)
                sheetBinding.share.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_share,
                    0,
                    0,
                    0
                )

                sheetBinding.delete.text = activity.resources.getString(R.string.delete)
                sheetBinding.delete.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_delete,
                    0,
                    0,
                    0
                )

                sheetBinding.folderName.text = folder.folderName
                // For example, a folder with 12 videos shows 12 followed by the localized word for
                // videos.
                sheetBinding.videoCount.text =
                    folder.totalVideos.toString() + " " + activity.resources.getString(R.string.videos)

                // Background play and rename use FolderOptionClickListener with indices 0 and 1.
                // Delete, hide and add-to-playlist use FolderOptionsListener, and delete uses the
                // form with no index and with the activity placed after the folder.
                sheetBinding.backgroundPlay.setOnClickListener(
                    FolderOptionClickListener(fragment, folder, bottomSheetDialog, 0)
                )

                sheetBinding.delete.setOnClickListener(
                    FolderOptionsListener(fragment, folder, activity, bottomSheetDialog)
                )

                sheetBinding.hideFromScan.setOnClickListener(
                    FolderOptionsListener(fragment, activity, folder, bottomSheetDialog, 1)
                )

                sheetBinding.addToPlaylist.setOnClickListener(
                    FolderOptionsListener(fragment, activity, folder, bottomSheetDialog, 2)
                )

                sheetBinding.rename.setOnClickListener(
                    FolderOptionClickListener(fragment, folder, bottomSheetDialog, 1)
                )

                // Share gets a label and an icon above, but it is hidden before the sheet is
                // shown.
                sheetBinding.share.visibility = View.GONE
                bottomSheetDialog.show()
            }
        }
    }
}
