package app.ui.media

import androidx.activity.result.ActivityResultCallback

import androidx.activity.result.ActivityResult

import android.app.Activity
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
import app.ui.DialogHelper
import com.example.videoplayer.data.appDb.Playlists
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.FolderSelectionListener
import listeners.PlaylistSelectionListener
import utils.AppUtils
import utils.setMenuItemVisible
import utils.withActivity
import videoplayer.viewmodels.LibraryViewModel

/**
 * Shows the video folders and drives the bottom navigation bar that plays, adds to a playlist,
 * hides or deletes the selected folders. The work is done by FoldersCallbacks,
 * FoldersFragmentCallback and FolderActionHandler, which read and write the fields below.
 */
class FoldersFragment : Fragment(), FolderSelectionListener, PlaylistSelectionListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: BottomNavBinding
    lateinit var foldersAdapter: FoldersAdapter
    @JvmField var bottomSheet: BottomSheetDialog? = null
    @JvmField var dialogAdapter: PlaylistSelectionAdapter? = null
    @JvmField var pendingFolder: String? = null

    /** The library view model of the home screen, shared by its three tabs. */
    val viewModel: LibraryViewModel by lazy(ViewModelInitializer(this, FragmentActivityProvider(1, this), 1))
    val folderModel: DialogHelper by lazy { DialogHelper(viewModel.repository) }

    /** The folders shown (hidden ones left out). */
    @JvmField val folderItems = arrayListOf<FoldersInfo>()
    /** The selected folders. */
    @JvmField val playlistItems = arrayListOf<FoldersInfo>()
    /** The videos of the selected folders, gathered for a playlist. */
    @JvmField val pendingItems = arrayListOf<VideosInfo>()
    /** The playlist sheet's rows: "add playlist", then the playlists. */
    @JvmField val selectedFolders = arrayListOf<PlaylistInfo>()

    /**
     * Registered as a property initializer because AndroidX only accepts registerForActivityResult
     * before the fragment is created.
     */
    @JvmField val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FoldersCallbacks(this, 0) as ActivityResultCallback<ActivityResult>)
    /**
     * Receives the system delete confirmation from MediaStore.createDeleteRequest.
     */
    private val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FoldersCallbacks(this, 1) as ActivityResultCallback<ActivityResult>)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomNavBinding.inflate(inflater, container, R.layout.fragment_folders)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foldersAdapter = FoldersAdapter(this)
        binding.recyclerView.adapter = foldersAdapter

        viewModel.repository.getFolders().observe(viewLifecycleOwner, FoldersCallbacks(this, 2))
        viewModel.foldersData.observe(viewLifecycleOwner, FoldersCallbacks(this, 3))
        viewModel.renameResult.observe(viewLifecycleOwner, FoldersCallbacks(this, 4))
        viewModel.playlistData.observe(viewLifecycleOwner, FoldersCallbacks(this, 5))
        viewModel.addResult.observe(viewLifecycleOwner, FoldersCallbacks(this, 6))
        viewModel.repository.getPlaylists().observe(viewLifecycleOwner, FoldersCallbacks(this, 1))
        binding.bottomNavigation.setOnItemSelectedListener(FoldersCallbacks(this, 1))
    }

    fun getDialogs(): DialogHelper = folderModel

    /* ActionLambda 8 and 9 name the playlist sheet's fields and the selection's videos otherwise. */
    val playlists get() = selectedFolders
    var playlistAdapter: PlaylistSelectionAdapter?
        get() = dialogAdapter
        set(value) {
            dialogAdapter = value
        }
    var playlistDialog: BottomSheetDialog?
        get() = bottomSheet
        set(value) {
            bottomSheet = value
        }
    val selectedVideos get() = pendingItems

    /**
     * An empty list only shows a toast, so no system request is raised for zero Uris.
     * createDeleteRequest exists only from API 30. pendingFolder is kept until the deleteLauncher
     * callback reads it.
     */
    fun requestVideoDelete(activity: Activity, folderPath: String?, uriList: ArrayList<Uri>) {
        if (uriList.isEmpty()) {
            Toast.makeText(activity,"No videos found to delete in the selected folder",Toast.LENGTH_SHORT).show()
            return
        } else {
            if (folderPath != null) {
                pendingFolder = folderPath
            }
            val request = MediaStore.createDeleteRequest(activity.contentResolver, uriList)
            val intentSender = request.intentSender
            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
            deleteLauncher.launch(intentSenderRequest)
        }
    }

    /**
     * Shows the bottom bar (a selection has begun). Changes visibility only when the bar is
     * currently GONE.
     */
    fun showSelectionBar() {
        if (binding.bottomNavigation.visibility == View.GONE) binding.bottomNavigation.visibility =
            View.VISIBLE
    }

    /**
     * Marks the play item visible, then hides the whole bar if it is showing (the selection has
     * ended).
     */
    fun hideSelectionBar() {
        binding.bottomNavigation.setMenuItemVisible(R.id.playBtn, true)
        if (binding.bottomNavigation.visibility == View.VISIBLE) binding.bottomNavigation.visibility =
            View.GONE
    }

    /** Leaves selection mode. */
    fun exitSelectionMode() {
        withActivity(FoldersFragmentCallback(this, 2))
    }

    override fun onFolderChanged(folder: FoldersInfo) {
        withActivity(FolderActionHandler(folder, this, 5))
    }

    override fun onCreatePlaylistClicked() {
        withActivity(FoldersFragmentCallback(this, 5))
    }

    /** Adds the videos of the selected folders to the chosen playlist. */
    override fun onPlaylistSelected(position: Int, playlistName: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            addVideosToPlaylist(playlistName, ArrayList<Playlists>(), position)
        }
    }
}
