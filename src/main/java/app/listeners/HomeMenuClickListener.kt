/*
 * Click handler for entries of a home-screen popup menu, where the type code picks the action and
 * each branch dismisses the popup. Code 0 leaves selection mode and sets the view model's add or
 * delete result, depending on the current pager page. Code 1 opens a network-URL dialog, and code
 * 2 slides an equalizer fragment into the search container. Code 3 shows a work-in-progress alert,
 * and any other code opens settings.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.viewpager.widget.ViewPager
import app.ui.media.EqualizerFragment
import com.bumptech.glide.Glide
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.SettingsActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R

class HomeMenuClickListener constructor(
    private val screen: HomeScreen,
    private val popupWindow: PopupWindow,
    private val type: Int
) : View.OnClickListener {
    /**
     * This constructor takes its arguments in swapped order and fixes the code at 4, which falls
     * into the else branch and opens settings.
     */
    constructor(popupWindow: PopupWindow, screen: HomeScreen) : this(screen, popupWindow, 4)

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The label shows a zero count by prefixing "0" to the localized selected string,
                // matching the cleared selection.
                screen.binding.labelText.text =
                    "0${screen.resources.getString(R.string.selected)}"
                screen.selectionActive = false
                Glide.with(screen)
                    .load(R.drawable.square_dark_gray)
                    .into(screen.binding.iconView)
                screen.shouldRefresh = true
                // Only pages 0 and 1 set a flag; on any other page, neither result changes.
                when ((screen.binding.overlayView as ViewPager).currentItem) {
                    0 -> screen.homeViewModel.addResult.value = true
                    1 -> screen.homeViewModel.deleteResult.value = true
                }
                popupWindow.dismiss()
            }
            1 -> {
                // The dialog's outcome is passed to HomeAdCallback with code 2.
                screen.dataManager.value.networkCredentialsDialog(
                    screen,
                    screen.resources.getString(R.string.enterNetworkURL),
                    screen.resources.getString(R.string.pleaseEnterNetworkURL),
                    screen.resources.getString(R.string.enterNetworkURLHint),
                    screen.resources.getString(R.string.networkURLErrorText),
                    screen.resources.getString(R.string.cancel),
                    screen.resources.getString(R.string.ok),
                    HomeAdCallback(screen, 2)
                )
                popupWindow.dismiss()
            }
            2 -> {
                val equalizerFragment = EqualizerFragment()
                equalizerFragment.setArguments(Bundle())
                val fragmentTransaction =
                    screen.supportFragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(
                    R.anim.slide_up,
                    R.anim.nothing_transition
                )
                // The container id is read from the view found by searchFrameContainer. That view
                // must be in the current layout, or reading id on the null result throws.
                fragmentTransaction.replace(
                    screen.findViewById<FrameLayout>(R.id.searchFrameContainer).id,
                    equalizerFragment,
                    EnumsString.FRAGMENT_OPENED.value
                )
                // Adding to the back stack lets Back pop the equalizer and restore what the
                // container showed before.
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()
                popupWindow.dismiss()
            }
            3 -> {
                // The confirm callback is an empty lambda, so the alert only informs.
                app.ui.DialogHelper.showCancelableAlertDialog(
                    screen.dataManager.value, screen,
                    screen.resources.getString(R.string.workInProgress),
                    screen.resources.getString(R.string.workInProgressSub),
                    screen.resources.getString(R.string.cancel),
                    screen.resources.getString(R.string.ok),
                    { }
                )
                popupWindow.dismiss()
            }
            else -> {
                popupWindow.dismiss()
                // The extra is removed from the home screen's own intent, so later reads of
                // getIntent() no longer find it.
                screen.getIntent().removeExtra("isSettingsOpen")
                screen.startActivity(
                    Intent(
                        screen,
                        SettingsActivity::class.java
                    )
                )
            }
        }
    }
}
