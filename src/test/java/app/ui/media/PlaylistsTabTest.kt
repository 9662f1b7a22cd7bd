/*
 * Covers the playlists tab and the screens it leads to, on Robolectric's paused looper. Each test
 * starts from a Room library of three videos and a home screen already set up. Helpers switch the
 * pager to the tab, lay out rows, type into the create or rename dialog, tap sheet options by
 * their text and read playlist contents from the database on an executor. Playlists are filled
 * either through the screens or directly through the PlaylistRepository taken from Koin. Results
 * are checked in the tab's adapter, the database, started intents and the latest toast.
 */
package app.ui.media

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.data.videos.PlaylistRepository
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.PlaylistTitles
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.others.services.BackgroundPlayServiceVp
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.MultipleSelectionItemForPlaylistActivity
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors

/** The Playlists tab (its dialogs, the playlist sheet, the add-videos screen), a playlist's screen and the search screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationClass::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlaylistsTabTest {
    private lateinit var db: AppDb
    private lateinit var home: HomeScreen

    /**
     * Every video has size 2048 and sits in Movies or Camera.
     */
    private fun video(folder: String, name: String) = VideosInfo("/sdcard/$folder/$name", name.hashCode().toString(), name, "a", "b", 1000L, "2048", 100, folder, false, 0L, 0L, false, false, 0L)
    /**
     * Two Movies titles that differ in case and one Camera title, in this order, so the searches
     * below must ignore case to find both beach videos.
     */
    private val library = listOf(video("Movies", "Beach day.mp4"), video("Movies", "beach night.mp4"), video("Camera", "city.mp4"))

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as ApplicationClass
        db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        val dao = db.dao
        Executors.newSingleThreadExecutor().submit {
            library.forEach { dao.insertVideo(it) }
        }.get()
        // Home is built once per test, only after the rows are in.
        home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
    }

    @After
    fun tearDown() {
        stopKoin(); db.close()
    }

    private fun idle() {
        // real time for the background work, and the main looper's clock for its delayed posts
        repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
    }

    private fun tab(): PlaylistsFragment {
        // Page 2 is the playlists tab; the idle lets it attach and load.
        home.binding.tabViewpager.currentItem = 2
        idle()
        return home.supportFragmentManager.fragments.filterIsInstance<PlaylistsFragment>().first()
    }

    private fun RecyclerView.row(position: Int): View {
        // Laid out 5000 px tall so that every row used here is bound.
        measure(0, 0); layout(0, 0, 1000, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The tab's playlist rows (after "add playlist" and "recently added") as name:count. */
    private fun rows(tab: PlaylistsFragment) =
        tab.playlistAdapter.dataList.drop(2).map { (it as PlaylistInfo).playlistName + ":" + it.playlistTotalVideosDescription }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Types [name] in the open create/rename dialog and confirms. */
    private fun answer(name: String) {
        dialog().findViewById<EditText>(R.id.editText).setText(name)
        dialog().findViewById<TextView>(R.id.btn2).performClick()
        idle()
    }

    /** Taps the option of the open playlist sheet that shows [text]. */
    private fun option(text: Int) {
        // Searches the dialog's view tree depth first for the TextView whose text equals the
        // string resource, returning the first match or null.
        fun find(v: View): View? = if (v is TextView && v.text == home.getString(text)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // !! fails the test if the sheet has no such option.
        find(dialog().window!!.decorView)!!.performClick()
        idle()
    }

    /** Opens the sheet of the playlist in tab row [position]. */
    private fun sheet(tab: PlaylistsFragment, position: Int) {
        tab.binding.playlistRecycler.row(position).findViewById<View>(R.id.optionButton).performClick()
        idle()
    }

    private fun repository() = org.koin.java.KoinJavaComponent.get<PlaylistRepository>(PlaylistRepository::class.java)

    /**
     * Room refuses main-thread queries, so the read runs on an executor and get() waits; titles
     * are sorted for comparison.
     */
    private fun inPlaylist(name: String) = Executors.newSingleThreadExecutor().submit<List<String>> {
        db.dao.getPlaylistVideos(name).map { (it as VideosInfo).videoTitle }.sorted()
    }.get()

    /** Puts the videos titled [titles] in the playlist [name] and opens its screen, as its row in the tab does. */
    private fun playlistScreen(name: String, vararg titles: String): FolderViewActivity {
        // A name not used yet gets a new playlist, as renamingAPlaylistOntoATakenNameLeavesBoth
        // also relies on.
        library.filter { it.videoTitle in titles }.forEach { repository().addToPlaylist(it, name) }
        idle()
        // The type playlists and the name are the extras the tab's row puts in its intent, as
        // playlistIsRenamedAndDeletedFromItsSheet checks.
        val intent = android.content.Intent(home, FolderViewActivity::class.java).putExtra("type", "playlists").putExtra("name", name)
        return Robolectric.buildActivity(FolderViewActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * single() fails the test unless exactly one add-videos screen is open.
     */
    private fun addVideosScreen() = home.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()

    @Test
    fun twoPlaylistsCreatedAndFilledShowTheirCounts() {
        val tab = tab()
        // Row 0 is the add-playlist row, and a tap on it opens the name dialog.
        tab.binding.playlistRecycler.row(0).performClick()
        answer("Trips")
        tab.binding.playlistRecycler.row(0).performClick()
        answer("Home")
        // Home comes before Trips even though it was made second.
        assertEquals(listOf("Home:0", "Trips:0"), rows(tab))
        // Trips: select all three on the add-videos screen, confirm
        sheet(tab, 3)
        option(R.string.addVideosToPlaylist)
        var screen = addVideosScreen()
        assertEquals(3, screen.rowAdapter.itemCount)
        // selectAllBtn and then selectAllText, in this order, add all three videos.
        screen.binding.selectAllBtn.performClick()
        screen.binding.selectAllText.performClick()
        idle()
        // Home: search "city", tap the one row left, confirm
        sheet(tab, 2)
        option(R.string.addVideosToPlaylist)
        screen = addVideosScreen()
        // Upper-case CIT still finds city.mp4, leaving one row.
        screen.binding.searchView.setQuery("CIT", false)
        assertEquals(1, screen.rowAdapter.itemCount)
        screen.binding.videosRecycler.row(0).performClick()
        screen.binding.selectAllText.performClick()
        idle()
        assertEquals(listOf("Home:1", "Trips:3"), rows(tab))
        // The add-videos screen removes itself once it has added.
        assertTrue(home.supportFragmentManager.fragments.none { it is AddToPlaylistFragment })
        // adding videos the playlist already holds adds none twice
        sheet(tab, 3)
        option(R.string.addVideosToPlaylist)
        addVideosScreen().binding.selectAllBtn.performClick()
        addVideosScreen().binding.selectAllText.performClick()
        idle()
        // Still 3: the videos already in Trips are not added twice.
        assertEquals(listOf("Home:1", "Trips:3"), rows(tab))
        // a taken name is refused with the message
        tab.binding.playlistRecycler.row(0).performClick()
        answer("Trips")
        // The refusal leaves both rows as they were.
        assertEquals(home.getString(R.string.playlistAlreadyAvailable), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Home:1", "Trips:3"), rows(tab))
        // background play starts the player service on the playlist's first video
        sheet(tab, 3)
        option(R.string.backgroundPlay)
        // Background play starts a service, not an activity; its intent carries the playlist name
        // and a VideosInfo.
        val service = shadowOf(home).nextStartedService
        assertEquals(BackgroundPlayServiceVp::class.java.name, service.component!!.className)
        assertEquals("Trips", service.getStringExtra("typeName"))
        assertTrue(service.getSerializableExtra("videoObjectToPlayed") is VideosInfo)
    }

    @Test
    fun playlistIsRenamedAndDeletedFromItsSheet() {
        val appDb = org.koin.java.KoinJavaComponent.get<AppDb>(AppDb::class.java)
        // Trips is written through insertAdapterB in a transaction off the main thread, so the tab
        // shows it with 0 videos.
        Executors.newSingleThreadExecutor().submit { appDb.runInTransaction { appDb.dao.insertAdapterB.insert(PlaylistTitles("Trips")) } }.get()
        val tab = tab()
        assertEquals(listOf("Trips:0"), rows(tab))
        // rows 1 and 2 open "recently added" and the playlist on the folder screen
        tab.binding.playlistRecycler.row(1).performClick()
        assertEquals("recentlyAdded", shadowOf(home).nextStartedActivity.getStringExtra("type"))
        tab.binding.playlistRecycler.row(2).performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(FolderViewActivity::class.java.name, open.component!!.className)
        assertEquals(listOf("playlists", "Trips"), listOf(open.getStringExtra("type"), open.getStringExtra("name")))
        sheet(tab, 2)
        option(R.string.rename)
        // The rename dialog opens filled with the current name.
        assertEquals("Trips", dialog().findViewById<EditText>(R.id.editText).text.toString())
        answer("Holiday")
        assertEquals(listOf("Holiday:0"), rows(tab))
        sheet(tab, 2)
        option(R.string.delete)
        // btn2 confirms the delete dialog.
        dialog().findViewById<TextView>(R.id.btn2).performClick()
        idle()
        assertEquals(listOf<String>(), rows(tab))
    }

    @Test
    fun renamingAPlaylistOntoATakenNameLeavesBoth() {
        // Errors thrown on other threads would not fail the test, so they are collected and
        // asserted empty, and the old handler is put back in finally.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            // Extra gets city.mp4 and Road trip gets Beach day.mp4. Row 2 is renamed to the name
            // the other playlist already has, and the rename must leave both playlists intact.
            repository().addToPlaylist(library[2], "Extra")
            repository().addToPlaylist(library[0], "Road trip")
            val tab = tab()
            sheet(tab, 2)
            option(R.string.rename)
            answer("Road trip")
            assertEquals(listOf("Extra:1", "Road trip:1"), rows(tab))
            assertEquals(listOf<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun addVideosScreenMarksTheSelectedVideosAfterASearch() {
        val tab = tab()
        tab.binding.playlistRecycler.row(0).performClick()
        answer("Trips")
        sheet(tab, 2)
        option(R.string.addVideosToPlaylist)
        val screen = addVideosScreen()
        // In the unfiltered list row 2 is city.mp4, and tapping it selects it.
        screen.binding.videosRecycler.row(2).performClick()
        // city.mp4, chosen, is the one row found: a tap takes it out again
        screen.binding.searchView.setQuery("CIT", false)
        // The selection survives the search, so a tap on the single found row deselects city.mp4.
        screen.binding.videosRecycler.row(0).performClick()
        screen.binding.searchView.setQuery("DAY", false)
        // DAY finds only Beach day.mp4, which is selected and then added alone.
        screen.binding.videosRecycler.row(0).performClick()
        screen.binding.selectAllText.performClick()
        idle()
        assertEquals(listOf("Beach day.mp4"), inPlaylist("Trips"))
    }

    @Test
    fun emptyNameMakesAPlaylistUnderAGeneratedName() {
        val tab = tab()
        tab.binding.playlistRecycler.row(0).performClick()
        answer("  ")
        // A blank name still makes one playlist, named Playlist, then 8 digits, an underscore and
        // 6 digits; the first argument shows the rows if the check fails.
        assertTrue(rows(tab).toString(), rows(tab).single().matches(Regex("Playlist \\d{8}_\\d{6}:0")))
    }

    @Test
    fun searchListsMatchingTitlesAndATapPlaysTheVideo() {
        home.binding.searchButton.performClick()
        idle()
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // BEACH finds both beach titles whatever their case, in library order.
        search.binding.searchView.setQuery("BEACH", false)
        val found = search.searchRowAdapter.dataList.map { (it as VideosInfo).videoTitle }
        assertEquals(listOf("Beach day.mp4", "beach night.mp4"), found)
        // a found row shows no watched progress
        val first = search.binding.searchedRecyclerview.row(0)
        // The progress bar and progress text are hidden in search rows.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.progressBar, R.id.progressText).map { first.findViewById<View>(it).visibility })
        search.binding.searchedRecyclerview.row(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PlayerActivityVp::class.java.name, intent.component!!.className)
        // The tapped row's VideosInfo travels in the intent as a Serializable.
        assertEquals("beach night.mp4", (intent.getSerializableExtra("videoObjectToPlayed") as VideosInfo).videoTitle)
        // back closes the search screen
        search.binding.backBtn.performClick()
        idle()
        assertTrue(home.supportFragmentManager.fragments.none { it is SearchFragment })
    }

    @Test
    fun playlistScreenRemovesTheVideoOfARowsSheet() {
        val screen = playlistScreen("Trips", "city.mp4", "Beach day.mp4")
        // The row is found by title, since the screen's order is not checked here.
        val index = screen.allVideos.indexOfFirst { it.videoTitle == "city.mp4" }
        screen.binding.videosRecycler.row(index).findViewById<View>(R.id.optionButton).performClick()
        idle()
        dialog().findViewById<View>(R.id.removeFromPlaylistText).performClick()
        idle()
        assertEquals(listOf("Beach day.mp4"), inPlaylist("Trips"))
        assertEquals(listOf("Beach day.mp4"), screen.allVideos.map { it.videoTitle })
    }

    @Test
    fun playlistScreenRemovesTheSelectionFromTheBottomBar() {
        val screen = playlistScreen("Trips", "city.mp4", "Beach day.mp4")
        // A long press on row 0 starts the selection and a tap on row 1 adds it, so both videos
        // are removed.
        screen.binding.videosRecycler.row(0).performLongClick()
        screen.binding.videosRecycler.row(1).performClick()
        idle()
        screen.binding.bottomNavigationView.menu.performIdentifierAction(R.id.removeFromPlaylistBtn, 0)
        idle()
        assertEquals(listOf<String>(), inPlaylist("Trips"))
        // the selection ends: the toolbar is back, the bottom bar gone
        assertEquals(View.GONE, screen.binding.selectionView.visibility)
        assertEquals(View.GONE, screen.binding.bottomNavigationView.visibility)
    }

    @Test
    fun addVideosScreenOfAPlaylistClosesAfterAddingAndOnBack() {
        val screen = playlistScreen("Trips")
        // Each call taps the add button, takes the activity intent it started and builds that
        // activity for real.
        fun open(): MultipleSelectionItemForPlaylistActivity {
            screen.binding.addItemToPlaylist.performClick()
            idle()
            val intent = shadowOf(screen).nextStartedActivity
            return Robolectric.buildActivity(MultipleSelectionItemForPlaylistActivity::class.java, intent).setup().get().also { idle() }
        }
        fun fragment(activity: MultipleSelectionItemForPlaylistActivity) =
            activity.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistFragment>().single()
        val adder = open()
        assertFalse(adder.isFinishing)
        fragment(adder).binding.selectAllBtn.performClick()
        fragment(adder).binding.selectAllText.performClick()
        idle()
        // isFinishing shows that the add screen closed itself after adding.
        assertTrue(adder.isFinishing)
        assertEquals(3, inPlaylist("Trips").size)
        // The open playlist screen has reloaded and now holds all three.
        assertEquals(3, screen.allVideos.size)
        // its back icon closes it too
        val again = open()
        fragment(again).binding.backIcon.performClick()
        idle()
        assertTrue(again.isFinishing)
    }
}
