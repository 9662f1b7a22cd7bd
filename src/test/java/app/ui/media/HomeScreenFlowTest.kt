/*
 * Checks the home screen's first listings against a Room library written in setUp. The folders tab
 * must group the three videos into Camera and Movies with their counts and open the folder screen
 * on a tap. The videos tab must list every title and sort them again by size through the sort
 * callback. The folder screen for Movies must list its two videos. Tests run on the paused main
 * looper, which idle drains while giving background work real time.
 */
package app.ui.media

import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.data.videos.PlaylistRepository
import com.example.videoplayer.data.appDb.AppDb
import app.ui.SharedPrefsStore
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.HomeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationClass::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeScreenFlowTest {
    private lateinit var db: AppDb

    /**
     * The size is a string. a.mp4's 9000000000 is larger than Int.MAX_VALUE, and the ascending
     * size sort must still put it last, after 300 and 20.
     */
    private fun video(folder: String, name: String, size: String) = VideosInfo("/sdcard/$folder/$name", name.hashCode().toString(), name, "a", "b", 1000L, size, 100, folder, false, 0L, 0L, false, false, 0L)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as ApplicationClass
        db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        val dao = db.dao
        // Inserts on an executor because Room refuses the main thread; get() waits, so the rows
        // exist before any screen loads.
        Executors.newSingleThreadExecutor().submit {
            dao.insertVideo(video("Movies", "b.mp4", "300"))
            dao.insertVideo(video("Movies", "a.mp4", "9000000000"))
            dao.insertVideo(video("Camera", "c.mp4", "20"))
        }.get()
    }

    @After
    fun tearDown() {
        // Stops Koin before closing the database so each test builds both fresh.
        stopKoin(); db.close()
    }

    private fun idle() {
        // Twenty rounds of a 30 ms sleep and a looper drain let background loads post their
        // results and run them.
        repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun foldersTabListsFoldersWithCounts() {
        val controller = Robolectric.buildActivity(HomeScreen::class.java).setup()
        val home = controller.get()
        idle()
        // The pager adapter holds three tabs.
        assertEquals(3, home.binding.tabViewpager.adapter!!.count)
        val folders = home.supportFragmentManager.fragments.filterIsInstance<FoldersFragment>().first()
        idle()
        // Folder and count are joined and sorted, so the list's order does not matter: Movies
        // holds 2 videos and Camera 1.
        val names = folders.folderItems.map { it.folderName + ":" + it.totalVideos }.sorted()
        assertEquals(listOf("Camera:1", "Movies:2"), names)
        // tapping a folder opens the folder screen
        val rv = folders.binding.recyclerView
        // Lays the list out so the holder for position 0 exists.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The folder screen is started for a result, so it appears in
        // nextStartedActivityForResult.
        val next = shadowOf(home).nextStartedActivityForResult
        assertEquals(FolderViewActivity::class.java.name, next.intent.component!!.className)
    }

    @Test
    fun videosTabListsAndSorts() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        val videos = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().first()
        idle()
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), videos.videosAdapter.videosList.map { (it as VideosInfo).videoTitle })
        // sort by size, ascending
        app.listeners.MixedCallback(home, 1).invoke(com.example.videoplayer.others.enums.EnumsInt.BY_SIZE.value, com.example.videoplayer.others.enums.EnumsInt.BY_ASCENDING.value)
        idle()
        // Ascending by size: c.mp4 (20), b.mp4 (300), a.mp4 (9000000000).
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), videos.videosAdapter.videosList.map { (it as VideosInfo).videoTitle })
    }

    @Test
    fun folderScreenListsTheFolderVideos() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FolderViewActivity::class.java)
            .putExtra("type", "folders").putExtra("name", "Movies")
        val screen = Robolectric.buildActivity(FolderViewActivity::class.java, intent).setup().get()
        idle()
        // Sorted because only which videos appear is checked; Camera's c.mp4 must not be among
        // them.
        assertEquals(listOf("a.mp4", "b.mp4"), screen.allVideos.map { it.videoTitle }.sorted())
    }
}
