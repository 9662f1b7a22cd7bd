/*
 * Runs a two-argument callback whose behaviour is fixed by kind. Kinds 0 and 1 read the arguments
 * as a sort type and an order and pass them to applySort. Kind 2 reads them as two consent flags
 * for the splash screen, and any other kind does nothing. applySort first saves both values in the
 * screen's tinyDb. It then either re-sorts the folder adapter's videos or passes the values to the
 * home screen's library view model. target must be the activity that matches kind, because each
 * branch casts it without a check.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import app.coordinator.ItemComparator
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.SplashActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import utils.AppUtils
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is chosen by [kind]: sorting on the folder and home
 * screens, storing the consent result on the splash screen, and several helper checks.
 */
class MixedCallback(val target: Any, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Branches on kind again: 0 selects the folder screen and every other kind selects the home
     * screen. From invoke, only kind 1 reaches the home screen.
     */
    fun applySort(sortType: Int, order: Int) {
        when (kind) {
            0 -> {
                val activity = target as FolderViewActivity

                // Both values are saved before any sorting, so the choice persists even if the
                // sort fails or sortType matches no branch.
                activity.tinyDb.putInt2(EnumsString.SORT_RESULT.value, sortType)
                activity.tinyDb.putInt2(EnumsString.ORDER_RESULT.value, order)

                val adapter = activity.folderViewAdapter

                val videos = adapter.videosList

                // Each of the four sort types pairs one comparator for BY_ASCENDING with another
                // for any other order value. For example, sortType 23 with BY_ASCENDING uses
                // ItemComparator(20), otherwise ItemComparator(24). A sortType outside 22 to 25
                // leaves the shown list unchanged.
                when (sortType) {
                    22 -> {
                        // sortedWith builds a new list and leaves videosList untouched. If a
                        // comparator breaks its contract, the sort can throw
                        // IllegalArgumentException; then refreshVideos is never called and only an
                        // error message appears.
                        try {
                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(19)
                            ) else videos.sortedWith(
                                ItemComparator(23)
                            )

                            val sortedList = ArrayList(sorted)

                            adapter.refreshVideos(sortedList)

                        } catch (e: IllegalArgumentException) {
                            Toast.makeText(
                                activity,
                                activity.resources?.getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    23 -> {
                        try {
                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(20)
                            ) else videos.sortedWith(
                                ItemComparator(24)
                            )

                            val sortedList = ArrayList(sorted)

                            adapter.refreshVideos(sortedList)

                        } catch (e: IllegalArgumentException) {
                            Toast.makeText(
                                activity,
                                activity.resources?.getString(R.string.somethingWentWrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                    24 -> {
                        try {
                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(21)
                            ) else videos.sortedWith(
                                ItemComparator(25)
                            )

                            val sortedList = ArrayList(sorted)

                            adapter.refreshVideos(sortedList)

                        } catch (e: IllegalArgumentException) {
                            // Unlike the first two branches, this one shows the message through
                            // AppUtils.showToast and skips it when resources is null.
                            val resources = activity.resources

                            if (resources != null) {
                                resources.getString(R.string.somethingWentWrong)?.let {
                                    AppUtils.showToast(activity, it)
                                }
                            }
                        }

                    }
                    25 -> {
                        try {
                            // The result is copied with addAll into an empty list instead of the
                            // ArrayList constructor, so the adapter gets the same elements.
                            val sortedList = arrayListOf<VideosInfo>()

                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(22)
                            ) else videos.sortedWith(
                                ItemComparator(26)
                            )

                            sortedList.addAll(sorted)

                            adapter.refreshVideos(sortedList)

                        } catch (e: IllegalArgumentException) {
                            val resources = activity.resources

                            if (resources != null) {
                                resources.getString(R.string.somethingWentWrong)?.let {
                                    AppUtils.showToast(activity, it)
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                Log.e("CHECK_VALUE", "Home Fragment Sorting: $sortType")

                Log.e("CHECK_VALUE", "Home Fragment Order: $order")

                // No list is sorted here; the values are only stored and handed to the library
                // view model.
                val home = target as HomeScreen

                home.tinyDb.putInt2(EnumsString.SORT_RESULT.value, sortType)

                home.tinyDb.putInt2(EnumsString.ORDER_RESULT.value, order)

                val libraryViewModel = home.libraryViewModel()

                // errorState takes the order before moveResult takes the sort type, so code
                // reacting to moveResult already sees the new order.
                libraryViewModel.errorState = order

                libraryViewModel.moveResult.value = sortType
            }

        }
    }

    /**
     * p1 and p2 are cast unchecked. A non-Number for kinds 0 and 1, or a non-Boolean for kind 2,
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                applySort((p1 as Number).toInt(), (p2 as Number).toInt())

                return Unit
            }
            1 -> {
                applySort((p1 as Number).toInt(), (p2 as Number).toInt())

                return Unit
            }
            2 -> {
                val gdprShown = p1 as Boolean
                val canRequestAds = p2 as Boolean

                // When gdprShown is false, neither flag is written, so earlier stored values stay
                // as they were.
                if (gdprShown) {
                    val activity = target as SplashActivity

                    activity.tinyDb.putBoolean2("isgdprShown", true)
                    // The ads view model is obtained before the consent result is stored.
                    activity.adManager
                    activity.tinyDb.putBoolean2("canRequestAds", canRequestAds)
                }

                val splash = target as SplashActivity

                // The continue button is set up on every kind 2 call, whether or not consent was
                // shown.
                splash.setupContinueButton()

                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
