/*
 * Runs the home screen: a three-tab pager of folders, videos and playlists, a toolbar that swaps
 * with a selection bar, a recent-video card and two native ads. onCreate builds the views, wires
 * the buttons, registers a local broadcast receiver and starts the ad loads, while onDestroy
 * unregisters that receiver and releases the exit ad. Public methods such as updateSelectionCount,
 * hideSelection and updateLayoutIcon switch the toolbar and selection bar through the binding
 * views and the selectionActive flag. onBackPressed walks a fixed chain of cases, from handing
 * back to an open fragment down to a press-twice-to-exit toast.
 */
package com.example.videoplayer.views.activities

import ads.AdCallbacks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.otherClasses.LocaleHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import databinding.ActivityHomeScreenBinding
import databinding.ExitNativeSheetBinding
import extensions.hide
import extensions.loadNativeAd
import extensions.show
import extensions.showRatingDialog
import extensions.showToast
import fragments.FolderFragment
import fragments.FolderVideosFragment
import fragments.PlaylistFragment
import fragments.PlaylistVideosFragment
import app.ui.media.SearchFragment
import app.ui.media.EqualizerFragment
import app.ui.DispatchClickListener
import fragments.VideosFragment
import helpers.RatingHelper
import home.ExitAdListener
import home.HomeClickListener
import app.listeners.HomePageChangeListener
import home.HomeScreenAction
import home.HomeScreenListener
import home.ViewPagerAdapter
import interfaces.LayoutChangeListener
import utils.AdViewLayoutRunnable
import utils.TinyDB
import videoplayer.viewmodels.LibraryViewModel

class HomeScreen : AppCompatActivity() {

    /**
     * Read with !! in updateLayoutIcon, so it must be assigned before that method runs or the call
     * throws.
     */
    var videoFragment: LayoutChangeListener? = null
    var exitPressedOnce = false
    @JvmField var shouldRefresh = false
    /**
     * Built on first access and kept for the activity's life, so every reader below shares one
     * instance created with isToUpdateDataBase set to true.
     */
    val homeViewModel: LibraryViewModel by lazy { LibraryViewModel(this, isToUpdateDataBase = true) }
    /**
     * Lazy in turn, so the helper is built from the view model's repository only when first read,
     * which also forces the view model into being.
     */
    val dataManager: Lazy<app.ui.DialogHelper> = lazy { app.ui.DialogHelper(homeViewModel.repository) }
    val tinyDb by lazy { TinyDB(this) }
    /**
     * Both accessors return the same lazy instance.
     */
    fun getLibraryViewModel(): LibraryViewModel = homeViewModel
    fun libraryViewModel(): LibraryViewModel = homeViewModel
    /** The recently played video, shown on the recent-video card. */
    val recentVideo by lazy { homeViewModel.repository.getRecentVideos() }
    /**
     * Assigned in onCreate; every method that touches views reads it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActivityHomeScreenBinding

    companion object {
        const val DEFAULT_POSITION = 0
        const val DEFAULT_ID = 0

        /** The exit sheet's exit button: closes the sheet and leaves the app. */
        fun dismissExitSheet(sheet: BottomSheetDialog, activity: HomeScreen) {
            sheet.dismiss()
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.onAttach(this)

        binding = ActivityHomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Picks the layout button icon from the stored layout type; updateLayoutIcon repeats this
        // same choice and also tells the video fragment.
        if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {
            Glide.with(this@HomeScreen).load(R.drawable.options_icon_2)
                .into(binding.layoutSelectionButton)
        } else {
            Glide.with(this@HomeScreen).load(R.drawable.ic_linear_type_icon)
                .into(binding.layoutSelectionButton)
        }
        // Runs before the pager is set up, so the recent card's visibility matches the stored
        // SHOW_HISTORY flag from the first frame.
        updateRecentVisibility()
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(FolderFragment(), resources.getString(R.string.folder))
        adapter.addFragment(VideosFragment(), resources.getString(R.string.videos))
        adapter.addFragment(PlaylistFragment(), resources.getString(R.string.playlist))
        binding.tabViewpager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.tabViewpager)
        // There are only three pages, so any limit of two or more keeps every tab's fragment alive
        // instead of recreating it on swipe.
        binding.tabViewpager.offscreenPageLimit = 7

        binding.tabViewpager.addOnPageChangeListener(HomePageChangeListener(this))

        // Each button gets its own HomeClickListener bound to this activity, with a distinct index
        // from 0 to 6.
        binding.selectionCancelBtn.setOnClickListener(HomeClickListener(this, 0))
        binding.optionButton.setOnClickListener(HomeClickListener(this, 1))
        binding.sortingButton.setOnClickListener(HomeClickListener(this, 2))
        binding.layoutSelectionButton.setOnClickListener(HomeClickListener(this, 3))
        binding.allSelectedIcon.setOnClickListener(HomeClickListener(this, 4))
        binding.searchButton.setOnClickListener(HomeClickListener(this, 5))
        binding.viewAllBtn.setOnClickListener(HomeClickListener(this, 6))

        // HomeScreenListener also serves as the exit ad's native-ad callback below, so one class
        // handles both the recent-video data and that ad.
        recentVideo.observe(this, HomeScreenListener(this))

        // Paired with the unregister in onDestroy; each broadcast with this action makes
        // appReceiver reread the history flag.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            appReceiver,
            IntentFilter(EnumsString.APP_PREFERENCES.value)
        )

        // Both the remote config switch and canRequestAds must allow it; the shimmer placeholder
        // is shown before the request starts.
        if (homeViewModel.repository.remoteConfig.homeScreenNative.show && homeViewModel.canRequestAds(tinyDb)) {
            binding.includedNativeShimmerView.shimmerViewContainer.visibility = View.VISIBLE
            loadNativeAd(
                "YOUR_HOME_NATIVE_AD_UNIT_ID",
                HomeScreenAction(this@HomeScreen, 0),
                HomeScreenAction(this@HomeScreen, 1),
                AdCallbacks.DEFAULT
            )
        }

        if (intent.getBooleanExtra("isSettingsOpen", false)) {
            // Removing the extra changes the activity's own intent, so a recreated activity with
            // the same intent does not open settings a second time.
            intent.removeExtra("isSettingsOpen")
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Load Exit Screen Native
        if (exitNativeAd == null && homeViewModel.repository.remoteConfig.exitNative.show && homeViewModel.canRequestAds(tinyDb)) {
            // Skipped when an exit ad is already held, so at most one request is made per
            // onCreate.
            val adLoader =
                AdLoader.Builder(this, "YOUR_EXIT_NATIVE_AD_UNIT_ID")
                    .forNativeAd(HomeScreenListener(this))
                    .withAdListener(ExitAdListener(this, 0))
                    .build()

            // Load the ad
            adLoader.loadAd(
                AdRequest.Builder().build()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys an exit ad that was loaded but never shown; an ad already handed to the sheet
        // is destroyed by the sheet's dismiss listener instead.
        exitNativeAd?.destroy()
        exitNativeAd = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            appReceiver
        )
    }

    /**
     * Created along with the activity object, so it already exists when onCreate registers it.
     */
    val appReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateRecentVisibility()
        }
    }

    override fun onResume() {
        super.onResume()

    }


    /**
     * Call after the stored layout type has changed: LINEAR_LAYOUT gives options_icon_2 plus
     * LINEAR_LAYOUT to the fragment, and any other value gives ic_linear_type_icon plus
     * GRID_LAYOUT.
     */
    fun updateLayoutIcon() {
        if (tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {
            Glide.with(this@HomeScreen)
                .load(R.drawable.options_icon_2)
                .into(binding.layoutSelectionButton)
            videoFragment!!.onLayoutChanged(EnumsInt.LINEAR_LAYOUT.value)
        } else {
            Glide.with(this@HomeScreen)
                .load(R.drawable.ic_linear_type_icon)
                .into(binding.layoutSelectionButton)
            videoFragment!!.onLayoutChanged(EnumsInt.GRID_LAYOUT.value)
        }
    }

    /**
     * Reads the flag on every call, so it also serves as the refresh step when appReceiver gets a
     * broadcast.
     */
    fun updateRecentVisibility() {
        if (tinyDb.getBoolean(EnumsString.SHOW_HISTORY.value))
            binding.recentMediaView.show()
        else
            binding.recentMediaView.hide()
    }

    /**
     * Unlike updateSelectionCount(0, false), this keeps the selection bar visible and shows a
     * count of zero with the empty checkbox.
     */
    fun resetSelectionCount() {
        selectionActive = false
        Glide.with(this@HomeScreen)
            .load(R.drawable.square_dark_gray).into(binding.allSelectedIcon)
        // The count and the string are joined with no separator, so the text is 0 followed
        // directly by the selected label.
        val text = "0${resources.getString(R.string.selected)}"
        binding.totalSelected.text = text
        binding.toolBarView.visibility = View.GONE
        binding.selectionView.visibility = View.VISIBLE
    }

    var selectionActive = false
    /**
     * With totalItemsSize 3 the label is 3 followed by the selected string and the selection bar
     * is shown; with 0 the toolbar comes back and the bar is hidden.
     */
    fun updateSelectionCount(totalItemsSize: Int, isSelected: Boolean) {
        selectionActive = isSelected
        Glide.with(this@HomeScreen)
            .load(if (isSelected) R.drawable.blue_selected_tick else R.drawable.square_dark_gray)
            .into(binding.allSelectedIcon)
        val text = "$totalItemsSize${resources.getString(R.string.selected)}"
        binding.totalSelected.text = text
        if (totalItemsSize == 0) {
            binding.toolBarView.visibility = View.VISIBLE
            binding.selectionView.visibility = View.GONE
        } else {
            binding.toolBarView.visibility = View.GONE
            binding.selectionView.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the given count into the view model's foldersData, so its observers learn that
     * selection has ended; onBackPressed passes 0.
     */
    fun hideSelection(totalSelected: Int) {
        selectionActive = false
        binding.toolBarView.visibility = View.VISIBLE
        binding.selectionView.visibility = View.GONE
        homeViewModel.foldersData.value = totalSelected
        if (shouldRefresh) {
            shouldRefresh = false
        }
    }

    var pendingNativeAd: NativeAd? = null
    @JvmField var exitNativeAd: NativeAd? = null
    override fun onBackPressed() {

        // All four checks read the fragment tagged FRAGMENT_OPENED; when it is one of these types,
        // the default back handling deals with it before any home-screen case below.
        if (
            supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value) is FolderVideosFragment
            || supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value) is PlaylistVideosFragment
            || supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value) is SearchFragment
            || supportFragmentManager.findFragmentByTag(EnumsString.FRAGMENT_OPENED.value) is EqualizerFragment
        ) {
            super.onBackPressed()
        } else if (binding.selectionView.visibility == View.VISIBLE)
            hideSelection(0)
        else if (binding.tabViewpager.currentItem == 1 || binding.tabViewpager.currentItem == 2)
            binding.tabViewpager.setCurrentItem(0, true)
        else if (exitNativeAd != null) {
            val sheetBinding = ExitNativeSheetBinding.inflate(layoutInflater)

            val bottomSheetDialog =
                BottomSheetDialog(this@HomeScreen, R.style.AppBottomSheetDialogExitTheme)
            bottomSheetDialog.setContentView(sheetBinding.root)
            sheetBinding.exitButton.setOnClickListener(DispatchClickListener(2, bottomSheetDialog, this))
            // Kept in a local so the dismiss listener still destroys this ad after the field is
            // cleared.
            val nativeAd: NativeAd = exitNativeAd!!
            bottomSheetDialog.setOnDismissListener { nativeAd.destroy() }
            // The sheet shows once; a later back press goes on to the checks below.
            exitNativeAd = null
            val dialogView: NativeAdView = sheetBinding.exitAd
            try {
                // Set up the ad's headline
                dialogView.headlineView = dialogView.findViewById(R.id.ad_headline)
                // Set up the ad's body text
                dialogView.bodyView = dialogView.findViewById(R.id.ad_body)
                // Set up the ad's call to action button
                dialogView.callToActionView = dialogView.findViewById(R.id.ad_call_to_action)
                // Set up the ad's app icon
                dialogView.iconView = dialogView.findViewById(R.id.ad_app_icon)

                // Populate the ad view with the ad content
                try {
                    if (nativeAd.icon != null) {
                        dialogView.iconView?.show()
                        (dialogView.iconView as ImageView).setImageDrawable(
                            nativeAd.icon?.drawable
                        )
                    } else {
                        dialogView.iconView?.hide()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                (dialogView.headlineView as TextView).text = nativeAd.headline
                if (nativeAd.body == null) {
                    // INVISIBLE rather than GONE keeps the missing body's space in the layout.
                    dialogView.bodyView?.visibility = View.INVISIBLE
                } else {
                    (dialogView.headlineView as TextView).post(AdViewLayoutRunnable(dialogView, 2))
                    (dialogView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    dialogView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    dialogView.callToActionView?.show()
                    (dialogView.callToActionView as TextView).text =
                        nativeAd.callToAction
                }

                // Associate the native ad with the native ad view
                dialogView.setNativeAd(nativeAd)
                dialogView.show()
            } catch (ex: Exception) {
                // On any failure the ad view is hidden, but the sheet below is still shown with
                // its exit button.
                ex.printStackTrace()
                dialogView.hide()
            }

            // Tapping the ad area closes the sheet and runs the default back handling at once,
            // skipping the rating and double-press steps.
            dialogView.setOnClickListener {
                bottomSheetDialog.dismiss()
                exitNativeAd = null
                super.onBackPressed()
            }
            bottomSheetDialog.show()
        }
        else if (!tinyDb.getBoolean(EnumsString.RATING_PREFERENCE.value)
            && RatingHelper.canAskForRating(this@HomeScreen)
        ) {
            showRatingDialog(HomeScreenAction(this@HomeScreen, 3))
        }
        else if (exitPressedOnce) {
            // Second press within the two-second window: default back handling runs.
            super.onBackPressed()
        } else {
            // First press sets the flag and shows the exit toast; the posted task clears the flag
            // after 2000 ms, so a slower second press starts the cycle again.
            exitPressedOnce = true
            val stringExitClick = resources.getString(R.string.exitClick)
            showToast(stringExitClick)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ exitPressedOnce = false }, 2000)
        }
    }

    var isAdShown = false

}
