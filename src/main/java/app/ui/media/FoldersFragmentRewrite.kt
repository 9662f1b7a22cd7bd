// The first version of FoldersFragment: members written apart from the helpers around the fragment
// (media.md, main finding), kept verbatim and out of the build. FoldersFragment.kt holds the members its
// helpers read and write, and keeps their behaviour.
package app.ui.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapters.FoldersAdapter
import app.adapters.PlaylistSelectionAdapter
import app.databinding.BottomNavBinding
import app.extensions.setMenuItemVisible
import app.listeners.FolderActionListener
import app.listeners.PlaylistSelectionListener
import app.ui.DialogHelper
import app.utils.withActivity
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import videoplayer.viewmodels.MainViewModel

/**
 * Shows the library's video folders from the activity-wide view model. It drives a bottom bar that
 * deletes or hides the checked folders, and it answers the folder and playlist-selection
 * callbacks.
 */
class FoldersFragment : Fragment(), FolderActionListener, PlaylistSelectionListener {
    private lateinit var bottomSheet: BottomSheetDialog
    private lateinit var binding: BottomNavBinding
    private lateinit var foldersAdapter: FoldersAdapter
    private lateinit var dialogAdapter: PlaylistSelectionAdapter
    /**
     * Holds the first selected folder's name while a system delete request is open. The delete
     * launcher's callback resets it to null whatever the user chose.
     */
    private var pendingFolder: String? = null

    /**
     * Resolved lazily on first use, which happens in onViewCreated. That is after the fragment is
     * attached, so the activity-scoped instance can be found.
     */
    private val viewModel: MainViewModel by lazy { injectActivityViewModel(MainViewModel::class.java) }
    /**
     * Shows the confirm dialogs for delete and hide and the create-playlist dialog.
     */
    private val folderModel: DialogHelper by lazy { injectFragmentViewModel(DialogHelper::class.java) }
    /**
     * Holds the folders of the last videoFolders emission, or nothing after an empty one. The
     * delete action reads it to collect URIs, and the observer flattens it to send every video on
     * to the view model.
     */
    private val foldersList = arrayListOf<FoldersInfo>()
    /**
     * Replaced wholesale on each non-null playlists emission.
     */
    private val playLists = arrayListOf<PlaylistInfo>()
    /**
     * Copy of the view model's checked folders, and entries may be null. Entry 0 is the folder
     * handed to every delete and hide dialog.
     */
    private val selectedFolders = arrayListOf<FoldersInfo?>()
    /**
     * Registered while the fragment is constructed, because activity-result launchers must be
     * registered before the fragment reaches STARTED. A RESULT_OK reloads the folder list.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }
    /**
     * Receives the answer to the system's delete-confirmation prompt built in requestVideoDelete.
     */
    private val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On OK the media is gone, so the collected URIs are dropped. On cancel they stay
                // until the next delete tap rebuilds them.
                selectedUris.clear()
            }
            // The reload runs on every outcome, so the list matches whatever the system actually
            // removed.
            refresh()
            pendingFolder = null
        }
    /**
     * Rebuilt from scratch on each delete tap. The launcher callback above only runs later, so
     * declaring this list after it is harmless.
     */
    private val selectedUris = arrayListOf<Uri>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching. The container only supplies layout params, and the fragment
        // manager adds the root view.
        binding = BottomNavBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment passes itself so the adapter can call the FolderActionListener methods.
        foldersAdapter = FoldersAdapter(this)
        binding.foldersRecycler.adapter = foldersAdapter

        // Each emission replaces foldersList. The bottom bar is hidden while folders exist and
        // shown as the empty state when none do.
        viewModel.repository.videoFolders.observe(viewLifecycleOwner) {
            foldersList.clear()
            if (it.isNotEmpty()) {
                foldersList.addAll(it)
                // The adapter gets a freshly built list, so its differ compares against a new
                // instance rather than the old one mutated.
                foldersAdapter.submitList(mutableListOf<FoldersInfo>().addAllMultiItems(it))
                binding.bottomNavigation.visibility = View.GONE
            } else {
                // The row count is read before clearing, so the removal notice covers every row.
                // For example, 5 rows gives notifyItemRangeRemoved(0, 5).
                val removedCount = foldersAdapter.differ.currentList.size
                foldersAdapter.differ.currentList.clear()
                foldersAdapter.notifyItemRangeRemoved(0, removedCount)
                binding.bottomNavigation.visibility = View.VISIBLE
            }
            // Every folder's videos are flattened into one list. Two folders with 3 and 2 videos
            // send 5.
            viewModel.sendData(foldersList.flatMap { it.videosList })
        }
        // A null emission is ignored and keeps the previous playlists.
        viewModel.playlists.observe(viewLifecycleOwner) {
            it?.let {
                this.playLists.clear()
                this.playLists.addAll(it)
            }
        }
        // Mirrors the checked folders. A non-empty set shows the action bar, and an empty set
        // leaves multi-selection and restores the delete icon and title.
        viewModel.checkedFolders.observe(viewLifecycleOwner) {
            it?.let {
                selectedFolders.clear()
                selectedFolders.addAll(it)

                if (viewModel.checkedFolders.value?.isNotEmpty() == true) {
                    showPlayButton()
                } else {
                    // Turning multi-selection off and redrawing every row removes the check marks
                    // from the whole list.
                    viewModel.repository.multiSelection.value = false
                    foldersAdapter.notifyDataSetChanged()
                    // Reset the play button's icon and title in the BottomNavigationView
                    binding.bottomNavigation.menu.findItem(R.id.playBtn)?.setIcon(R.drawable.delete_folder)
                    binding.bottomNavigation.menu.findItem(R.id.playBtn)?.title =
                        getString(R.string.deleteFolders)
                    // Hide BottomNavigationView if no folders selected
                    if (selectedFolders.isEmpty()) {
                        binding.bottomNavigation.visibility = View.GONE
                    }
                }
            }
        }
        // A non-empty selection only ever shows the play item here. Hiding is left to the
        // checked-folders observer.
        viewModel.selectedVideos.observe(viewLifecycleOwner) { videos ->
            if (videos.isNotEmpty()) {
                showPlayButton()
            }
        }
        // Only a true value reloads, so false emissions do nothing.
        viewModel.refreshList.observe(viewLifecycleOwner) {
            if (it){
                refresh()
            }
        }
        // Each change of the selection mode is forwarded to the adapter so rows can show or hide
        // their check state.
        viewModel.repository.multiSelection.observe(viewLifecycleOwner) {
            foldersAdapter.updateMultiSelection(it)
        }
        // Both handled items return true even when nothing is selected, so the tap counts as
        // consumed. Other ids return false.
        val listener = NavigationBarView.OnItemSelectedListener { item ->
            return@OnItemSelectedListener when (item.itemId) {
                R.id.playBtn -> {
                    if (selectedFolders.isNotEmpty()) {
                        // Delete the videos of the selected folders
                        selectedUris.clear()
                        // A folder's video is kept when some selected folder has this folder's
                        // path and the video's parent name equals that path. For example, selected
                        // "/a" keeps a video in folder "/a" whose parent is "/a". Videos with a
                        // null URI are dropped.
                        foldersList.forEach { folder ->
                            // Collect Uris from the selected folders
                            selectedUris.addAll(folder.videosList.filter { video ->
                                selectedFolders.any { selectedFolder ->
                                    selectedFolder?.folderPath?.equals(folder.folderPath) == true &&
                                            video?.videosParentFolderName?.equals(selectedFolder?.folderPath) == true
                                }
                            }.mapNotNull { it?.videosUri })

                        }
                        // The system delete request is used only when the view model reports R or
                        // later and deleteState is false. Every other case goes through the app's
                        // own confirm dialog and deletion.
                        if (viewModel.isVersionR && viewModel.deleteState.value == false) {
                            // For Android R and above (API level 30+)
                            val folder = selectedFolders[0]?.folderName ?: return@OnItemSelectedListener false
                            // Only the first selected folder's name is passed, and it becomes
                            // pendingFolder. A null name already made the listener return false
                            // without launching anything.
                            requestVideoDelete(requireActivity(),folder, selectedUris)
                        } else {
                            // For below Android R (API level < 30)
                            if (selectedFolders.size == 1) {
                                // Show a single warning dialog for selected folders
                                showDeleteFolderDialog(
                                    requireActivity(),
                                    selectedFolders[0],
                                    true,
                                    selectedUris
                                )
                            } else {
                                // single warning dialog for all selected folders when selected folders are more than one
                                showDeleteFolderDialog(
                                    requireActivity(),
                                    selectedFolders[0],
                                    false,
                                    selectedUris
                                )
                            }
                        }
                    }
                    // The tap is consumed whether or not a dialog or request was opened.
                    true
                }
                // The hide action follows the same single-or-many choice as delete, which only
                // switches between singular and plural wording.
                R.id.hideBtn -> {
                    if (selectedFolders.isNotEmpty()) {
                        // Handle the bottom navigation hide action
                        if (selectedFolders.size == 1) {
                            // Show a single warning hide dialog for the selected folder
                            showHideFolderDialog(requireActivity(),selectedFolders[0], true)
                        } else {
                            // Show a single warning hide dialog for all selected folders
                            showHideFolderDialog(requireActivity(),selectedFolders[0], false)
                        }
                    }
                    true
                }
                else -> {
                    false // Return false for unhandled item selections
                }
            }
        }
        // The listener is attached last, after the adapter and observers exist, so a tap never
        // finds them missing.
        binding.bottomNavigation.setOnItemSelectedListener(listener)
    }

    /**
     * An empty URI list shows a toast and launches nothing. Otherwise a MediaStore delete request
     * is built and launched, and its answer arrives in deleteLauncher.
     */
    private fun requestVideoDelete(activity: Activity,folderPath: String?,uriList:ArrayList<Uri>) {
        if (uriList.isEmpty()) {
            Toast.makeText(activity,"No videos found to delete in the selected folder",Toast.LENGTH_SHORT).show()
            return
        } else {
            // A null name leaves any earlier pendingFolder in place.
            if (folderPath != null) {
                pendingFolder = folderPath
            }
            // createDeleteRequest exists only from API 30. The only caller reaches it after the
            // isVersionR check.
            val request = MediaStore.createDeleteRequest(activity.contentResolver, uriList)
            val intentSender = request.intentSender
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
            deleteLauncher.launch(intentSenderRequest)
        }
    }
    /**
     * isSingle only picks the singular or plural strings. On confirm the deletion runs in the
     * background, while the bar's icon, title and visibility reset at once rather than after the
     * deletion.
     */
    fun showDeleteFolderDialog(mContext:Activity,folder:FoldersInfo?,isSingle:Boolean,uriList:ArrayList<Uri>) {
        folderModel.showCancelableAlertDialog(
            mContext,
            mContext.resources.getString(if (isSingle) R.string.deleteFolder else R.string.deleteFolders),
            mContext.resources.getString(if (isSingle) R.string.deleteFolderDesc else R.string.deleteFoldersDesc),
            mContext.resources.getString(R.string.cancel),
            mContext.resources.getString(R.string.delete)
        ) { confirmed: Boolean ->
            if (confirmed) {
                // With a null folder nothing is deleted, but the bar reset below still runs.
                folder?.let {
                    // The deletion runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The completion callback hops back to Main because the reload, the toast
                        // and the view changes touch the UI.
                        mContext.deleteVideosAndFolder(folder, uriList, next = {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // The reload waits for the deletion, so the deleted folders leave
                                // the list.
                                refresh()
                                showToast(
                                    requireActivity(),
                                    resources.getString(if (isSingle) R.string.folderDeleted else R.string.foldersDeleted)
                                )
                                // An empty folder list shows the bar as the empty state.
                                if (foldersList.isEmpty()) {
                                    showEmptyView()
                                }
                            }
                        })
                    }
                }
                // Reset the play button's icon and title in the BottomNavigationView
                binding.bottomNavigation.menu.findItem(R.id.playBtn)?.setIcon(R.drawable.delete_folder)
                binding.bottomNavigation.menu.findItem(R.id.playBtn)?.title =
                    getString(R.string.deleteFolders)
                // Hide BottomNavigationView if no folders selected
                if (selectedFolders.isEmpty()) {
                    binding.bottomNavigation.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Changes the bar only when it is GONE. An INVISIBLE bar is left as it is.
     */
    private fun showEmptyView() {
        if (binding.bottomNavigation.visibility == View.GONE) binding.bottomNavigation.visibility =
            View.VISIBLE
    }

    /**
     * Only the folder passed in, the first selected one, is hidden even when several are selected.
     * isFolders is true in the multi-folder case, and on success the list reloads through
     * onAction.
     */
    private fun showHideFolderDialog(mContext:Context,folder:FoldersInfo?,isSingle:Boolean) {
        folderModel.showCancelableAlertDialog(
            mContext,
            mContext.resources.getString(R.string.hideFolderFromScanList),
            mContext.resources.getString(R.string.hideFolderFromScanListDesc),
            mContext.resources.getString(R.string.cancel),
            mContext.resources.getString(R.string.hide)
        ) { confirmed: Boolean ->
            if (confirmed) {
                folder?.let {
                    // Launched on Main because the helper is handed UI callbacks and a toast text.
                    lifecycleScope.launch(Dispatchers.Main) {
                        mContext.hideFoldersFromScan(
                            listOf(folder),
                            isFolders = !isSingle,
                            successToastText = mContext.resources.getString(if (isSingle) R.string.folderHidden else R.string.foldersHidden),
                            onAction = {refresh()})
                    }
                }
                // Reset the play button's icon and title in the BottomNavigationView
                binding.bottomNavigation.menu.findItem(R.id.playBtn)?.setIcon(R.drawable.delete_folder)
                binding.bottomNavigation.menu.findItem(R.id.playBtn)?.title =
                    getString(R.string.deleteFolders)
                // Hide BottomNavigationView if no folders selected
                if (selectedFolders.isEmpty()) {
                    binding.bottomNavigation.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Marks the play item visible, then shows the whole bar if it is hidden.
     */
    private fun showPlayButton() {
        setMenuItemVisible(binding.bottomNavigation, R.id.playBtn, true)
        if (binding.bottomNavigation.visibility == View.GONE) binding.bottomNavigation.visibility =
            View.VISIBLE
    }

    /**
     * No-op: this screen does not open playlists.
     */
    override fun onPlaylistOpened(playlist: PlaylistInfo) {}

    /**
     * No-op.
     */
    override fun onPlaylistsChanged() {}

    /**
     * Finds the adapter row whose folderName equals listName, copies its videos and adds them to
     * the given playlist. The callback reports the updated entries: none shows nothing, one shows
     * a snack for that entry, and more show one snack for the whole list.
     */
    override fun loadFolderVideos(playlist: Int, listName: String) {
        val videoList = arrayListOf<VideoInfo>()
        lifecycleScope.launch(Dispatchers.IO) {
            // Returns -1 when no row has that name, and then nothing is added.
            val index = foldersAdapter.differ.currentList.indexOfFirst { it.folderName == listName }
            if (index == -1) return@launch
            // The index comes from the same current list, so it picks the matching folder's
            // videos.
            videoList.addAll(foldersAdapter.differ.currentList.map { it.videosList }[index])
            addFolderVideosAsPlaylist(
                listName, videoList,
                playlist, inList = { updated ->
                    when (updated.size) {
                        // Nothing changed, so no message is shown.
                        0 -> {}
                        1 -> {
                            // The snackbar needs the main thread, while this callback may run on
                            // the IO coroutine.
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLongSnack(
                                    requireView(), updated[0]
                                )
                            }
                        }

                        else -> {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showLongSnack(
                                    requireView(), updated
                                )
                            }
                        }
                    }
                })
        }
    }

    /**
     * No-op.
     */
    override fun onEmptyAction() {}

    /**
     * No-op.
     */
    override fun onPlaylistItemClick(view: View, playlist: PlaylistInfo, folderSize: Int) {}

    /**
     * Asks the view model to reload the folders, and the result comes back through the
     * videoFolders observer in onViewCreated.
     */
    fun refresh() {
        withActivity { activity -> viewModel.loadVideoFolders(activity) }
    }

    /**
     * Opens the create-playlist dialog with this fragment as its listener.
     */
    override fun showCreateDialog() {
        withActivity { activity -> folderModel.showCreatePlaylistDialog(activity, this) }
    }

    /**
     * Opening a folder is delegated to the view model with the current activity.
     */
    fun openFolder(folder: FoldersInfo) {
        withActivity { activity -> viewModel.openFolder(activity, folder) }
    }
}
