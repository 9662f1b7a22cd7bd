/*
 * Lists the user's playlists and answers the list's clicks by handing coded action objects to
 * AppUtils.runOnFragment. The playlist list comes from a LiveData on LibraryViewModel, watched by
 * a PlaylistsObserver for as long as the view exists. Database work runs on Dispatchers.IO, and
 * any results that reach the UI are passed back on Dispatchers.Main. `playlists`, `videos` and
 * `adapter` are shared with helpers through plain fields and the getters below.
 */
package app.ui.media

import listeners.PlaylistSelectionListener

import kotlinx.coroutines.withContext

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import app.query.QueryCallable

import app.listeners.ItemProcessedCallback

import app.callbacks.VideoActionCallback

import androidx.room.RoomSQLiteQuery

import androidx.lifecycle.Observer

import android.app.Activity

import utils.AppUtils

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.MultiTypeListAdapter
import app.databinding.PlaylistsBinding
import app.ui.DialogHelper
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Ref
import videoplayer.viewmodels.LibraryViewModel

class PlaylistsFragment : Fragment(),PlaylistSelectionListener {
    lateinit var binding: PlaylistsBinding
    lateinit var adapter: MultiTypeListAdapter
    var navigator: BottomSheetDialog? = null
    val playlists=ArrayList<PlaylistInfo>()
    /**
     * Built on first use by a ViewModelInitializer over a FragmentActivityProvider, rather than by
     * the viewModels() delegate.
     */
    val playlistsViewModel: LibraryViewModel by lazy(
        ViewModelInitializer(this, FragmentActivityProvider(1, this), 1)
    )
    /**
     * addVideosToList adds every entry here to the chosen playlist; if it is empty, no add calls
     * are made.
     */
    @JvmField val videos=ArrayList<VideosInfo>()
    /**
     * Built from playlistsViewModel's repository, so the first read also creates that view model.
     */
    val mainViewModel by lazy(
        { DialogHelper(playlistsViewModel.repository) }
    )

    /**
     * Registered as a property initializer, so it happens when the fragment is constructed, which
     * the Activity Result API requires. The same PlaylistsObserver class also serves as the
     * LiveData observer.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PlaylistsObserver(this))



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_playlists, container, false)
        binding = PlaylistsBinding.bind(view)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter= MultiTypeListAdapter(this)
        this.binding.playlistRecycler.adapter = adapter
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and
        // each new view registers a fresh one.
        this.playlistsViewModel.getAllPlaylists().observe(viewLifecycleOwner, PlaylistsObserver(this) as Observer<Any>)
    }
    companion object{
        const val REQUEST_CODE=0
    }

    /* The names the playlists tab's helpers use. */
    val playlistAdapter get() = adapter
    val playlistItems get() = playlists
    val dialogHelper get() = mainViewModel

    /** Makes an empty playlist [name] (CreatePlaylist tells whether the name is free). */
    fun createPlaylist(activity: Activity, name: String) {
        // CreatePlaylist is cast to the suspend block type and runs on the IO pool in a standalone
        // scope.
        CoroutineScope(Dispatchers.IO).launch(block = CreatePlaylist(this, name, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Plays the playlist in the background (the playlist sheet's background play). */
    fun onPlaylistRemoved(activity: Activity, playlist: PlaylistInfo) {
        // Loads the rows of the Playlists table whose name matches, with the name bound to the
        // single 1-based parameter. The result goes to VideoActionCallback with code 3 on the main
        // thread.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Playlists WHERE playlistName = ?", 1)
        statement.bindString(1, playlist.playlistName)
        val repository = playlistsViewModel.repository
        CoroutineScope(Dispatchers.IO).launch {
            val videos = QueryCallable(repository.dao, statement, 0).call()
            withContext(Dispatchers.Main) { VideoActionCallback(this@PlaylistsFragment, activity, playlist, 3).invoke(videos) }
        }
    }

    override fun addVideosToList(savedListPosition: Int, listName: String) {
        // The same IntRef is given to every callback, so they all share one int rather than each
        // holding a copy.
        var count=Ref.IntRef()
        // Each video is added by its path; the lambda's `videos` parameter shadows the field of
        // the same name.
        videos.forEachIndexed { index, videos ->
            playlistsViewModel.addVideoToPlaylist(videos.videoPath,
                listName,
                ItemProcessedCallback(
                    this,
                    listName,
                    videos,
                    count,
                    index,
                    savedListPosition,
                    1
                )
            )
        }
    }

    override fun onPlaylistsEmpty() {
        AppUtils.runOnFragment(this, CreatePlaylistAction(
            this,3
        ))
    }

    override fun showNewPlaylistDialog() {
        AppUtils.runOnFragment(this, CreatePlaylistAction(
            this,2
        ))
    }

    override fun showImportDialog() {
        AppUtils.runOnFragment(this, CreatePlaylistAction(
            this,1
        ))
    }

    override fun onPlaylistMenuClick(view: View, info: PlaylistInfo?, position: Int) {
        // `info!!` throws if the list reports a null playlist; `view` and `position` are not used.
        AppUtils.runOnFragment(this, PlaylistMenuAction(
            this,info!!,3
        ))
    }
    override fun onPlaylistClick(playlist:PlaylistInfo?) {
        // Same non-null rule as the menu click; the argument order selects a different
        // PlaylistMenuAction constructor.
        AppUtils.runOnFragment(this, PlaylistMenuAction(
            playlist!!,this
        ))
    }
}
