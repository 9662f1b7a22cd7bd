/*
 * Shows the videos of one folder, of the last day's additions or of one playlist, as a list or a
 * two-column grid, and lets the user play, select, delete, add to playlists or remove from a
 * playlist. onCreate reads the "type" and "name" extras, picks the matching LiveData from the view
 * model and feeds each emission to updateUI, which refills allVideos and the adapter. Selection is
 * kept in two places that are updated by hand together: selectedVideos here and the adapter's
 * selectedItems positions, and clearSelection resets both along with the bars. On Android 11 and
 * later a single delete is confirmed by the system: deleteVideo stores pendingVideo and
 * pendingPosition, launches the MediaStore request, and on RESULT_OK the launcher calls
 * removeDeletedVideo. pendingDelete goes back to the caller as the "changingLayout" result when
 * the user leaves with the back button.
 */
package com.example.videoplayer.views.activities

import app.adapters.PlaylistSelectionAdapter
import app.adapters.VideoItem
import app.adapters.VideosAdapter2
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.DeleteVideosCallback
import app.listeners.MixedCallback
import app.listeners.PlaylistActionCallback2
import com.bumptech.glide.Glide
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import app.databinding.FolderViewBinding
import interfaces.PlaylistSelectionListener
import interfaces.VideoActionsListener
import java.io.File
import java.io.Serializable
import network.NetworkUtils
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import utils.AppUtils
import viewbinding.VideoOptionsSheetBinding
import videoplayer.viewmodels.FolderViewModel

/**
 * Implements the listener interfaces that receive video taps and option-sheet requests as well as
 * playlist checks and picks, and reacts to them itself.
 */
class FolderViewActivity : AppCompatActivity(), VideoActionsListener, PlaylistSelectionListener {

    lateinit var binding: FolderViewBinding
    lateinit var folderViewAdapter: VideosAdapter2
    /**
     * In this class it is only dismissed and reset to null before either create-playlist dialog
     * opens.
     */
    @JvmField var dialog: BottomSheetDialog? = null

    /**
     * Lazy, because it reads repository, which is itself lazy and can only reach ViewModelProvider
     * once the activity exists.
     */
    val dialogHelper by lazy {
        FolderViewDialogs(this, DialogHelper(repository.playlistRepository))
    }
    /**
     * Preference store for the layout type, the sort and order choices and the canRequestAds flag
     * read by both ad loaders.
     */
    val tinyDb by lazy {
        SharedPrefsStore(this)
    }
    /**
     * Holds the FolderViewModel despite its name; viewModel below returns this same object.
     */
    val repository by lazy {
        ViewModelProvider(this)[FolderViewModel::class.java]
    }
    /**
     * Holds the ERROR value until onCreate copies the "type" extra into it; the player intents
     * pass it on unchanged.
     */
    private var type = EnumsString.ERROR.value
    @JvmField var name = ""
    /**
     * Videos the user has ticked, in tap order, matched by VideosInfo equality; play and details
     * read only index 0.
     */
    val selectedVideos = ArrayList<VideosInfo>()

    /**
     * The most recent list emitted for this screen. "All selected" is decided by comparing its
     * size with selectedVideos, and deletes and removals trim it by videoPath.
     */
    val allVideos = ArrayList<VideosInfo>()
    /**
     * Two columns. The same instance is reinstalled, and its span lookup set again, every time the
     * grid layout is chosen.
     */
    private val gridLayoutManager = GridLayoutManager(this, 2)

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the activity starts.
     */
    private val deleteRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // If the user cancels, nothing runs and pendingVideo and pendingPosition stay set
            // until the next delete overwrites them.
            pendingVideo?.let {
                // deleteVideo sets and clears pendingVideo and pendingPosition together, so
                // pendingPosition is non-null here.
                removeDeletedVideo(pendingPosition!!, it)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)

        binding = FolderViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // toString on a missing extra gives the text "null", so a missing name shows "null" as the
        // title rather than crashing.
        binding.tittle.text = intent.getStringExtra("name").toString()
        type = intent.getStringExtra("type").toString()
        name = intent.getStringExtra("name").toString()

        // The button's icon follows the stored layout; the click listener below makes the same
        // choice again after each toggle.
        if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {
            Glide.with(this@FolderViewActivity)
                .load(R.drawable.options_icon_2)
                .into(binding.layoutSelectionButton)
        } else {
            Glide.with(this@FolderViewActivity)
                .load(R.drawable.ic_linear_type_icon)
                .into(binding.layoutSelectionButton)
        }

        val sortOrderDefault = EnumsInt.BY_NAME.value
        val orderDefault = EnumsInt.BY_ASCENDING.value

        folderViewAdapter = VideosAdapter2(
            this@FolderViewActivity
        )

        // Same steps as setupLayoutManager: whichever layout is chosen, the adapter leaves
        // selection mode and drops its selected positions.
        if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.GRID_LAYOUT.value) {
            binding.videosRecycler.layoutManager = gridLayoutManager
            folderViewAdapter.setLayoutType(EnumsInt.GRID_LAYOUT.value)
            folderViewAdapter.setSelectionMode(false)
            folderViewAdapter.selectedItems.clear()
            folderViewAdapter.notifyDataSetChanged()
            folderViewAdapter.notifyDataSetChanged()
            binding.videosRecycler.adapter = folderViewAdapter

            // Native-ad, header and footer rows span both columns and videos take one. For
            // example, header, video, video, native, video lays out as header | two videos |
            // native | one video.
            gridLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (folderViewAdapter.getItemViewTypeAt(position)) {
                            VideosAdapter2.TYPE_NATIVE,
                            VideosAdapter2.TYPE_HEADER,
                            VideosAdapter2.TYPE_FOOTER -> 2 // span
                            else -> 1 // video item
                        }
                    }
                }


        } else {
            binding.videosRecycler.layoutManager = LinearLayoutManager(this)
            folderViewAdapter.setLayoutType(EnumsInt.LINEAR_LAYOUT.value)
            folderViewAdapter.setSelectionMode(false)
            folderViewAdapter.selectedItems.clear()
            folderViewAdapter.notifyDataSetChanged()
            folderViewAdapter.notifyDataSetChanged()
            binding.videosRecycler.adapter = folderViewAdapter
        }


        // Without extras no video list is observed and the adapter keeps whatever it starts with.
        if (intent.extras != null) {
            if (type == "folders") {
                // Every emission goes to updateUI, so later changes to the folder's videos redraw
                // the list.
                repository.getVideosFromFolderHandler(name)
                    .observe(this@FolderViewActivity, ::updateUI)
            } else if (type == "recentlyAdded") {
                // The cutoff is 24 hours back, in epoch seconds: 24 × 60 × 60 × 1000 = 86,400,000
                // ms. For example, now = 1,700,000,000,000 ms gives 1,699,913,600 s.
                val millis = System.currentTimeMillis()
                val last24HoursEpochSec = (millis - 24 * 60 * 60 * 1000) / 1000
                repository.getRecentVideos(last24HoursEpochSec)
                    .observe(this@FolderViewActivity, ::updateUI)


            } else if (type == "recentlyAdded") {

                val millis = System.currentTimeMillis()
                val last24HoursEpochSec = (millis - 24 * 60 * 60 * 1000) / 1000

                val liveData = repository.getRecentVideos(last24HoursEpochSec)
                liveData.observe(this@FolderViewActivity, ::updateUI)

            } else {
                // Any type other than the two named ones is treated as a playlist: the add button
                // appears and the list comes from the playlist called name.
                binding.addItemToPlaylist.visibility = View.VISIBLE
                val liveData = repository.fetchVideosPlaylist(name)
                liveData.observe(this@FolderViewActivity, ::updateUI)

            }
        }

        // Each emission rebuilds playlistSelectionAdapter. Both add-to-playlist actions
        // force-unwrap it, so they need this LiveData to have emitted at least once.
        repository.playlistRepository.getPlaylists().observe(this@FolderViewActivity, ::updatePlaylistsList)


        // Flips the stored layout, then setupLayoutManager applies it. Any adapter selection is
        // dropped along the way.
        binding.layoutSelectionButton.setOnClickListener {
            if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {
                tinyDb.putInt(
                    EnumsString.LAYOUT_TYPE.value,
                    EnumsInt.GRID_LAYOUT.value
                )
            } else {
                tinyDb.putInt(
                    EnumsString.LAYOUT_TYPE.value,
                    EnumsInt.LINEAR_LAYOUT.value
                )
            }
            setupLayoutManager()
            Glide.with(this@FolderViewActivity)
                .load(if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) R.drawable.options_icon_2 else R.drawable.ic_linear_type_icon)
                .into(binding.layoutSelectionButton)
        }

        binding.backIcon.setOnClickListener {
            finish()
        }
        binding.optionsIcon.setOnClickListener {
            showSortDialog()
        }
        // While selectionMode is true this passes false, which clears everything. Otherwise it
        // passes true, which selects every video.
        binding.allSelectedIcon.setOnClickListener {
            toggleSelection(!selectionMode)
        }

        binding.selectionCancelBtn.setOnClickListener {
            clearSelection()
        }

        // Actions of the selection bar. The listener always returns true, so the tapped item
        // counts as handled.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {

                R.id.addToPlaylistBtn -> {

                    Log.d("Bottom View", "addToPlaylistBtn")
                    // The force-unwrap throws if the playlists LiveData has not emitted yet.
                    dialogHelper.showAddToPlaylistDialog(
                        this,
                        resources.getString(R.string.addToPlaylist),
                        playlistSelectionAdapter!!,
                        resources.getString(R.string.cancel),
                        resources.getString(R.string.createPlaylist),
                    )
                }

                R.id.playBtn -> {
                    val intent =
                        Intent(this@FolderViewActivity, PlayerActivityVp::class.java)
                    // The bar only shows with a selection, and the play item is hidden once more
                    // than one video is picked, so index 0 is the single pick.
                    intent.putExtra("videoObjectToPlayed", selectedVideos[0])
                    intent.putExtra("type", type)
                    intent.putExtra("typeName", name)
                    intent.putExtra("intentType", "openFromApp")
                    startActivity(intent)
                    // Sent after the player starts, carrying the list name; anything registered
                    // for this action learns which list is now playing.
                    val serviceCheckIntent = Intent("com.example.ServiceStartCheck")
                    serviceCheckIntent.putExtra("currentPlaylistName", name)
                    sendBroadcast(serviceCheckIntent)
                }

                R.id.renameBtn -> {

                }

                R.id.shareBtn -> {


                }

                R.id.deleteBtn -> {
                    // The delete is queued on the view model's taskQueue rather than run here.
                    if (selectedVideos.size>0){
                        // One video goes through deleteVideo, several through one system request.
                        repository.taskQueue.enqueue(DeleteVideosCallback(this, 0))
                    }else{
                        dialogHelper.showToast("Please select video")
                    }

                }

                R.id.detailsBtn -> {

                    if (selectedVideos.size>0){
                        // The details item is hidden above one selected video, so index 0 is the
                        // only one.
                        infoDialog(this, false, selectedVideos[0])
                    }else{
                        dialogHelper.showToast("Please select video")
                    }

                }

                R.id.removeFromPlaylistBtn -> {

                    // Called without arguments, so it acts on the adapter's own selection, not on
                    // selectedVideos.
                    videoRemoveFromPlaylist()

                }
            }
            true
        }

        binding.addItemToPlaylist.setOnClickListener {
            // name is used as the parent directory to read. The chooser activity gets those videos
            // and the playlist name to add them to.
            fetchChildren(name)
        }

        // Both ad calls run last, so the adapter already exists when a native ad or null is handed
        // to it.
        showNativeAds()
        loadBannerAd()
    }

    /**
     * The remote-config switch, the network and the stored canRequestAds flag must all allow a
     * request. Every other path calls onNativeAdLoaded(null), so the adapter is always told. A
     * loaded ad is kept in nativeAd and handed over again rather than requested anew.
     */
    private fun showNativeAds() {

        if (repository.playlistRepository.remoteConfig.folderListNative.show && NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            val canRequestAds = tinyDb.getBoolean("canRequestAds")
            if (canRequestAds) {

                if (nativeAd == null) {
                    val adLoader =
                        AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID")
                            .forNativeAd { ad ->
                                nativeAd = ad
                                // Keeps the ad so onDestroy can release it, then gives it to the
                                // adapter to place.
                                folderViewAdapter.onNativeAdLoaded(ad)
                            }
                            .withAdListener(object : AdListener() {
                                override fun onAdFailedToLoad(error: LoadAdError) {
                                    // On failure the adapter receives null, the same as when ads
                                    // are switched off.
                                    folderViewAdapter.onNativeAdLoaded(null)
                                }
                            })
                            .build()

                    // Asks for exactly one native ad.
                    adLoader.loadAds(AdRequest.Builder().build(), 1)
                } else {
                    folderViewAdapter.onNativeAdLoaded(nativeAd)
                }
            } else {
                folderViewAdapter.onNativeAdLoaded(null)
            }

        } else {
            folderViewAdapter.onNativeAdLoaded(null)

        }
    }


    /**
     * Uses the same three gates as the native ad. The medium-rectangle view is built and starts
     * loading only once per activity, and is kept in adView.
     */
    private fun loadBannerAd() {
        if (repository.playlistRepository.remoteConfig.folderListBanner.show && NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            val canRequestAds = tinyDb.getBoolean("canRequestAds")
            if (canRequestAds) {
                if (adView == null) {
                    adView = AdView(this).apply {
                        setAdSize(AdSize.MEDIUM_RECTANGLE)
                        adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                        loadAd(AdRequest.Builder().build())
                        adListener = object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The native ad is destroyed and the reference dropped before super.onDestroy, so the ad does
     * not outlive the screen.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * The stored sort and order choices preselect the dialog; the chosen values go to
     * MixedCallback with code 0.
     */
    fun showSortDialog() {
        val title =
            getString(R.string.cancel)
        val negativeText =
            getString(R.string.ok)

        dialogHelper.showSortingDialog(
            context = this@FolderViewActivity,
            title = title,
            positiveText = negativeText,
            listSortingOption = tinyDb.getSortOrder(EnumsString.SORT_RESULT.value, false),
            listOrderingOption = tinyDb.getSortOrder(EnumsString.ORDER_RESULT.value, true),
            sortAndOrderCallback = MixedCallback(this@FolderViewActivity, 0)

        )
    }

    /**
     * The callback may receive null, in which case nothing opens. Otherwise the list is put into
     * the intent as a Serializable, so it must hold serializable items.
     */
    private fun fetchChildren(parentDirectory: String) {
        repository.getVideosFromFolder(parentDirectory) { videos ->
            videos?.let {
                val intent =
                    Intent(this@FolderViewActivity, MultipleSelectionItemForPlaylistActivity::class.java)
                intent.putExtra("ParentDirectory", parentDirectory)
                intent.putExtra("videoData", videos as Serializable)
                intent.putExtra("playlistName", name)
                startActivity(intent)
            }
        }
    }

    /**
     * Rebuilds the layout from the stored type and cancels the adapter's selection. selectedVideos
     * and the bars are left as they are.
     */
    fun setupLayoutManager() {
        if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.GRID_LAYOUT.value) {
            binding.videosRecycler.layoutManager = gridLayoutManager
            folderViewAdapter.setLayoutType(EnumsInt.GRID_LAYOUT.value)
            folderViewAdapter.setSelectionMode(false)
            folderViewAdapter.selectedItems.clear()
            folderViewAdapter.notifyDataSetChanged()
            folderViewAdapter.notifyDataSetChanged()
            binding.videosRecycler.adapter = folderViewAdapter

            gridLayoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (folderViewAdapter.getItemViewTypeAt(position)) {
                            VideosAdapter2.TYPE_NATIVE,
                            VideosAdapter2.TYPE_HEADER,
                            VideosAdapter2.TYPE_FOOTER -> 2
                            else -> 1
                        }
                    }
                }
        } else {
            binding.videosRecycler.layoutManager = LinearLayoutManager(this)
            folderViewAdapter.setLayoutType(EnumsInt.LINEAR_LAYOUT.value)
            folderViewAdapter.setSelectionMode(false)
            folderViewAdapter.selectedItems.clear()
            folderViewAdapter.notifyDataSetChanged()
            folderViewAdapter.notifyDataSetChanged()
            binding.videosRecycler.adapter = folderViewAdapter

        }


    }

    /**
     * Selecting copies every listed video into selectedVideos and shows the bar. For example, with
     * three videos the count reads 3 and play and details are hidden; with one video both stay.
     */
    private fun setAllSelected(selected: Boolean) {
        if (selected) {

            selectedVideos.clear()
            selectedVideos.addAll(allVideos)

            updateSelectionCount(selectedVideos.size, true)
            showSelectionBar()

            if (selectedVideos.size > 1) {
                binding.bottomNavigationView.menu.findItem(R.id.playBtn).isVisible = false
                binding.bottomNavigationView.menu.findItem(R.id.detailsBtn).isVisible = false
            }

        } else {
            // Deselecting only empties the list; the caller resets the bars and icons.
            selectedVideos.clear()
        }
    }

    /**
     * Adds or removes one video, matched by VideosInfo equality, and keeps the count, the
     * all-selected icon and the single-video actions in step.
     */
    override fun toggleVideoSelection(videosInfo: VideosInfo) {

        if (selectedVideos.contains(videosInfo)) {
            selectedVideos.remove(videosInfo)
            updateSelectionCount(selectedVideos.size, false)

            // The last video was removed: actions are restored and the bottom bar is hidden.
            if (selectedVideos.size == 0) {
                resetActionButtons()
            }

            // Back to exactly one video, so play and details apply again.
            if (selectedVideos.size == 1) {
                binding.bottomNavigationView.menu.findItem(R.id.playBtn).isVisible = true
                binding.bottomNavigationView.menu.findItem(R.id.detailsBtn).isVisible = true
            }

        } else {
            selectedVideos.add(videosInfo)
            showSelectionBar()
            // The all-selected tick turns on only when the counts match, for example 5 of 5. With
            // 4 of 5 it stays off.
            val allSelected = selectedVideos.size == allVideos.size
            updateSelectionCount(selectedVideos.size, allSelected)

            // Play and details act on a single video, so they are hidden from two videos upward.
            if (selectedVideos.size > 1) {
                binding.bottomNavigationView.menu.findItem(R.id.playBtn).isVisible = false
                binding.bottomNavigationView.menu.findItem(R.id.detailsBtn).isVisible = false
            }

        }
    }

    /**
     * Only makes the bar visible; it never hides it, which is left to resetActionButtons.
     */
    private fun showSelectionBar() {

        if (binding.bottomNavigationView.visibility == View.GONE) {
            binding.bottomNavigationView.visibility = View.VISIBLE
        }
    }

    /**
     * Also sets selectionMode, which the all-selected icon's tap reads. A count of 0 brings back
     * the normal toolbar in place of the selection header.
     */
    private fun updateSelectionCount(count: Int, selected: Boolean) {

        selectionMode = selected

        if (selected) {
            Glide.with(this@FolderViewActivity)
                .load(R.drawable.blue_selected_tick)
                .into(binding.allSelectedIcon)
        } else {
            Glide.with(this@FolderViewActivity)
                .load(R.drawable.square_dark_gray)
                .into(binding.allSelectedIcon)
        }

        // The number and the string are joined with nothing in between, for example "3" followed
        // by the selected text.
        binding.totalSelected.text = "$count".plus(resources.getString(R.string.selected))
        if (count == 0) {
            binding.toolBarView.visibility = View.VISIBLE
            binding.selectionView.visibility = View.GONE
        } else {
            binding.toolBarView.visibility = View.GONE
            binding.selectionView.visibility = View.VISIBLE
        }
    }

    /**
     * With true, every video position in the adapter is marked and selectedVideos gets all videos.
     * With false, the selection is cleared if selectionMode is on, otherwise everything is
     * selected, so false is not always a deselect.
     */
    fun toggleSelection(select: Boolean) {
        if (select) {
            selectionMode = true
            Glide.with(this@FolderViewActivity)
                .load(R.drawable.blue_selected_tick)
                .into(binding.allSelectedIcon)

            if (select) {
                folderViewAdapter.selectedItems.clear()

                folderViewAdapter.setSelectionMode(true)
                // Positions, not videos, go into selectedItems. Rows that are not VideoItem, such
                // as ads or headers, are skipped, so [header, video, video] gives {1, 2}.
                for (i in folderViewAdapter.getCurrentList().indices) {
                    if (folderViewAdapter.getCurrentList()[i] is VideoItem) {
                        folderViewAdapter.selectedItems.add(i)
                    }
                }
            } else {
                folderViewAdapter.selectedItems.clear()
            }
            // Redraws every row so the ticks appear, then fills selectedVideos and the bar to
            // match.
            folderViewAdapter.notifyDataSetChanged()
            setAllSelected(true)
        } else {

            // Resets the text and icon, then clearSelection drops both selections and hides the
            // bars.
            if (selectionMode) {
                binding.totalSelected.text =
                    "0".plus(resources.getString(R.string.selected))
                selectionMode = false
                Glide.with(this@FolderViewActivity)
                    .load(R.drawable.square_dark_gray)
                    .into(binding.allSelectedIcon)
                clearSelection()
                setAllSelected(false)
            } else {
                selectionMode = true
                Glide.with(this@FolderViewActivity)
                    .load(R.drawable.blue_selected_tick)
                    .into(binding.allSelectedIcon)
                setAllSelected(true)
            }
        }

    }

    /**
     * Resets selectionMode and the toolbars every time, but touches the adapter only when
     * selectedVideos held something.
     */
    fun clearSelection() {
        selectionMode = false
        binding.toolBarView.visibility = View.VISIBLE
        binding.selectionView.visibility = View.GONE
        if (selectedVideos.size > 0) {
            selectedVideos.clear()
            folderViewAdapter.setSelectionMode(false)
            folderViewAdapter.selectedItems.clear()
            folderViewAdapter.notifyDataSetChanged()
        }
        resetActionButtons()
    }

    /**
     * Play and details are made visible again before the bar hides, so the next selection starts
     * with every action available.
     */
    private fun resetActionButtons() {
        binding.bottomNavigationView.menu.findItem(R.id.playBtn).isVisible = true
        binding.bottomNavigationView.menu.findItem(R.id.detailsBtn).isVisible = true
        if (binding.bottomNavigationView.visibility == View.VISIBLE) {
            binding.bottomNavigationView.visibility = View.GONE
        }
    }

    override fun onVideoClick(videosInfo: VideosInfo) {
        openPlayer(videosInfo)

    }

    /**
     * Besides the video, the player gets the list's type and name so it knows which list the video
     * came from.
     */
    fun openPlayer(info: VideosInfo) {
        val intent = Intent(this@FolderViewActivity, PlayerActivityVp::class.java)
        intent.putExtra("videoObjectToPlayed", info)
        intent.putExtra("type", type)
        intent.putExtra("typeName", name)
        intent.putExtra("intentType", "openFromApp")
        startActivity(intent)
    }

    /**
     * Builds a fresh sheet on each call, and each action dismisses it before acting. The
     * add-to-playlist row stays hidden, and remove-from-playlist shows only when type is exactly
     * "playlists".
     */
    override fun showVideoOptionsSheet(view: View, videosInfo: VideosInfo, position: Int) {
        val sheetBinding = VideoOptionsSheetBinding.inflate(layoutInflater)

        val dialog = BottomSheetDialog(this@FolderViewActivity, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(sheetBinding.root)

        // Glide is given the file path, and loads the thumbnail from it.
        Glide.with(this@FolderViewActivity)
            .load(videosInfo.videoPath)
            .into(sheetBinding.thumbnail)

        sheetBinding.titleText.text = videosInfo.videoTitle
        // videoSize is converted to Long before formatting.
        sheetBinding.sizeText.text = AppUtils.formatSize(videosInfo.videoSize.toLong())

        sheetBinding.addToPlaylistText.visibility = View.GONE
        sheetBinding.hiddenText.visibility = View.GONE
        sheetBinding.playText.visibility = View.VISIBLE
        sheetBinding.removeFromPlaylistText.visibility =
            if (type == "playlists") View.VISIBLE else View.GONE


        sheetBinding.addToPlaylistText.text =
            resources.getString(R.string.addToPlaylist)
        sheetBinding.addToPlaylistText
            .setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_add_playlist_small,
                0,
                0,
                0
            )

        sheetBinding.playText.text = resources.getString(R.string.play)
        sheetBinding.playText
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_unfilled, 0, 0, 0)

        sheetBinding.renameText.text =
            resources.getString(R.string.rename)
        sheetBinding.renameText
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rename, 0, 0, 0)

        sheetBinding.shareText.text = resources.getString(R.string.share)
        sheetBinding.shareText
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0)

        // In a playlist the delete label warns that the file itself goes, not just the playlist
        // entry.
        sheetBinding.deleteText.text = if (type == "playlists") {
            resources.getString(R.string.permanentlyDelete)
        } else {
            resources.getString(R.string.delete)
        }

        sheetBinding.deleteText
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)

        sheetBinding.detailsText.text =
            resources.getString(R.string.details)
        sheetBinding.detailsText
            .setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_detail_small,
                0,
                0,
                0
            )

        sheetBinding.removeFromPlaylistText
            .text = resources.getString(R.string.removeFromPlaylist)

        sheetBinding.removeFromPlaylistText
            .setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.remove_from_playlist,
                0,
                0,
                0
            )

        sheetBinding.addToPlaylistText.setOnClickListener {
            dialog.dismiss()
            dialogHelper.showAddToPlaylistDialog(
                context = this,
                title = resources.getString(R.string.addToPlaylist),
                adapter = playlistSelectionAdapter!!,
                positiveText = resources.getString(R.string.cancel),
                negativeText = resources.getString(R.string.createPlaylist)
            )
        }

        sheetBinding.playText.setOnClickListener {
            dialog.dismiss()
            openPlayer(videosInfo)
            val serviceCheckIntent = Intent("com.example.ServiceStartCheck")
            serviceCheckIntent.putExtra("currentPlaylistName", name)
            this@FolderViewActivity.sendBroadcast(serviceCheckIntent)

        }

        sheetBinding.renameText.setOnClickListener {

            dialog.dismiss()
            showRenameDialog(videosInfo, resources.getString(R.string.video))

        }

        sheetBinding.shareText.setOnClickListener {

            dialog.dismiss()
            shareVideo(videosInfo.videoPath)

        }

        sheetBinding.deleteText.setOnClickListener {
            dialog.dismiss()
            // The position travels through pendingPosition to removeDeletedVideo once the system
            // confirms.
            deleteVideo(this@FolderViewActivity, videosInfo, position)
        }

        sheetBinding.removeFromPlaylistText.setOnClickListener {
            dialog.dismiss()
            // Acts on this one video only, not on the current selection.
            videoRemoveFromPlaylist(listOf(videosInfo))
        }

        sheetBinding.detailsText.setOnClickListener {
            dialog.dismiss()
            infoDialog(this, false, videosInfo)
        }

        dialog.show()
    }

    override fun onPlaylistClick(info: PlaylistInfo) {

    }

    /**
     * This callback carries no video, unlike the one in showCreatePlaylistForVideo.
     */
    override fun showCreatePlaylistDialog() {

        dialog?.dismiss()
        dialog = null
        dialogHelper.showCreatePlaylistHintDialog(
            context = this,
            title = resources.getString(R.string.createPlaylist),
            desc = resources.getString(R.string.createPlaylistDescription),
            negativeText = resources.getString(R.string.cancel),
            positiveText = resources.getString(R.string.create),
            callback = DeleteVideosCallback(this@FolderViewActivity)
        )
    }

    /**
     * Uses the same dialog as above, but the callback holds the video, so it can go into the new
     * playlist.
     */
    override fun showCreatePlaylistForVideo(videosInfo: VideosInfo) {
        dialog?.dismiss()
        dialog = null
        dialogHelper.showCreatePlaylistHintDialog(
            context = this,
            title = resources.getString(R.string.createPlaylist),
            desc = resources.getString(R.string.createPlaylistDescription),
            negativeText = resources.getString(R.string.cancel),
            positiveText = resources.getString(R.string.create),
            callback = PlaylistActionCallback2(videosInfo, this@FolderViewActivity)
        )
    }

    override fun onPlaylistMenuClick(view: View, info: PlaylistInfo, position: Int) {

    }

    override fun onDialogDismissed() {

    }

    override fun onSelectionCleared() {

    }

    /**
     * A check adds the video's path to the playlist and, on success, records it in the database. A
     * false result shows the already-exists message. An uncheck removes the path, passing position
     * as the index, and drops the cached row only on success.
     */
    override fun onPlaylistChecked(
        isChecked: Boolean,
        listName: String,
        videosInfo: VideosInfo,
        position: Int
    ) {
        if (isChecked) {
            repository.addVideoToPlaylist(videosInfo.videoPath, listName) { success ->
                if (success) {
                    repository.addPlaylistFetchedVideosToDB(
                        getFetchedVideosPlaylistForDB2(
                            listName,
                            videosInfo
                        )
                    ) { _ ->
                        dialogHelper.showToast(
                            resources.getString(R.string.videosAddedSuccessfully)
                        )
                    }
                } else {
                    dialogHelper.showToast(
                        resources.getString(R.string.videoAlreadyExistInPlaylist)
                    )
                }
            }
        } else {
            repository.removeVideoFromPlaylist(videosInfo.videoPath, listName, position.toLong()) { success ->
                if (success) {
                    repository.removePlaylistFetchedVideoFromDB(videosInfo.videoPath)
                }
            }
        }
    }

    /** The sheet's pick of an existing playlist: it gets every selected video, one answer each. */
    override fun onPlaylistSelected(position: Int, playlistName: String) =
        addSelectedToPlaylist(selectedVideos.size, playlistName)

    /**
     * Counts answers and toasts once, when processed reaches total. For example, with total 3 and
     * one video already in the list, answers arrive as 1, 2, 3 and the toast shows at 3. Whether
     * an add succeeds or fails, it counts the same.
     */
    override fun addSelectedToPlaylist(total: Int, listName: String) {
        var processed = 0

        Log.e("jbjbjb", "selectedVideosList " + selectedVideos.size)

        // Requests go out for all videos at once; their answers may arrive in any order.
        selectedVideos.forEachIndexed { _, video ->

            repository.addVideoToPlaylist(video.videoPath, listName) { success ->
                if (success) {

                    repository.addPlaylistFetchedVideosToDB(
                        getFetchedVideosPlaylistForDB2(
                            listName,
                            video
                        )
                    ) { _ ->
                        processed++
                        if (processed == total) {
                            dialogHelper.showToast(
                                resources.getString(R.string.childrenAddedSuccessfully)
                            )
                        }
                    }
                } else {

                    processed++
                    if (processed == total) {
                        dialogHelper.showToast(
                            resources.getString(R.string.childrenAddedSuccessfully)
                        )
                    }
                }
            }

        }


    }

    /**
     * This acts on the given videos, by default the adapter's own selection. The parameter
     * selectedVideos hides the activity field of the same name.
     */
    private fun videoRemoveFromPlaylist(selectedVideos: List<VideosInfo> = folderViewAdapter.getSelectedVideos()) {
        // The loop uses its own counter, not the sorted values, so calls go out for indices 0, 1,
        // 2 and so on, passing each as the position. With three videos the sorted values are [2,
        // 1, 0], but the calls use 0, 1, 2.
        val sortedIndices = selectedVideos.indices.sortedByDescending { it }

        sortedIndices.forEachIndexed { index, _ ->
            repository.removeVideoFromPlaylist(
                selectedVideos[index].videoPath,
                name,
                index.toLong()
            ) { success ->

                if (success) {

                    // On every success, the cached rows of all the given videos are dropped, not
                    // only this video's row.
                    selectedVideos.forEach { video ->
                        repository.removePlaylistFetchedVideoFromDB(video.videoPath)
                    }

                    // Only the answer for the last index updates the screen. If that call fails,
                    // the list, allVideos and the selection stay as they were.
                    if (index == sortedIndices.size - 1) {

                        // Rows are matched by videoPath, and the adapter receives a new list
                        // without them.
                        val videos = folderViewAdapter.getCurrentList().toMutableList()

                        selectedVideos.forEach { videoInfo ->
                            videos.removeIf {
                                val filteredVideos = (it is VideoItem && it.video.videoPath == videoInfo.videoPath)

                                return@removeIf filteredVideos
                            }

                        }

                        folderViewAdapter.submitHandler(videos)

                        // allVideos is trimmed the same way, so the all-selected check keeps
                        // comparing against what is shown.
                        selectedVideos.forEach { videoInfo ->
                            allVideos.removeIf { it.videoPath == videoInfo.videoPath }
                        }

                        Log.d("PlaylistActionCallback", "remove playlist   $selectedVideos")

                        clearSelection()
                        dialogHelper.showToast(
                            resources.getString(R.string.videoRemovedSuccessfully)
                        )
                    }
                }
            }
        }

    }

    /**
     * The first back press with a selection only clears it; the next one finishes and reports
     * pendingDelete to the caller.
     */
    override fun onBackPressed() {
        if (selectedVideos.size > 0) {
            clearSelection()
        } else {

            val returnIntent = Intent()
            returnIntent.putExtra("changingLayout", pendingDelete)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()

            super.onBackPressed()
        }
    }

    /**
     * The adapter gets its own copy, led by the add-playlist row, so real playlists start at index
     * 1 and later changes to the emitted list do not reach it.
     */
    @Suppress("UNCHECKED_CAST")
    fun updatePlaylistsList(playlists: Any?) = updatePlaylistsList(playlists as List<PlaylistInfo>)

    fun updatePlaylistsList(playlists: List<PlaylistInfo>) {
        playlistSelectionAdapter = PlaylistSelectionAdapter(
            ArrayList(listOf(PlaylistInfo(getString(R.string.addPlaylistText), getString(R.string.addPlaylistDescription), null)) + playlists),
            null,
            this, this
        )
    }

    /**
     * The adapter row is matched by VideosInfo equality, while allVideos is matched by videoPath;
     * the video's row leaves the library. pendingDelete is later returned to the caller from
     * onBackPressed.
     */
    fun removeDeletedVideo(position: Int, videosInfo: VideosInfo) {

        // Set before anything else, so the caller hears about the delete even if the list does not
        // contain the video.
        pendingDelete = true
        repository.playlistRepository.deleteVideosInfoList(arrayListOf(videosInfo.videoPath))

        val currentList = folderViewAdapter.getCurrentList().toMutableList()

        currentList.removeIf {
            (it as? VideoItem)?.video == videosInfo
        }

        val currentIndex = allVideos.indexOfFirst { it.videoPath == videosInfo.videoPath }
        // indexOfFirst gives -1 when the path is not listed, and then nothing is removed.
        if (currentIndex != -1) allVideos.removeAt(currentIndex)

        folderViewAdapter.submitHandler(currentList)

        // Clears only when something was selected, because the bar shows only for a selection.
        if (selectedVideos.isNotEmpty()) {
            clearSelection()
        }
    }

    /**
     * Each emission replaces allVideos and the adapter list. An empty list shows the no-data view
     * and returns early. selectedVideos is not touched, so it can still hold videos that are no
     * longer listed.
     */
    fun updateUI(videos: MutableList<VideosInfo>) {
        if (videos.isEmpty()) {
            allVideos.clear()
            folderViewAdapter.submitHandler(emptyList<Any>())
            binding.noDataView.visibility = View.VISIBLE
            return
        }

        allVideos.clear()
        allVideos.addAll(videos)

        val items = videos.map { VideoItem(it) }

        folderViewAdapter.submitHandler(items)

        binding.noDataView.visibility = View.GONE
    }

    /**
     * Destroyed and cleared in onDestroy; reused by showNativeAds while set.
     */
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var adView: AdView? = null

    /**
     * Set by deleteVideo before the system prompt, and read by deleteRequestLauncher when the
     * result comes back.
     */
    var pendingVideo: VideosInfo? = null
    var pendingPosition: Int? = null
    /**
     * Turns true after the first confirmed single delete and stays true for this activity.
     */
    var pendingDelete: Boolean = false

    @JvmField val mediaItems = ArrayList<Any?>()
    var selectionMode = false
    /**
     * On RESULT_OK the selected videos' rows leave the library through onVideosDeleted; any other
     * result leaves the selection as it is.
     */
    val playlistLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { if (it.resultCode == RESULT_OK) onVideosDeleted() }

    /**
     * Backed by playlistAdapter, so both names read and write one field.
     */
    private var playlistSelectionAdapter: PlaylistSelectionAdapter?
        get() = playlistAdapter
        set(value) { playlistAdapter = value }
    var recentVideo: RecentVideo? = null

    /* The names the folder screen's helpers use. */
    val viewModel get() = repository
    /**
     * Returns the same list object as selectedVideos, not a copy.
     */
    val videos get() = selectedVideos
    @JvmField var playlistAdapter: PlaylistSelectionAdapter? = null

    /** After videos were deleted: the list follows the library; the selection ends. */
    fun refreshVideos() = clearSelection()

    /** The system confirmed deleting the selected videos: their rows leave the library. */
    private fun onVideosDeleted() {
        repository.playlistRepository.deleteVideosInfoList(ArrayList(selectedVideos.filter { it != null }.map { it.videoPath }))
        clearSelection()
    }

    companion object {
        /* The request codes its refresh tasks read. */
        const val REQUEST_CODE = 0
        const val refreshCode = 1
        /* Read by the folder popup and option row listeners. */
        const val DEFAULT_MODE = 0

        /**
         * On Android 11 and later, finds the MediaStore row whose DATA path equals the file's path
         * and asks the system to delete it, with the answer going to deleteRequestLauncher.
         * Earlier versions show an in-app confirmation handled by PlaylistActionCallback2.
         */
        fun deleteVideo(
            activity: FolderViewActivity,
            videosInfo: VideosInfo,
            videoPosition: Int
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // Launches the system delete confirmation for the given content URIs.
                fun handleDeleteRequest(contentResolver: ContentResolver, uris: List<Uri>) {
                    val intentSender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        MediaStore.createDeleteRequest(contentResolver, uris).intentSender
                    } else {
                        null
                    }
                    if (intentSender != null) {
                        activity.deleteRequestLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    }
                }
                try {
                    // Stored before the query, so the launcher callback finds them. Any exception
                    // below resets both.
                    activity.pendingVideo = videosInfo
                    activity.pendingPosition = videoPosition

                    val videoFile = File(videosInfo.videoPath)
                    // When the file no longer exists, no request is made and the pending values
                    // stay set.
                    if (videoFile.exists()) {
                        val mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        val contentResolver = activity.contentResolver
                        val path = videoFile.absolutePath
                        // Matches rows whose DATA column equals the absolute path; the path is
                        // bound as an argument, not pasted into the selection text.
                        val selection = MediaStore.Video.Media.DATA + "=?"
                        val selectionArgs = arrayOf(path)
                        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)

                        // The query may return null, in which case use never runs and nothing is
                        // asked.
                        val cursor = contentResolver.query(mediaUri, projection, selection, selectionArgs, null)
                        cursor?.use { cursor ->
                            while (cursor.moveToNext()) {
                                // _ID is in the projection, so its index is found. The id is read
                                // as text and converted to Long.
                                val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                                // For example, id 42 gives the external video content URI with /42
                                // appended.
                                val videoUri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    id.toLong()
                                )

                                try {
                                    handleDeleteRequest(contentResolver, listOf(videoUri))
                                } catch (securityException: SecurityException) {
                                    // Below Android 10, or for a SecurityException that is not
                                    // recoverable, the exception is rethrown and handled by the
                                    // outer catch.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        throw securityException
                                    }
                                    val recoverableSecurityException =
                                        securityException as? RecoverableSecurityException
                                            ?: throw securityException
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                }

                            }
                        }

                    }
                } catch (e: Exception) {
                    // Any failure is logged, the pending values are cleared, and a generic error
                    // toast shows.
                    Log.e("FolderViewActivity", "Video delete failed", e)
                    activity.pendingVideo = null
                    activity.pendingPosition = null
                    activity.dialogHelper.showToast(activity.resources.getString(R.string.somethingWentWrong))
                }

            } else {
                // Below Android 11 the in-app dialog asks for confirmation, and its callback
                // receives the video and this activity.
                activity.dialogHelper.showCancelableAlertDialog(
                    context = activity,
                    title = activity.resources.getString(R.string.deleteVideo),
                    desc = activity.resources.getString(R.string.deleteVideoDesc),
                    negativeText = activity.resources.getString(R.string.cancel),
                    positiveText = activity.resources.getString(R.string.delete),
                    callback = PlaylistActionCallback2(
                        videosInfo,
                        activity
                    )
                )
            }
        }
    }
}
