/*
 * Checks that ItemComparator orders videos by their size strings as numbers, even for values above
 * Int.MAX_VALUE. 2147483648 and 3221225472 are both past 2147483647, so the expected order holds
 * only if sizes are compared as values wider than Int.
 */
package app.coordinator

import android.app.Application
import com.example.videoplayer.data.appDb.VideosInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemComparatorTest {
    @org.junit.After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    private fun video(title: String, size: String) =
        VideosInfo("/v/$title", "1", title, "", "", 1L, size, 0, "v", false, 0L, 0L, false, false)

    @Test
    fun sizeSortsHandleFilesOfTwoGibibytesAndMore() {
        val videos = listOf(video("big", "3221225472"), video("small", "1024"), video("mid", "2147483648"))
        @Suppress("UNCHECKED_CAST")
        fun sorted(mode: Int) = videos.sortedWith(ItemComparator(mode) as Comparator<VideosInfo>).map { it.videoTitle }
        // Mode 21 sorts by ascending size, 1024 < 2147483648 < 3221225472; mode 25 gives the
        // reverse.
        assertEquals(listOf("small", "mid", "big"), sorted(21))
        assertEquals(listOf("big", "mid", "small"), sorted(25))
    }
}
