/*
 * Shows searched videos in a MultiTypeListAdapter fed by PlaylistViewModel, which delivers results
 * to a LambdaDispatcher with code 4. The search bar and back button get SearchBarClickListener
 * instances with codes 0 and 1. Typed queries go to a FragmentMenuListener with code 1. The
 * adapter must be created before the search request, since the results callback reaches it through
 * `searchRowAdapter`.
 */
package app.ui.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.adapters.MultiTypeListAdapter
import app.callbacks.LambdaDispatcher
import app.databinding.SearchBinding
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import videoplayer.viewmodels.PlaylistViewModel

class SearchFragment : Fragment(),SearchListener {
    lateinit var binding: SearchBinding
    /**
     * Scoped to this fragment, so it is created afresh for each fragment instance and survives
     * configuration changes.
     */
    private val viewModel by viewModels<PlaylistViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        binding = SearchBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    lateinit var adapter:MultiTypeListAdapter
    /** The results callback's name for the adapter. */
    val searchRowAdapter get() = adapter
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Created before `getSearchedVideos` so the results callback finds an initialised adapter.
        adapter= MultiTypeListAdapter(this)
        binding.searchedRecyclerview.adapter = adapter
        viewModel.getSearchedVideos(LambdaDispatcher(this,4))
        this.binding.searchView.setOnClickListener(SearchBarClickListener(this,0))
        this.binding.backBtn.setOnClickListener(
            SearchBarClickListener(this,1)
        )
        this.binding.searchView.setOnQueryTextListener(FragmentMenuListener(1,this))
    }
    /**
     * A list typed as Any, so it can hold rows of different kinds; nothing in this class writes to
     * it.
     */
    val results=ArrayList<Any>()
    companion object{
        const val REQUEST_CODE=0
    }
}
