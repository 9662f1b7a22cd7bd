/*
 * Routes clicks from the home screen's controls by the action code given at construction, so one
 * listener class serves several buttons. Each branch reads and writes state on the HomeScreen it
 * holds: its binding views, tinyDb settings, the selectionActive flag and the view model. Code 1
 * builds an options popup whose buttons get FoldersFragment listeners sharing that popup. Code 3
 * flips the stored layout between linear and grid, code 4 toggles selection mode and code 5 opens
 * search. Any code outside 0 to 5 falls through to HomeAdCallback with code 4.
 */
package app.listeners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.databinding.OptionsBinding
import app.ui.media.SearchFragment
import com.bumptech.glide.Glide
import utils.applyPopupStyle
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.HomeScreen
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

/**
 * action is fixed per instance by whoever attaches the listener and is matched against the when
 * branches on every click.
 */
class HomeScreenClickListener(val homeScreen: HomeScreen, val action: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> homeScreen.hideSelection(0)
            1 -> {
                try {

                    // A new popup is built on each click, so repeated taps create separate windows
                    // rather than reusing one.
                    val popupView = PopupWindow(homeScreen)
                    val inflater =
                        homeScreen.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val optionsBinding = OptionsBinding.inflate(inflater)
                    popupView.isFocusable = true
                    popupView.contentView = optionsBinding.root
                    // A bitmap from createBitmap with ARGB_8888 starts fully transparent, so this
                    // gives the popup a non-null background without drawing anything visible.
                    popupView.setBackgroundDrawable(
                        BitmapDrawable(
                            homeScreen.resources,
                            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                        )
                    )
                    // Anchored below the clicked view. Showing it before the entries are wired is
                    // harmless because taps on them are only handled after this onClick returns on
                    // the main thread.
                    popupView.showAsDropDown(view)
                    popupView.applyPopupStyle()

                    // currentItem is the page shown in overlayView. On page 2 the select entry and
                    // its image are hidden, and every other entry stays.
                    val position = homeScreen.binding.overlayView.currentItem
                    val selectButton = optionsBinding.selectBtn
                    try {
                        if (position == 2) {
                            selectButton.visibility = View.GONE
                            optionsBinding.selectImage.visibility = View.GONE
                        }
                        // Each entry's listener receives the same popup along with a code from 0
                        // to 3 that tells the entries apart. The settings entry uses the
                        // two-argument constructor, with the argument order swapped.
                        selectButton.setOnClickListener(
                            FoldersFragment(homeScreen, popupView, 0)
                        )
                        optionsBinding.networkStreamButton.setOnClickListener(
                            FoldersFragment(homeScreen, popupView, 1)
                        )
                        optionsBinding.equalizerButton.setOnClickListener(
                            FoldersFragment(homeScreen, popupView, 2)
                        )
                        optionsBinding.removeAdsButton.setOnClickListener(
                            FoldersFragment(homeScreen, popupView, 3)
                        )
                        optionsBinding.settingsButton.setOnClickListener(
                            FoldersFragment(popupView, homeScreen)
                        )
                    } catch (e: Exception) {
                        // An error while wiring the entries is logged, and the popup stays open
                        // with whatever listeners were set before it.
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    // This outer catch covers inflating and showing the popup; a failure there is
                    // logged and the click does nothing further.
                    e.printStackTrace()
                }
            }
            // Opens the sorting dialog prefilled with the sort field and order stored in tinyDb,
            // with MixedCallback code 1 passed as its callback.
            2 -> app.ui.DialogHelper.showSortingDialog(
                homeScreen,
                homeScreen.getString(R.string.cancel),
                homeScreen.getString(R.string.ok),
                homeScreen.tinyDb.getSortOrder(EnumsString.SORT_RESULT.value, false),
                homeScreen.tinyDb.getSortOrder(EnumsString.ORDER_RESULT.value, true),
                MixedCallback(homeScreen, 1)
            )
            3 -> {
                // Acts only while a video fragment exists. It first leaves selection mode by
                // clearing the flag, showing topView and hiding selectionView.
                if (homeScreen.videoFragment != null) {
                    homeScreen.selectionActive = false
                    homeScreen.binding.topView.visibility = View.VISIBLE
                    homeScreen.binding.selectionView.visibility = View.GONE
                    // The stored layout type is flipped: linear becomes grid, and any other value
                    // becomes linear. The icon loaded into bufferingView and the switchLayout call
                    // both follow the new value, so tinyDb and the list stay in step.
                    if (homeScreen.tinyDb.getInt(EnumsString.LAYOUT_TYPE.value) == EnumsInt.LINEAR_LAYOUT.value) {

                        homeScreen.tinyDb.putInt2(EnumsString.LAYOUT_TYPE.value, EnumsInt.GRID_LAYOUT.value)
                        Glide.with(homeScreen)
                            .load(R.drawable.ic_linear_type_icon)
                            .into(homeScreen.binding.bufferingView)

                        homeScreen.videoFragment!!.switchLayout(EnumsInt.GRID_LAYOUT.value)
                    } else {

                        homeScreen.tinyDb.putInt2(EnumsString.LAYOUT_TYPE.value, EnumsInt.LINEAR_LAYOUT.value)
                        Glide.with(homeScreen)
                            .load(R.drawable.options_icon_2)
                            .into(homeScreen.binding.bufferingView)

                        homeScreen.videoFragment!!.switchLayout(EnumsInt.LINEAR_LAYOUT.value)
                    }
                }
            }
            4 -> {
                // selectionActive decides which way the toggle goes. Entering shows the tick icon
                // and sets the view model flag for the current page to true; only pages 0 and 1
                // have such a flag.
                if (!homeScreen.selectionActive) {

                    homeScreen.selectionActive = true
                    Glide.with(homeScreen)
                        .load(R.drawable.blue_selected_tick)
                        .into(homeScreen.binding.iconView)
                    when (homeScreen.binding.overlayView.currentItem) {
                        0 -> homeScreen.homeViewModel.playlistData.value = true
                        1 -> homeScreen.homeViewModel.videoListData.value = true
                    }
                } else {

                    homeScreen.selectionActive = false
                    // Leaving selection resets the label to a zero count, "0" followed by the
                    // selected string, before setting the same page flag to false.
                    val text = "0${homeScreen.resources.getString(R.string.selected)}"
                    homeScreen.binding.labelText.text = text
                    Glide.with(homeScreen)
                        .load(R.drawable.square_dark_gray)
                        .into(homeScreen.binding.iconView)
                    when (homeScreen.binding.overlayView.currentItem) {
                        0 -> homeScreen.homeViewModel.playlistData.value = false
                        1 -> homeScreen.homeViewModel.videoListData.value = false
                    }
                }
            }
            5 -> {
                val fragment = SearchFragment()
                val transaction = homeScreen.supportFragmentManager.beginTransaction()
                // SearchFragment replaces whatever is in the loadingView container and is tagged
                // with FRAGMENT_OPENED. addToBackStack lets back navigation undo the replace.
                transaction.replace(homeScreen.binding.loadingView.id, fragment, EnumsString.FRAGMENT_OPENED.value)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> HomeAdCallback(homeScreen, 4).invoke(homeScreen.recentVideo.value)
        }
    }
}
