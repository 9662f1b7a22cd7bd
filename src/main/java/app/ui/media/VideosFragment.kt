/*
 * Shows the library's videos in a RecyclerView and turns adapter events into playback, selection,
 * playlist and delete actions. Most events are wrapped in a helper object built with this fragment
 * and an integer tag, and that helper is run through withActivity. Deleting one video takes one of
 * two paths. Without MediaStore mode, the app asks in its own dialog and deletes the file
 * directly. With MediaStore mode, deleteVideo stores the video and its adapter position in
 * selectedVideo and pendingPosition, then launches the system request, and deleteLauncher uses
 * those two fields when an OK result comes back. The saved layout type chooses a two-column grid
 * or a linear list each time setupLayoutManager runs.
 */
package app.ui.media

import androidx.activity.result.ActivityResultCallback

import androidx.activity.result.ActivityResult

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.adapters.PlaylistSelectionAdapter
import app.adapters.VideosAdapter
import app.databinding.BottomNavBinding
import app.listeners.ItemProcessedCallback
import app.listeners.PlaylistActionCallback
import app.listeners.VideoOptionsHandler
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import interfaces.LayoutChangeListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PlaylistSelectionListener
import listeners.VideoActionsListener
import utils.AppUtils
import utils.withActivity
import videoplayer.viewmodels.LibraryViewModel
import java.io.File

/**
 * The videos tab: every video of the library, linear or grid, sorted as saved, with selection and
 * its bottom bar. The work is done by VideosFragmentCallback, VideoListHandler, VideosCallbacks,
 * VideoSelectionHandler and DeleteVideosCallback, which read and write the fields below.
 */
class VideosFragment : Fragment(), VideoActionsListener, LayoutChangeListener,
    PlaylistSelectionListener {

    /** The library view model of the home screen, shared by its three tabs. */
    val viewModel: LibraryViewModel by lazy(ViewModelInitializer(this, FragmentActivityProvider(1, this), 1))

    /**
     * Set in onCreateView. Every method that touches bottomNavigation or recyclerView must run
     * after that, or reading this property throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomNavBinding
    /** Every video shown, in the saved order. */
    @JvmField val videos = ArrayList<VideosInfo>()
    /**
     * Videos picked in selection mode. clearSelection empties the list and reports the new size to
     * HomeScreen. onPlaylistSelected copies the list before its background loop, so later changes
     * here do not affect a loop that is already running.
     */
    @JvmField val selectedVideos = ArrayList<VideosInfo>()
    /** The playlist sheet's rows: "add playlist", then the playlists. */
    @JvmField val tempVideos = ArrayList<PlaylistInfo>()
    /**
     * Has no null check anywhere, so it must be assigned before setupLayoutManager, clearSelection
     * or either delete path runs.
     */
    lateinit var videosAdapter: VideosAdapter
    /**
     * Built once, on first use, from the view model's repository, so the first call also creates
     * the view model if it does not exist yet.
     */
    val dialogHelper by lazy { DialogHelper(viewModel.repository) }
    @JvmField var playlistAdapter: PlaylistSelectionAdapter? = null
    /**
     * Written by deleteVideo just before the system delete request starts, and read by
     * onDeleteConfirmed when the request returns OK.
     */
    @JvmField var selectedVideo: VideosInfo? = null
    /**
     * The adapter position of selectedVideo at the moment deleteVideo ran; onDeleteConfirmed uses
     * it for notifyItemRemoved.
     */
    @JvmField var pendingPosition: Int? = null
    /** The open bottom sheet (playlists or options), if any. */
    @JvmField var preferences: BottomSheetDialog? = null
    @JvmField var recentVideo: RecentVideo? = null
    /**
     * The first read calls requireActivity, so it must happen while the fragment is attached, or
     * it throws IllegalStateException.
     */
    @JvmField val layoutPrefs: Lazy<SharedPrefsStore> = lazy { SharedPrefsStore(requireActivity()) }

    /**
     * Called after the system delete confirmation of one video closes. Only RESULT_OK removes the
     * video, so a cancelled dialog leaves the list and the adapter unchanged.
     */
    val deleteLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onDeleteConfirmed()
            }
        }

    /** The system delete confirmation of several videos (VideosCallbacks default, ActionLambda 15). */
    @JvmField val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), VideosCallbacks(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Returns the lazy helper; the first call creates it.
     */
    fun getDialogs(): DialogHelper = dialogHelper

    /**
     * Removes a deleted video from the list and from the library.
     */
    private fun removeDeleted(video: VideosInfo) {
        // Removes the first element equal to video, as decided by the equals of VideosInfo.
        videos.remove(video)
        // The library deletion is keyed by videoPath, passed as a one-element list.
        viewModel.repository.deleteVideosInfoList(arrayListOf(video.videoPath))
    }

    /**
     * The in-app delete path used when MediaStore mode is off: the user confirms in the app's own
     * dialog, then the file is deleted directly.
     */
    private fun showDeleteDialog(activity: Activity, video: VideosInfo) {
        DialogHelper.showCancelableAlertDialog(
            dialogHelper,
            activity,
            activity.resources.getString(R.string.deleteVideo),
            activity.resources.getString(R.string.deleteVideoDesc),
            activity.resources.getString(R.string.cancel),
            activity.resources.getString(R.string.delete)) { flag ->
            if (flag == true) {
                // The list and the library change only when File.delete returns true. If the
                // delete fails, everything stays as it was and no message is shown.
                if (File(video.videoPath).delete()) {
                    removeDeleted(video)
                    // The whole list is redrawn because this path does not know the item's
                    // position.
                    videosAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs from deleteLauncher only after RESULT_OK. If selectedVideo or pendingPosition is null,
     * that step is skipped.
     */
    private fun onDeleteConfirmed() {
        selectedVideo?.let { removeDeleted(it) }
        // Removes a single row at the stored position instead of redrawing the whole list.
        pendingPosition?.let { videosAdapter.notifyItemRemoved(it) }
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun deleteVideo(position: Int, context: Activity, video: VideosInfo, fragment: VideosFragment) {
            // Without MediaStore mode, the in-app dialog handles the delete and no MediaStore
            // query is made.
            if (!AppUtils.isMediaStoreEnabled()) {
                fragment.showDeleteDialog(context, video)
                return
            }

            try {

                // Both fields are stored before the file check, so they are set even when no
                // request is launched afterwards.
                fragment.selectedVideo = video
                fragment.pendingPosition = position

                val file = File(video.videoPath)

                // If the file is missing, nothing is queried or launched and the method returns
                // without any message.
                if (file.exists()) {

                    val resolver = context.contentResolver!!

                    val paths = arrayOf(file.absolutePath)

                    val projection = arrayOf(
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA
                    )

                    // The path is bound to the ? placeholder from paths, not written into the SQL
                    // text.
                    val selection =
                        MediaStore.Video.Media.DATA + "=?"

                    val cursor = resolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        paths,
                        null
                    )

                    // use closes the cursor. Each matching row is handled, and a null cursor is
                    // skipped.
                    cursor?.use { cursor ->

                        while (cursor.moveToNext()) {

                            val idIndex =
                                cursor.getColumnIndex(MediaStore.Video.Media._ID)

                            // The ID is read as a string and then parsed. A non-numeric value
                            // throws NumberFormatException, which the outer catch logs.
                            val videoId = cursor.getString(idIndex).toLong()

                            try {

                                // Gives the per-item URI: EXTERNAL_CONTENT_URI with the ID
                                // appended as the last path segment.
                                val contentUri =
                                    ContentUris.withAppendedId(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        videoId
                                    )

                                val uris = ArrayList<Uri>()
                                uris.add(contentUri)

                                // MediaStore.createDeleteRequest exists only from API 30 (R). On
                                // older versions there is no sender, so nothing is launched.
                                val intentSender: IntentSender? =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                        val pendingIntent =
                                            MediaStore.createDeleteRequest(resolver, uris)

                                        pendingIntent.intentSender

                                    } else {
                                        null
                                    }

                                // The system shows its own confirmation, and the result goes to
                                // deleteLauncher, which calls onDeleteConfirmed on OK.
                                if (intentSender != null) {

                                    fragment.deleteLauncher.launch(
                                        IntentSenderRequest.Builder(intentSender).build()
                                    )

                                }

                            } catch (ex: SecurityException) {

                                // Before Q, the exception is rethrown, then caught and logged by
                                // the outer catch.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    throw ex
                                }

                                // A SecurityException that is not recoverable is also rethrown to
                                // the outer catch.
                                val recoverable =
                                    ex as? RecoverableSecurityException
                                        ?: throw ex

                                recoverable.userAction.actionIntent.intentSender
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Any failure is only logged: the list and the adapter stay unchanged and the user
                // sees nothing.
                Log.e("VideosFragment", "Video delete failed", e)
            }
        }

        @JvmStatic
        fun openPlayer(fragment: VideosFragment, activity: Activity, video: VideosInfo) {
            val intent = Intent(
                activity,
                PlayerActivityVp::class.java)
            // These extras are what the player activity receives with the video.
            intent.putExtra("videoObjectToPlayed", video)
            intent.putExtra("type", "videos")
            intent.putExtra("typeName", "")
            intent.putExtra("intentType", "openFromApp")

            // Started through the fragment rather than through the activity argument, and no
            // result is expected.
            fragment.startActivity(intent)
        }
    }

    /**
     * Makes the play and details items visible again, then hides the bar. The next showButtons
     * call therefore shows the bar with both items.
     */
    fun refreshActionButtons() {
        AppUtils.setMenuItemVisible(binding.bottomNavigation, R.id.playBtn, true)
        AppUtils.setMenuItemVisible(binding.bottomNavigation, R.id.detailsBtn, true)
        if (binding.bottomNavigation.visibility == View.VISIBLE) {
            binding.bottomNavigation.visibility = View.GONE
        }
    }

    fun clearSelection(activity: Activity?) {
        // HomeScreen is notified and the adapter cleared only when something was selected. The bar
        // is hidden in either case.
        if (selectedVideos.isNotEmpty()) {
            selectedVideos.clear()
            (activity as HomeScreen).updateSelectionCount(selectedVideos.size, false)
            videosAdapter.clearSelection()
        }
        refreshActionButtons()
    }

    fun showButtons() {
        // Shows the bar only when it is GONE. An INVISIBLE bar stays as it is.
        if (binding.bottomNavigation.visibility == View.GONE) {
            binding.bottomNavigation.visibility = View.VISIBLE
        }
    }

    /** Lists the library's videos again after a delete. */
    fun refreshVideos(activity: Activity) {
        // Redraws the rows from the current videos list. The list is not reloaded here.
        videosAdapter.notifyDataSetChanged()
        clearSelection(activity)
    }

    /** Opens the options sheet of a video. */
    fun showVideoOptions(activity: Activity, videosInfo: VideosInfo) {
        // The position comes from indexOf, so it is -1 when the video is not in videos.
        VideoOptionsHandler(this, videosInfo, videos.indexOf(videosInfo), 1).invoke(activity)
    }

    override fun toggleVideoSelection(videosInfo: VideosInfo) {
        // Uses the same handler class as onCreatePlaylistWithVideo, with tag 4 instead of 0.
        withActivity(VideoSelectionHandler(this, videosInfo, 4))
    }

    /** A long press starts a selection with this video (it used to start a delete). */
    override fun onVideoSelected(videosInfo: VideosInfo) = toggleVideoSelection(videosInfo)

    override fun showVideoOptions(view: View, videosInfo: VideosInfo, position: Int) {
        // Passes the adapter's own position instead of looking the video up in videos.
        withActivity(VideoOptionsHandler(this, videosInfo, position, 1))
    }

    override fun onVideoClicked(videosInfo: VideosInfo) {
        withActivity { openPlayer(this, it, videosInfo) }
    }

    override fun onCreatePlaylistWithVideo(videosInfo: VideosInfo) {
        withActivity(VideoSelectionHandler(this, videosInfo, 0))
    }

    override fun onPlaylistToggled(add: Boolean, playlistName: String, videosInfo: VideosInfo, position: Int) {
        // The add flag and the row position are passed unchanged to PlaylistActionCallback.
        withActivity(PlaylistActionCallback(add, this, videosInfo, playlistName, position))
    }

    override fun onLayoutChanged(layoutType: Int) {
        withActivity(VideosFragmentCallback(this, 0))
    }

    /** Row 0 of the playlist sheet: a new playlist from the selected videos. */
    override fun onCreatePlaylistClicked() {
        withActivity(VideosFragmentCallback(this, 1))
    }

    /**
     * Adds the selected videos that are not in the playlist yet; ItemProcessedCallback counts
     * them and reports once the last one is done.
     */
    override fun onPlaylistSelected(position: Int, playlistName: String) {
        val selected = ArrayList(selectedVideos)
        // A mutable box, so every callback call updates one shared count across the loop.
        val addedCount = Ref.IntRef()
        // Runs on the IO dispatcher, so the DAO lookups stay off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            selected.forEachIndexed { index, video ->
                val exists = viewModel.repository.dao.existsInPlaylist(video.videoPath, playlistName)
                // Each callback gets its index and the total count, so it can tell the last item.
                // With 3 videos selected, the calls get indexes 0, 1 and 2 with a total of 3.
                ItemProcessedCallback(this@VideosFragment, playlistName, video, addedCount, index, selected.size, 2).invoke(exists)
            }
        }
    }

    fun setupLayoutManager(activity: Activity?) {
        // Only the saved GRID_LAYOUT value gives a grid. Any other stored value gives a linear
        // list.
        if (layoutPrefs.value.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.GRID_LAYOUT.value) {
            GridLayoutManager(
                activity,
                2
            ).let { binding.recyclerView.layoutManager = it }
            videosAdapter.layoutType = EnumsInt.GRID_LAYOUT.value
            // Each call drops the adapter's selection.
            videosAdapter.clearSelection()
            videosAdapter.notifyDataSetChanged()
            // The adapter is attached again so the new layout manager lays out the rows from the
            // start.
            binding.recyclerView.adapter = videosAdapter
        } else {
            LinearLayoutManager(
                activity
            ).let { binding.recyclerView.layoutManager = it }
            videosAdapter.layoutType = EnumsInt.LINEAR_LAYOUT.value
            videosAdapter.clearSelection()
            videosAdapter.notifyDataSetChanged()
            binding.recyclerView.adapter = videosAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, because onViewCreated then runs the helper that reads it.
        binding = BottomNavBinding.inflate(inflater, container, R.layout.fragment_videos)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs through the tag-3 helper only after the view exists.
        withActivity(VideosFragmentCallback(this, 3))
    }
}
