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
import app.utils.AppUtils
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is chosen by [kind]: sorting on the folder and home
 * screens, storing the consent result on the splash screen, and several helper checks.
 */
class MixedCallback(val target: Any, val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Returns qualifier as soon as target's a gives a non-null result for any element, and stops
     * at that match. An empty list, or no match, gives null. Each element must be a jd.b_2, or the
     * cast throws.
     */
    fun filterByQualifier(qualifier: Any, receiver: List<*>): Any? {
        var any = false
        for (element in receiver) {
            val found = (target as pc.h_2).a(element as jd.b_2)
            if (found != null) {
                any = true
                break
            }
        }
        return if (any) qualifier else null
    }

    /**
     * Sort type and order are saved before any sorting, so the choice persists even when a sort
     * fails. Kind 0 works on FolderViewActivity, and every other kind on HomeScreen.
     */
    fun applySort(sortType: Int, order: Int) {
        when (kind) {
            0 -> {
                val activity = target as FolderViewActivity

                activity.tinyDb.putInt2(EnumsString.SORT_RESULT.value, sortType)
                activity.tinyDb.putInt2(EnumsString.ORDER_RESULT.value, order)

                val adapter = activity.folderViewAdapter

                val videos = adapter.videosList

                // The ascending comparator code is sortType - 3 and the descending one is sortType
                // + 1, e.g. 22 gives 19 or 23. Any other sortType is saved but leaves the list
                // unchanged.
                when (sortType) {
                    22 -> {
                        // sortedWith throws IllegalArgumentException when a comparator breaks its
                        // contract. Here that shows a toast and keeps the old order.
                        try {
                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(19)
                            ) else videos.sortedWith(
                                ItemComparator(23)
                            )

                            // sortedWith returns a new list, so videosList itself stays untouched
                            // and the adapter gets this copy.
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
                            // A null resources object shows no message at all.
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
                            // Unlike the other types, this one rewrites the adapter's own list in
                            // place.
                            val sortedList = arrayListOf<VideosInfo>()

                            val sorted: List<VideosInfo> = if (order == EnumsInt.BY_ASCENDING.value) videos.sortedWith(
                                ItemComparator(22)
                            ) else videos.sortedWith(
                                ItemComparator(26)
                            )

                            sortedList.addAll(sorted)

                            // sorted is a separate list, so clearing videos does not empty it.
                            videos.clear()

                            videos.addAll(sortedList)

                            // The list changed in place, so every row is redrawn.
                            adapter.notifyDataSetChanged()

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

                val home = target as HomeScreen

                home.tinyDb.putInt2(EnumsString.SORT_RESULT.value, sortType)

                home.tinyDb.putInt2(EnumsString.ORDER_RESULT.value, order)

                // The order is set before moveResult changes, so anything reacting to moveResult
                // sees the matching order.
                val libraryViewModel = home.libraryViewModel()

                libraryViewModel.errorState = order

                libraryViewModel.moveResult.value = sortType
            }

        }
    }

    /**
     * Maps "kotlin/<name>" to the descriptor form "L<name>;". For example ("Any",
     * "java/lang/Object") stores "kotlin/Any" -> "Ljava/lang/Object;". A repeated name overwrites
     * the earlier entry.
     */
    fun isObservable(kotlinSimpleName: String, javaInternalName: String) {
        @Suppress("UNCHECKED_CAST")
        val map = target as MutableMap<String, String>

        val key = "kotlin/$kotlinSimpleName"

        val value = "L$javaInternalName;"

        map[key] = value
    }

    fun keepClass(receiver: oc.j_2, javaConstructor: oc.j_2): Boolean {
        // True only when nd.i_2.h returns exactly 1.
        return nd.i_2.h(receiver, javaConstructor.b(target as yd.r0_2)) == 1
    }

    /**
     * Kinds 0 and 1 both call applySort, which picks the folder screen for 0 and the home screen
     * for 1.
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
                // Both arguments must be non-null Booleans, or the casts throw.
                val gdprShown = p1 as Boolean
                val canRequestAds = p2 as Boolean

                // Both flags are stored only when the dialog was shown, but the continue button is
                // set up either way.
                if (gdprShown) {
                    val activity = target as SplashActivity

                    activity.tinyDb.putBoolean2("isgdprShown", true)
                    // The ads view model is obtained before the consent result is stored.
                    activity.adManager
                    activity.tinyDb.putBoolean2("canRequestAds", canRequestAds)
                }

                val splash = target as SplashActivity

                splash.setupContinueButton()

                return Unit
            }
            3 -> {
                // The argument order is reversed here: p1 is the list and p2 the qualifier. A null
                // p2 throws.
                return filterByQualifier(p2!!, p1 as List<*>)
            }
            4 -> {
                return keepClass(p1 as oc.j_2, p2 as oc.j_2)
            }
            5 -> {
                isObservable(p1 as String, p2 as String)

                return Unit
            }
            6 -> {
                val first = p1 as oc.k_2
                val second = p2 as oc.k_2
                val pair = target as nd.a_2

                // Order matters: first must equal b and second must equal c.
                return first == (pair.b as oc.a_2) && second == (pair.c as oc.a_2)
            }

            else -> {
                // This runs once per context element while folding over the context. A match adds
                // one to count. A mismatch returns Int.MIN_VALUE, which stays far below any real
                // count.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element

                val key = element.key

                val collectElement = (target as oe.r_2).b[key]

                // For this key, the check walks up the job's parents instead of comparing
                // identity.
                if (key === a9.e_2.g) {
                    val collectJob = collectElement as Job?
                    // Walks up through scope coroutines until the collecting job or another job is reached.
                    var parentJob = element as Job?
                    while (true) {
                        // Reaching the top gives null, which passes only when collectJob is null
                        // too.
                        if (parentJob == null) {
                            parentJob = null
                            break
                        }
                        // The walk stops at collectJob or at the first job that is not a pe.z_2.
                        if (parentJob === collectJob || parentJob !is pe.z_2) {
                            break
                        }
                        parentJob = parentJob.parent
                    }
                    if (parentJob !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    } else {
                        // A null collectJob means no element under this key, so nothing is
                        // counted.
                        return if (collectJob != null) count + 1 else count
                    }
                }
                // Elements are compared by identity, not equals.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
