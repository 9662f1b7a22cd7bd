/*
 * Shows the device's videos so the user can pick some to add to a playlist, with a live text
 * filter and a select-all toggle. The view model delivers the video list to an AddToPlaylistLambda
 * with action 0, which fills `videos` and the adapter. That lambda also reads and writes `videos`,
 * `selectedVideos` and `rowAdapter` directly, so this fragment's fields act as shared state.
 * `rowAdapter` has to exist before the videos are requested.
 */
package app.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.OptionsListAdapter
import app.databinding.AddToPlaylistBinding
import com.example.videoplayer.data.appDb.VideosInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import videoplayer.viewmodels.AddToPlaylistViewModel

class AddToPlaylistFragment : Fragment(), AddToPlaylistListener {
    lateinit var binding: AddToPlaylistBinding
    /**
     * Holds the full, unfiltered list. Only action 0 of AddToPlaylistLambda adds to it, and each
     * search filters from it rather than from what the adapter currently shows, so deleting
     * characters widens the results again.
     */
    val videos=ArrayList<VideosInfo>()
    /**
     * Filled and cleared by AddToPlaylistLambda; comparing its size with `videos.size` decides
     * whether the select-all icon shows as fully selected.
     */
    @JvmField val selectedVideos=ArrayList<VideosInfo>()
    /**
     * Kept as the Lazy itself, so callers reach the view model through `.value`; `viewModelLazy`
     * hands out this same object.
     */
    @JvmField val viewModel: Lazy<AddToPlaylistViewModel> = viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_to, container, false)
        binding = AddToPlaylistBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    lateinit var rowAdapter: OptionsListAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before `getVideos` runs, because the action-0 callback writes into
        // `rowAdapter.items` and would hit an uninitialised lateinit otherwise.
        rowAdapter= OptionsListAdapter(this)
        binding.videosRecycler.adapter = rowAdapter
        viewModel.value.getVideos(AddToPlaylistLambda(this,0))
        // keeps clicks from reaching the views underneath
        binding.selectAllLayout.setOnClickListener { }
        this.binding.searchView.setOnClickListener(SearchFragmentClickListener(this,0))
        this.binding.backIcon.setOnClickListener(SearchFragmentClickListener(this,1))
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // A null query becomes "", and every string contains "", so clearing the search
                // box matches every video. For example, "Cat" becomes "cat" and matches a title of
                // "My cat clip".
                var  queryText=query?.lowercase() ?: ""
                var newVideos=videos.filter {
                    it.title.lowercase().contains(queryText) ||it.videoPath.lowercase().contains(queryText)
                    ||it.fileName.lowercase().contains(queryText)
                }
                // The adapter gets its own ArrayList built from the filter result.
                rowAdapter.updateData(ArrayList(newVideos))
                // Returning false leaves SearchView's default handling in place.
                return false

            }

        })
        this.binding.selectAllBtn.setOnClickListener(SearchFragmentClickListener(this,2))
        this.binding.selectAllText.setOnClickListener(SearchFragmentClickListener(this,3))

    }

    companion object{
        const val REQUEST_CODE=0
    }

    /* ActionLambda 7's name for the view model. */
    val viewModelLazy get() = viewModel

    /** Closes the add-videos screen (after adding, or on back): its back stack entry, or the activity it alone fills. */
    fun onSearchClosed() {
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack() else requireActivity().finish()
    }
}
