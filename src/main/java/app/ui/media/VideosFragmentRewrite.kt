// The first version of VideosFragment: members written apart from the helpers around the fragment
// (media.md, main finding), kept verbatim and out of the build. VideosFragment.kt holds the members its
// helpers read and write, and keeps their behaviour.
package app.ui.media

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.databinding.FragmentVideosBinding
import app.adapters.PlaylistSelectionAdapter
import app.adapters.VideosAdapter
import app.common.FragmentUtils
import app.dialogs.ExitBottomSheetDialog
import app.listeners.PlaylistSelectionListener
import app.listeners.VideoActionsListener
import app.listeners.VideoListFragment
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import app.utils.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import videoplayer.viewmodels.LibraryViewModel
import java.io.File

/**
 * Lists videos with a multi-selection mode and plays or shows details for a tapped video. It
 * deletes through a MediaStore request or direct file removal, adds videos to playlists, and picks
 * a grid or linear layout from preferences.
 */
class VideosFragment : Fragment(), VideoActionsListener, VideoListFragment,
    PlaylistSelectionListener {

    /**
     * Koin supplies this view model scoped to the fragment.
     */
    private val viewModel: LibraryViewModel by viewModel()

    private lateinit var binding: FragmentVideosBinding
    /**
     * Shared by reference with the adapter, so any removal here must be followed by an adapter
     * notification.
     */
    private val videos = ArrayList<VideosInfo>()
    /**
     * Also shared with the adapter. While it is non-empty, taps toggle selection instead of
     * playing.
     */
    private val selectedVideos = ArrayList<VideosInfo>()
    private val tempVideos = ArrayList<VideosInfo>()
    private lateinit var videosAdapter: VideosAdapter
    private val dialogs by lazy { DialogHelper() }
    private var playlistAdapter: PlaylistSelectionAdapter? = null
    /**
     * The video of the delete request in flight. onDeleteConfirmed removes it from the list.
     */
    private var selectedVideo: VideosInfo? = null
    /**
     * The adapter row for selectedVideo, used for the removal notice.
     */
    private var pendingPosition: Int? = null
    /**
     * A first-in, first-out queue of videos waiting to be deleted. Each launched request pauses it
     * until the user answers.
     */
    private val queuedDeletes = ArrayList<VideosInfo>()
    /**
     * Reset before each queued deletion and set once a request launches, so the queue loop knows
     * to wait.
     */
    private var deleteLaunched = false
    private var preferences: ExitBottomSheetDialog? = null
    private var recentVideo: RecentVideo? = null
    /**
     * Lazy because it needs the activity, which exists only after attach.
     */
    private val layoutPrefs by lazy { SharedPrefsStore(requireActivity()) }


    /**
     * A confirmed delete drops the video from the list. The queue then advances on any outcome, so
     * cancelling one video does not stop the rest.
     */
    private val deleteLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onDeleteConfirmed()
            }
            FragmentUtils.runWithActivity(this) { deleteNextQueued(it) }
        }

    /**
     * A RESULT_OK redraws every row.
     */
    private val intentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                videosAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Before scoped storage the app deletes the file itself after a dialog. Otherwise it finds the
     * video's MediaStore id by file path and launches a system delete request. Any exception ends
     * the method without a request.
     */
    private fun deleteVideo(
        context: Activity,
        video: VideosInfo,
        position: Int
    ) {
        if (!FragmentUtils.isScopedStorage()) {
            showDeleteDialog(context, video)
            return
        }

        try {

            // These are stored before the query so the result callback knows which row to remove.
            selectedVideo = video
            pendingPosition = position

            val file = File(video.videoPath)

            // A missing file launches nothing, leaves deleteLaunched false and lets the queue move
            // on.
            if (file.exists()) {

                val resolver = context.contentResolver!!

                val paths = arrayOf(file.absolutePath)

                val projection = arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA
                )

                // Matches rows whose DATA column equals the absolute path given as the argument.
                val selection =
                    MediaStore.Video.Media.DATA + "=?"

                val cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    paths,
                    null
                )

                // use closes the cursor even when the loop throws.
                if (cursor != null) cursor.use {

                    // Each matching row gets its own request, so two rows with the same path would
                    // launch two.
                    while (cursor.moveToNext()) {

                        val idIndex =
                            cursor.getColumnIndex(MediaStore.Video.Media._ID)

                        // The id is read as a string and parsed. A non-numeric value throws, and
                        // the outer catch handles it.
                        val videoId = cursor.getString(idIndex).toLong()

                        try {

                            val contentUri =
                                ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    videoId
                                )

                            val uris = ArrayList<Uri>()
                            uris.add(contentUri)

                            // Below R no request can be built, so nothing launches and
                            // deleteLaunched stays false.
                            val intentSender: IntentSender? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                    val pendingIntent =
                                        MediaStore.createDeleteRequest(resolver, uris)

                                    pendingIntent.intentSender

                                } else {
                                    null
                                }

                            if (intentSender != null) {

                                deleteLauncher.launch(
                                    IntentSenderRequest.Builder(intentSender).build()
                                )
                                // Tells deleteNextQueued to stop until deleteLauncher's callback
                                // continues the queue.
                                deleteLaunched = true

                            }

                        } catch (ex: SecurityException) {

                            // Below Q the exception is rethrown, and the outer catch ends the
                            // method.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                throw ex
                            }

                            val recoverable =
                                ex as? RecoverableSecurityException
                                    ?: throw ex

                            recoverable.userAction.actionIntent.intentSender
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Deletes the file directly on confirm. The row leaves the list only when File.delete returns
     * true.
     */
    private fun showDeleteDialog(activity: Activity, video: VideosInfo) {
        dialogs.showCancelableAlertDialog(activity,
            activity.resources.getString(R.string.deleteVideo),
            activity.resources.getString(R.string.deleteVideoDesc),
            activity.resources.getString(R.string.cancel),
            activity.resources.getString(R.string.delete)) { flag ->
            if (flag) {
                if (File(video.videoPath).delete()) {
                    videos.remove(video)
                    videosAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Removes the stored video and notifies its stored row position.
     */
    private fun onDeleteConfirmed() {
        selectedVideo?.let { videos.remove(it) }
        pendingPosition?.let { videosAdapter.notifyItemRemoved(it) }
    }

    /**
     * Takes videos from the front until one launches a request. For a queue A, B, C, A launches
     * and the method returns, then A's result calls it again for B, and so on. Videos that launch
     * nothing are passed over in the same loop.
     */
    private fun deleteNextQueued(activity: Activity) {
        while (queuedDeletes.isNotEmpty()) {
            val next = queuedDeletes.removeAt(0)
            deleteLaunched = false
            deleteVideo(activity, next, videos.indexOf(next))
            if (deleteLaunched) return
        }
    }

    /**
     * PlayerActivityVp reads these extras to play the video, with "videos" as the source type.
     */
    private fun openPlayer(activity: Activity, video: VideosInfo) {
        val intent = Intent(
            activity,
            PlayerActivityVp::class.java)
        intent.putExtra("videoObjectToPlayed", video)
        intent.putExtra("type", "videos")
        intent.putExtra("typeName", "")
        intent.putExtra("intentType", "openFromApp")

        activity.startActivity(intent)
    }

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Marks the play and details items visible but hides the bar. showButtons brings the bar back.
     */
    fun refreshActionButtons() {
        AppUtils.setMenuItemVisible(binding.bottomNavigationView, R.id.playBtn, true)
        AppUtils.setMenuItemVisible(binding.bottomNavigationView, R.id.detailsBtn, true)
        if (binding.bottomNavigationView.visibility == View.VISIBLE) {
            binding.bottomNavigationView.visibility = View.GONE
        }
    }

    override fun onVideoPlay(
        videosInfo: VideosInfo
    ) {
        FragmentUtils.runWithActivity(this) {
            openPlayer(it, videosInfo)
        }
    }

    override fun onVideoDetails(videosInfo: VideosInfo) {
        FragmentUtils.runWithActivity(this) { activity ->
            dialogs.showVideoDetails(activity, videosInfo)
        }
    }

    /**
     * Only a non-empty selection is cleared and reported to HomeScreen as count 0. The buttons
     * refresh in every case.
     */
    fun clearSelection(activity: Activity?) {
        if (selectedVideos.isNotEmpty()) {
            selectedVideos.clear()
            (activity as HomeScreen).updateSelectionCount(selectedVideos.size, false)
            videosAdapter.clearSelection()
        }
        refreshActionButtons()
    }

    override fun onActionModeClosed() {
    }

    /**
     * In selection mode a tap toggles the video. Removing the last one ends the mode, so the next
     * tap plays.
     */
    override fun onVideoClick(
        view: View,
        videosInfo: VideosInfo,
        position: Int
    ) {
        FragmentUtils.runWithActivity(this) {
            if (selectedVideos.isNotEmpty()) {
                if (selectedVideos.contains(videosInfo)) {
                    selectedVideos.remove(videosInfo)
                } else {
                    selectedVideos.add(videosInfo)
                }
                (it as HomeScreen).updateSelectionCount(selectedVideos.size, true)
                refreshActionButtons()
            } else {
                openPlayer(it, videosInfo)
            }
        }
    }

    /**
     * Queues every selected video and starts the first deletion. The rest follow from the launcher
     * callback.
     */
    override fun onSelectionDone() {
        FragmentUtils.runWithActivity(this) { activity ->
            queuedDeletes.addAll(selectedVideos)
            deleteNextQueued(activity)
        }
    }

    /**
     * Without isAdd this only clears the selection. With it, the selection clears after the view
     * model finishes adding the video.
     */
    override fun onPlaylistAction(
        isAdd: Boolean,
        listName: String,
        videosInfo: VideosInfo,
        position: Int
    ) {
        FragmentUtils.runWithActivity(this) { activity ->
            if (!isAdd) {
                clearSelection(activity)
                return@runWithActivity
            }
            viewModel.addVideoToPlaylist(videosInfo.videoPath, listName) {
                clearSelection(activity)
            }
        }
    }

    fun showButtons() {
        if (binding.bottomNavigationView.visibility == View.GONE) {
            binding.bottomNavigationView.visibility = View.VISIBLE
        }
    }

    override fun onPlaylistMenuDismissed() {
    }

    /**
     * Starts one addition per selected video and clears the selection when the count of finished
     * ones reaches the selection size. With 3 selected, the third callback clears it. An empty
     * selection starts none, so nothing is cleared.
     */
    override fun addVideosToPlaylist(
        playlistId: Int,
        listName: String
    ) {
        // Counts the finished additions; the selection is cleared after the last one
        var videosProcessed = 0
        selectedVideos.forEachIndexed { _, video ->
            viewModel.addVideoToPlaylist(
                video.videoPath,
                listName
            ) {
                videosProcessed++
                if (videosProcessed == selectedVideos.size) {
                    FragmentUtils.runWithActivity(this) { activity -> clearSelection(activity) }
                }
            }
        }
    }

    override fun onPlaylistItemClicked(
        playlist: PlaylistInfo?
    ) {
    }

    override fun onPlaylistLongPress(
        view: View,
        item: PlaylistInfo,
        position: Int
    ) {
    }

    /**
     * Deletes the single video, using its current index in the list as the row to remove.
     */
    override fun onVideoSelected(
        videosInfo: VideosInfo
    ) {
        FragmentUtils.runWithActivity(this) { activity ->
            deleteVideo(activity, videosInfo, videos.indexOf(videosInfo))
        }
    }

    /**
     * The stored layout type picks a 2-column grid or a linear list. The adapter learns the type,
     * drops any selection, redraws and is reattached to the recycler.
     */
    fun setupLayoutManager(activity: Activity?) {
        if (layoutPrefs.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.GRID_LAYOUT.value) {
            GridLayoutManager(
                activity,
                2
            ).let { binding.videosRecycler.layoutManager = it }
            videosAdapter.layoutType = EnumsInt.GRID_LAYOUT.value
            videosAdapter.clearSelection()
            videosAdapter.notifyDataSetChanged()
            // Reattaching the adapter after swapping the layout manager makes the recycler build
            // its rows again with the new layout.
            binding.videosRecycler.adapter = videosAdapter
        } else {
            LinearLayoutManager(
                activity
            ).let { binding.videosRecycler.layoutManager = it }
            videosAdapter.layoutType = EnumsInt.LINEAR_LAYOUT.value
            videosAdapter.clearSelection()
            videosAdapter.notifyDataSetChanged()
            binding.videosRecycler.adapter = videosAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The adapter gets the shared video and selection lists and this fragment as listener before
     * the layout manager is chosen.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        FragmentUtils.runWithActivity(this) { activity ->
            videosAdapter = VideosAdapter(activity, videos, selectedVideos, this)
            setupLayoutManager(activity)
        }
    }
}
