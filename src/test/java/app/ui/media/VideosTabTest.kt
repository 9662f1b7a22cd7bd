/*
 * Drives the home screen's videos tab under Robolectric with the main looper paused, against a
 * Room database seeded with three videos whose files are written under the app's files directory.
 * setUp writes the rows off the main thread, builds HomeScreen and finds its VideosFragment. Tests
 * then act through real views (rows, option sheets, dialogs, the bottom menu) and read back the
 * adapter's list, the fragment's selection and the database. Database and UI work finish on other
 * threads and post back, so each step is followed by idle() or until(), which sleep and then drain
 * the main looper. The delete tests register DeleteRequestMediaStore under the MediaStore
 * authority and answer the confirmation through the activity result registry.
 */
package app.ui.media

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.MediaStore
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.PlaybackState
import androidx.room.Room
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.views.activities.HomeScreen
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** MediaStore as the delete needs it: a file's row by its path, and a delete request to confirm. */
class DeleteRequestMediaStore : ContentProvider() {
    /**
     * Maps a file path to the id that query reports for it; a path not in the map yields an empty
     * cursor.
     */
    val ids = HashMap<String, Long>()
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { ids[args!![0]]?.let { addRow(arrayOf(it, args[0])) } }
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        // Answers any method with a PendingIntent under "result" whose intent action is the method
        // name; the tests then dispatch the activity result themselves.
        putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Reports no rows deleted and touches no file; the tests check the app's own list and database
     * instead.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The videos tab of the home screen: sort by name, the per-video options and the selection's playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationClass::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VideosTabTest {
    private val app = RuntimeEnvironment.getApplication() as ApplicationClass
    private lateinit var db: AppDb
    private lateinit var home: HomeScreen
    private lateinit var tab: VideosFragment

    /**
     * Writes a real file holding its own name, so the path exists on disk. The 65_000L is shown as
     * length 01:05 (65 s) and a size of "2048" as 2.0 KB in the details test.
     */
    private fun video(name: String, id: Int, size: String, date: Int) = VideosInfo(
        File(app.filesDir, "Movies/$name").apply { parentFile!!.mkdirs(); writeText(name) }.path,
        "$id", name, "a", "b", 65_000L, size, date, "Movies", false, 0L, 0L, false, false, 0L)

    @Before
    fun setUp() {
        // Rows must be in the database named VideoPlayerDB before HomeScreen is built, so the
        // tab's first load finds all three videos.
        db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        // Room rejects queries on the main thread by default, and the test thread is the main
        // looper's thread; get() waits for the inserts and rethrows any failure.
        Executors.newSingleThreadExecutor().submit {
            db.dao.insertVideo(video("b.mp4", 2, "300", 1_000))
            db.dao.insertVideo(video("a.mp4", 1, "2048", 1_700_000_000))
            db.dao.insertVideo(video("c.mp4", 3, "20", 1_000))
        }.get()
        home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        // Runs the work the activity's setup posted, so the fragment is attached before the lookup
        // below.
        idle()
        tab = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().first()
        idle()
    }

    @After
    fun tearDown() {
        // stopKoin clears the global Koin context so the next test's application can start it
        // again.
        stopKoin(); db.close()
    }

    private fun idle() {
        // Gives background threads about 600 ms in total, and after each pause runs whatever they
        // posted to the paused main looper; only tasks already due run, and the clock is not
        // advanced.
        repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Polls the condition, idling between checks, and fails with "timed out" after 10 s of real
     * time; the condition is read before each idle, so one already true costs nothing.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Reads through the dao off the main thread for the same reason as setUp; titles come back in
     * the dao's order.
     */
    private fun playlist(name: String) = Executors.newSingleThreadExecutor().submit<List<String>> {
        db.dao.getPlaylistVideos(name).map { (it as VideosInfo).videoTitle }
    }.get()

    /**
     * Reads the adapter's list, i.e. what the tab shows, not the database.
     */
    private fun titles() = tab.videosAdapter.videosList.map { (it as VideosInfo).videoTitle }

    private fun row(recycler: RecyclerView, position: Int) =
        recycler.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the option button of the row at [position] and then [option] in the sheet it opens. */
    private fun option(position: Int, option: Int) {
        row(tab.binding.recyclerView, position).findViewById<android.view.View>(R.id.optionButton).performClick()
        idle()
        // The options sheet is the most recently shown dialog, so the option id is looked up
        // there.
        ShadowDialog.getLatestDialog().findViewById<TextView>(option).performClick()
        idle()
    }

    @Test
    fun sortDialogSortsByNameAndTheOrderIsKept() {
        // Opens the sort dialog; byName and descending are chosen before btn2 confirms them.
        home.binding.sortingButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.byName).performClick()
        dialog.findViewById<TextView>(R.id.descending).performClick()
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        idle()
        // Descending by name: c before b before a, whatever the dates.
        assertEquals(listOf("c.mp4", "b.mp4", "a.mp4"), titles())
        // The library changes (a new video): the list comes back in the saved order.
        Executors.newSingleThreadExecutor().submit { tab.viewModel.repository.dao.insertVideo(video("d.mp4", 4, "1", 1)) }.get()
        // The insert reaches the list only through the tab's observed data, so the test waits for
        // the fourth title instead of reading it at once.
        until { titles().size == 4 }
        assertEquals(listOf("d.mp4", "c.mp4", "b.mp4", "a.mp4"), titles())
    }

    @Test
    fun renameChangesTheNameInTheLibraryAndTheRow() {
        // In the default order the rows are a.mp4, b.mp4, c.mp4, as the deletion and playlist
        // tests rely on, so position 0 is a.mp4.
        option(0, R.id.renameText)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.editText)
        // The edit box holds the title without its extension, and the extension comes back on
        // save: "holiday" becomes "holiday.mp4".
        assertEquals("a", name.text.toString())
        name.setText("holiday")
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        until { "holiday.mp4" in titles() }
        // Sorted, because only the set of titles is checked here, not where the renamed row lands.
        assertEquals(listOf("b.mp4", "c.mp4", "holiday.mp4"), titles().sorted())
        // Found by path, which still ends in a.mp4, so the title is checked on the same entry.
        assertEquals("holiday.mp4", tab.videos.first { it.videoPath.endsWith("a.mp4") }.videoTitle)
    }

    @Test
    fun deleteConfirmedBySystemRemovesTheRow() {
        val media = Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, MediaStore.AUTHORITY)
        val a = tab.videos.first { it.videoTitle == "a.mp4" }
        // With id 1 for a.mp4's path, the provider's query finds a row for it.
        media.ids[a.videoPath] = 1L
        // a.mp4 was played last, and its player was closed with Back: it plays no more.
        tab.onVideoClicked(a)
        // Starts the player from the intent the tab's click sent to the home activity.
        val player = Robolectric.buildActivity(PlayerActivityVp::class.java, shadowOf(home).nextStartedActivity).setup()
        idle()
        player.get().onBackPressedDispatcher.onBackPressed()
        player.pause().stop().destroy()
        idle()
        option(0, R.id.deleteText)
        // From API 30 the system deletes the file when the user confirms; the app drops the row.
        val request = shadowOf(home).lastIntentSenderRequest
        // RESULT_OK plays the part of the user confirming the system's delete prompt.
        home.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        until { titles() == listOf("b.mp4", "c.mp4") }
        assertEquals(listOf("b.mp4", "c.mp4"), tab.videos.map { it.videoTitle })
        // The database row goes as well as the adapter's row.
        assertEquals(false, Executors.newSingleThreadExecutor().submit<Boolean> { db.dao.existsByVideoPath(a.videoPath) }.get())
    }

    @Test
    fun shareSendsTheVideosContentUriThroughAChooser() {
        option(0, R.id.shareText)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        // The Uri ends in 1, the id given to a.mp4 in setUp.
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun detailsShowSizeDateFormatAndLengthFromTheOptionsAndTheBottomBar() {
        option(0, R.id.detailsText)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("a.mp4", text(R.id.fileName))
        assertEquals("2.0 KB", text(R.id.size))
        // 1,700,000,000 s is November 2023; as Int milliseconds it would overflow.
        assertTrue(text(R.id.date), text(R.id.date).contains("/11/2023"))
        assertEquals(".mp4", text(R.id.format))
        assertEquals("01:05", text(R.id.length))
        // The bottom bar's details, for a selection of one, show the same dialog.
        row(tab.binding.recyclerView, 1).performLongClick()
        tab.binding.bottomNavigation.menu.performIdentifierAction(R.id.detailsBtn, 0)
        assertEquals("b.mp4", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.fileName).text.toString())
        // Acting from the bottom bar clears the selection.
        assertEquals(0, tab.selectedVideos.size)
    }

    @Test
    fun detailsOfATitleWithoutADotShowNoFormat() {
        Executors.newSingleThreadExecutor().submit { tab.viewModel.repository.dao.insertVideo(video("clip", 4, "1", 1)) }.get()
        until { "clip" in titles() }
        // The row is found by title, because "clip" takes a position of its own among the others.
        option(titles().indexOf("clip"), R.id.detailsText)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("clip", dialog.findViewById<TextView>(R.id.fileName).text.toString())
        // With no dot in the title, format is an empty string rather than the whole name.
        assertEquals("", dialog.findViewById<TextView>(R.id.format).text.toString())
    }

    @Test
    fun selectionIsAddedToAPlaylistOnceEach() {
        val repository = tab.viewModel.repository
        // c.mp4 is already in Fav before the selection is added, which checks that it is not added
        // a second time.
        repository.addToPlaylist(tab.videos.first { it.videoTitle == "c.mp4" }, "Fav")
        until { tab.tempVideos.size == 2 }
        // A long press starts the selection; taps add to it.
        row(tab.binding.recyclerView, 0).performLongClick()
        idle()
        row(tab.binding.recyclerView, 1).performClick()
        row(tab.binding.recyclerView, 2).performClick()
        idle()
        assertEquals(3, tab.selectedVideos.size)
        tab.binding.bottomNavigation.menu.performIdentifierAction(R.id.addToPlaylistBtn, 0)
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Row 0 of the playlist sheet creates a new playlist (see createRowThenName), so row 1 is
        // the existing Fav.
        row(sheet.findViewById(R.id.playlistRecycler), 1).performClick()
        until { playlist("Fav").size == 3 }
        idle()
        // Each of the three appears once, c.mp4 included.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), playlist("Fav"))
    }

    @Test
    fun layoutButtonSwitchesBetweenGridAndList() {
        home.binding.layoutSelectionButton.performClick()
        idle()
        assertTrue(tab.binding.recyclerView.layoutManager is GridLayoutManager)
        // In grid mode row 2 is still laid out and shown within the 1000×4000 bounds.
        assertTrue(row(tab.binding.recyclerView, 2).isShown)
        home.binding.layoutSelectionButton.performClick()
        idle()
        assertTrue(tab.binding.recyclerView.layoutManager !is GridLayoutManager)
    }

    @Test
    fun playOpensThePlayerFromTheOptionsAndFromASelectionOfOne() {
        // The options sheet's play sends the video itself as the videoObjectToPlayed extra.
        option(0, R.id.playText)
        val fromOptions = shadowOf(home).nextStartedActivity
        assertEquals(PlayerActivityVp::class.java.name, fromOptions.component!!.className)
        assertEquals("a.mp4", (fromOptions.getSerializableExtra("videoObjectToPlayed") as VideosInfo).videoTitle)
        val play = tab.binding.bottomNavigation.menu.findItem(R.id.playBtn)
        // Long-press on b.mp4 starts the selection, and the tap on c.mp4 adds it.
        row(tab.binding.recyclerView, 1).performLongClick()
        row(tab.binding.recyclerView, 2).performClick()
        idle()
        // Play is for one video only: hidden with two selected, back with one.
        assertEquals(false, play.isVisible)
        // A second tap on a selected row takes it out, leaving b.mp4 alone.
        row(tab.binding.recyclerView, 2).performClick()
        idle()
        assertEquals(true, play.isVisible)
        tab.binding.bottomNavigation.menu.performIdentifierAction(R.id.playBtn, 0)
        val fromSelection = shadowOf(home).nextStartedActivity
        assertEquals("videosByUser", fromSelection.getStringExtra("type"))
        // The session log holds only the one selected video.
        assertEquals(listOf("b.mp4"), PlaybackState.sessionLog.map { (it as VideosInfo).videoTitle })
        assertEquals(0, tab.selectedVideos.size)
    }

    @Test
    fun optionsAddOneVideoToAPlaylistAndATapAgainTakesItOut() {
        tab.viewModel.repository.addToPlaylist(tab.videos.first { it.videoTitle == "c.mp4" }, "Fav")
        until { tab.tempVideos.size == 2 }
        option(0, R.id.addToPlaylistText)
        val sheet = ShadowDialog.getLatestDialog()
        // Row 1 is Fav, as in the selection test; this tap adds a.mp4.
        row(sheet.findViewById(R.id.playlistRecycler), 1).performClick()
        until { playlist("Fav") == listOf("a.mp4", "c.mp4") }
        // The answer updates the sheet on the main thread and goes on to its message.
        until { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.addedToPlaylist) }
        // The same row tapped again removes a.mp4, leaving c.mp4 in Fav.
        row(sheet.findViewById(R.id.playlistRecycler), 1).performClick()
        until { playlist("Fav") == listOf("c.mp4") }
    }

    @Test
    fun selectionIsDeletedOnlyWhenTheSystemConfirms() {
        Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, MediaStore.AUTHORITY)
        // a.mp4 and b.mp4 are selected.
        row(tab.binding.recyclerView, 0).performLongClick()
        row(tab.binding.recyclerView, 1).performClick()
        idle()
        fun delete(result: Int) {
            tab.binding.bottomNavigation.menu.performIdentifierAction(R.id.deleteBtn, 0)
            idle()
            home.activityResultRegistry.dispatchResult(shadowOf(home).lastIntentSenderRequest.requestCode, result, null)
            idle()
        }
        // A cancelled confirmation must leave the list unchanged.
        delete(Activity.RESULT_CANCELED)
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), titles())
        delete(Activity.RESULT_OK)
        // Only c.mp4, the row left unselected, remains.
        until { titles() == listOf("c.mp4") }
        assertEquals(0, tab.selectedVideos.size)
    }

    @Test
    fun newPlaylistFromTheSelectionOrFromOneVideo() {
        fun createRowThenName(name: String) {
            // Row 0 of the playlist sheet opens the name dialog.
            row(ShadowDialog.getLatestDialog().findViewById(R.id.playlistRecycler), 0).performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.editText).setText(name)
            dialog.findViewById<TextView>(R.id.btn2).performClick()
        }
        row(tab.binding.recyclerView, 0).performLongClick()
        row(tab.binding.recyclerView, 1).performClick()
        tab.binding.bottomNavigation.menu.performIdentifierAction(R.id.addToPlaylistBtn, 0)
        idle()
        createRowThenName("Trip")
        // Waits for both the playlist's contents and the cleared selection, since they finish at
        // different times.
        until { playlist("Trip") == listOf("a.mp4", "b.mp4") && tab.selectedVideos.isEmpty() }
        // Position 2 is c.mp4, so Solo starts with c.mp4 alone.
        option(2, R.id.addToPlaylistText)
        createRowThenName("Solo")
        until { playlist("Solo") == listOf("c.mp4") }
        // A name already taken adds nothing.
        option(0, R.id.addToPlaylistText)
        createRowThenName("Solo")
        val taken = app.getString(R.string.playlistAlreadyAvailable)
        until { ShadowToast.getTextOfLatestToast() == taken }
        // The taken name shows the toast and leaves Solo with only c.mp4.
        assertEquals(listOf("c.mp4"), playlist("Solo"))
    }

    @Test
    fun aLongPressSelectsTheRowAndItsReleaseKeepsIt() {
        val view = row(tab.binding.recyclerView, 0)
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Advances the clock past the long-press timeout while the finger stays down, so the long
        // click fires before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The up event at the same point could otherwise count as a tap; the asserts check it does
        // not undo the selection.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
        assertEquals(listOf("a.mp4"), tab.selectedVideos.map { it.videoTitle })
        // The adapter's selected positions match the fragment's selection.
        assertEquals(listOf(0), tab.videosAdapter.selectedPositions)
    }

    @Test
    fun optionsSheetShowsOnlyTheActionsOfTheVideo() {
        row(tab.binding.recyclerView, 0).findViewById<android.view.View>(R.id.optionButton).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = listOf(R.id.playText, R.id.addToPlaylistText, R.id.hiddenText, R.id.removeFromPlaylistText,
            R.id.renameText, R.id.shareText, R.id.deleteText, R.id.detailsText)
        val shown = rows.filter { sheet.findViewById<android.view.View>(it).visibility == android.view.View.VISIBLE }
        // filter keeps the list's order, so the expected list is the full list minus the two
        // actions this video lacks.
        assertEquals(rows - R.id.hiddenText - R.id.removeFromPlaylistText, shown)
    }
}
