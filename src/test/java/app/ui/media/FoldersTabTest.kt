/*
 * Exercises the folders tab and the folder screen end to end on Robolectric's paused main looper.
 * Before each test a Room library is written with three videos: two in Movies and one in Camera.
 * The home screen or a folder screen is built on that library, and rows are laid out by hand, then
 * tapped or long-pressed. Results are read back from the adapters, the bottom bar's visibility,
 * the latest dialog and toast, and the database. The main looper is drained by idle after every
 * action. System delete requests are answered through the activity result registry, with
 * DeleteRequestMediaStore registered as the MediaStore provider.
 */
package app.ui.media

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.HomeScreen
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
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

/** The folders tab's bottom bar (hide, delete, add to playlist) and the folder screen's sort and layout, long-press
 *  selection, playlist sheet and its message, deletes (a multiple delete leaves out the video playing) and sort by type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApplicationClass::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FoldersTabTest {
    /**
     * Opened fresh in setUp and closed in tearDown, so no test sees another's rows.
     */
    private lateinit var db: AppDb

    /**
     * Builds a library row with path /sdcard/<folder>/<name>, the name's hash as its second field
     * and the size as a string; sorting by size then compares 9000, 300 and 20.
     */
    private fun video(folder: String, name: String, size: String) = VideosInfo("/sdcard/$folder/$name", name.hashCode().toString(), name, "a", "b", 1000L, size, 100, folder, false, 0L, 0L, false, false, 0L)

    /**
     * Runs block on a new thread and joins it, since Room refuses main-thread queries; writes made
     * inside are done once it returns.
     */
    private fun onDb(block: () -> Unit) = thread { block() }.join()

    @Before
    fun setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java, "VideoPlayerDB").build()
        onDb {
            // Movies holds a.mp4 (9000) and b.mp4 (300); Camera holds c.mp4 (20).
            db.dao.insertVideo(video("Movies", "a.mp4", "9000"))
            db.dao.insertVideo(video("Movies", "b.mp4", "300"))
            db.dao.insertVideo(video("Camera", "c.mp4", "20"))
        }
    }

    @After
    fun tearDown() {
        stopKoin(); db.close()
    }

    private fun idle() {
        // Twenty rounds of a 30 ms sleep and a looper drain give background loads time to post
        // their results, then run those posts.
        repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Opens the home screen and long-presses the Movies folder; the bottom bar shows. */
    private fun selectMovies(): FoldersFragment {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        // Fetched once the first idle has run the home screen's pending work; the second idle lets
        // the fragment's own loading finish.
        val folders = home.supportFragmentManager.fragments.filterIsInstance<FoldersFragment>().first()
        idle()
        // The bar stays hidden until a selection starts.
        assertEquals(View.GONE, folders.binding.bottomNavigation.visibility)
        // The Movies row is found by name, since its position depends on the loaded order.
        val index = folders.folderItems.indexOfFirst { it.folderName == "Movies" }
        row(folders.binding.recyclerView, index).performLongClick()
        idle()
        assertEquals(View.VISIBLE, folders.binding.bottomNavigation.visibility)
        return folders
    }

    private fun row(rv: RecyclerView, position: Int): View {
        // A RecyclerView has no size until it is measured and laid out; a 1000×2000 layout binds
        // holders so findViewHolderForAdapterPosition can return one, and !! fails the test if the
        // row is not bound.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun press(folders: FoldersFragment, item: Int) {
        // performIdentifierAction runs the menu item's action without the bar being drawn.
        folders.binding.bottomNavigation.menu.performIdentifierAction(item, 0)
        idle()
    }

    private fun confirm() {
        // btn2 is pressed as the confirming button in each dialog these tests use.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn2).performClick()
        idle()
    }

    private fun folderNames(folders: FoldersFragment) = folders.folderItems.map { it.folderName }

    /** Opens the folder screen of the folder [name], as a tap on its row does. */
    private fun folderScreen(name: String): FolderViewActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FolderViewActivity::class.java)
            .putExtra("type", "folders").putExtra("name", name)
        return Robolectric.buildActivity(FolderViewActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Presses [view] for a second and lets go, as a finger does. */
    private fun longPress(view: View) {
        // Both events share the down time. The one-second idle between them moves the looper clock
        // past the long-press timeout, so the press counts as long before the release arrives.
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
    }

    private fun libraryPaths(): List<String> {
        var paths = listOf<String>()
        // Read on its own thread for the same Room rule, and copied to a list before the thread
        // ends.
        onDb { paths = db.dao.allVideoPath.toList() }
        return paths
    }

    /** Answers the folder screen's last system delete request with [result]. */
    private fun answerDelete(screen: FolderViewActivity, result: Int) {
        // Uses the request code of the last IntentSender the screen launched, so the result
        // reaches the launcher that made the delete request.
        screen.activityResultRegistry.dispatchResult(shadowOf(screen).lastIntentSenderRequest.requestCode, result, null)
        idle()
    }

    @Test
    fun hideTakesTheFolderOffTheListAndEndsTheSelection() {
        val folders = selectMovies()
        press(folders, R.id.hideBtn)
        confirm()
        // Hiding Movies leaves only Camera, and the selection ends.
        assertEquals(listOf("Camera"), folderNames(folders))
        assertEquals(View.GONE, folders.binding.bottomNavigation.visibility)
    }

    @Test
    fun deleteConfirmRemovesTheFolderVideos() {
        // The delete button asks through this dialog below API 30 (FoldersFragmentCallback 4); from 30 the system asks.
        onDb { db.dao.insertVideo(video("Music", "d.mp4", "5")) }
        val folders = selectMovies()
        val activity = folders.requireActivity()
        // Shows the confirm dialog directly for the first selected item, rather than through the
        // delete button.
        showDeleteFolderDialog(folders, activity, folders.playlistItems[0], true, null)
        confirm()
        // Sorted because only which folders remain is checked; Music, added for this test, must
        // survive.
        assertEquals(listOf("Camera", "Music"), folderNames(folders).sorted())
        assertEquals(View.GONE, folders.binding.bottomNavigation.visibility)
        // several folders at once: every row goes, the empty frame shows
        row(folders.binding.recyclerView, 0).performLongClick()
        row(folders.binding.recyclerView, 1).performClick()
        idle()
        // No single item, with the whole selection list instead, so every selected folder is
        // deleted.
        showDeleteFolderDialog(folders, activity, null, false, folders.playlistItems)
        confirm()
        var paths = listOf<String>()
        onDb { paths = db.dao.allVideoPath.toList() }
        // Camera and Music both went, so no path is left in the library.
        assertEquals(listOf<String>(), paths)
        assertEquals(View.VISIBLE, folders.binding.noDataFrame.visibility)
        assertEquals(View.GONE, folders.binding.bottomNavigation.visibility)
    }

    @Test
    fun deleteFromApi30GoesThroughTheSystemRequest() {
        // Makes this provider answer URIs under the MediaStore authority for the delete request.
        Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        val folders = selectMovies()
        val home = folders.requireActivity()
        fun answer(result: Int) {
            press(folders, R.id.deleteBtn)
            // The delete button is pressed anew for each answer, and the answer goes to the last
            // request launched.
            home.activityResultRegistry.dispatchResult(shadowOf(home).lastIntentSenderRequest.requestCode, result, null)
            idle()
        }
        answer(android.app.Activity.RESULT_CANCELED)
        // A cancelled request keeps both folders.
        assertEquals(listOf("Camera", "Movies"), folderNames(folders).sorted())
        answer(android.app.Activity.RESULT_OK)
        assertEquals(listOf("Camera"), folderNames(folders))
        assertEquals(View.GONE, folders.binding.bottomNavigation.visibility)
    }

    @Test
    fun folderAddToPlaylistPutsItsVideosInThePlaylist() {
        onDb { db.openHelper.writableDatabase.execSQL("INSERT INTO PlaylistTitles (playlistName) VALUES ('Fav')") }
        val folders = selectMovies()
        press(folders, R.id.addToPlaylistBtn)
        // Row 1 of the sheet's playlist list is taken as Fav, the one playlist inserted.
        row(folders.bottomSheet!!.findViewById(R.id.playlistRecycler)!!, 1).performClick()
        idle()
        var inPlaylist = listOf<String>()
        // getPlaylistVideos returns general items, hence the cast; titles are sorted since
        // insertion order is not under test.
        onDb { inPlaylist = db.dao.getPlaylistVideos("Fav").map { (it as VideosInfo).videoTitle }.sorted() }
        assertEquals(listOf("a.mp4", "b.mp4"), inPlaylist)
    }

    /** The folder screen's sort dialog: [by], ascending, OK. */
    private fun sortAscending(screen: FolderViewActivity, by: Int) {
        screen.binding.optionsIcon.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // by is the id of the option view for the sort key; ascending and then btn2 follow before
        // the dialog closes.
        dialog.findViewById<View>(by).performClick()
        dialog.findViewById<View>(R.id.ascending).performClick()
        dialog.findViewById<View>(R.id.btn2).performClick()
        idle()
    }

    @Test
    fun folderScreenSortAndLayoutToggle() {
        val screen = folderScreen("Movies")
        sortAscending(screen, R.id.bySize)
        // By size ascending: b.mp4 (300) comes before a.mp4 (9000).
        assertEquals(listOf("b.mp4", "a.mp4"), screen.folderViewAdapter.videosList.map { it.videoTitle })
        // layout toggle: linear → grid → linear
        val rv = screen.binding.videosRecycler
        assertFalse(rv.layoutManager is GridLayoutManager)
        screen.binding.layoutSelectionButton.performClick()
        assertTrue(rv.layoutManager is GridLayoutManager)
        screen.binding.layoutSelectionButton.performClick()
        assertFalse(rv.layoutManager is GridLayoutManager)
    }

    @Test
    fun aLongPressSelectsAFolderOrAVideoAndItsReleaseKeepsIt() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        val folders = home.supportFragmentManager.fragments.filterIsInstance<FoldersFragment>().first()
        idle()
        // On the home screen a long press made of real touch events, rather than performLongClick,
        // also shows the bar.
        longPress(row(folders.binding.recyclerView, 0))
        assertEquals(View.VISIBLE, folders.binding.bottomNavigation.visibility)
        // the folder screen: a long press is its only way into selection and the bottom bar; it is
        // consumed, so a release that reaches the row does not tap it again
        val screen = folderScreen("Movies")
        // performLongClick returns true only when a listener consumed the press, which is what the
        // comment above relies on.
        assertTrue(row(screen.binding.videosRecycler, 0).performLongClick())
        idle()
        // Row 0 holds a.mp4, so the selection is that one video.
        assertEquals(listOf("a.mp4"), screen.selectedVideos.map { it.videoTitle })
        assertEquals(View.VISIBLE, screen.binding.bottomNavigationView.visibility)
    }

    @Test
    fun folderScreenSheetAddsTheSelectionToAPlaylistWithOneMessage() {
        onDb { db.openHelper.writableDatabase.execSQL("INSERT INTO PlaylistTitles (playlistName) VALUES ('Fav'), ('Trip')") }
        val screen = folderScreen("Movies")
        // The long press on row 1 selects b.mp4.
        row(screen.binding.videosRecycler, 1).performLongClick()
        idle()
        screen.binding.bottomNavigationView.menu.performIdentifierAction(R.id.addToPlaylistBtn, 0)
        idle()
        // row 0 creates a playlist; row 1 is Fav, row 2 Trip
        row(ShadowDialog.getLatestDialog().findViewById(R.id.playlistRecycler), 2).performClick()
        idle()
        var inPlaylist = listOf<String>()
        onDb { inPlaylist = db.dao.getPlaylistVideos("Trip").map { (it as VideosInfo).videoTitle } }
        // Only b.mp4, the selected video, went into Trip.
        assertEquals(listOf("b.mp4"), inPlaylist)
        // the message comes once the selection's one answer is in (the row's position is no count)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.childrenAddedSuccessfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun folderScreenDeleteFromTheSheetTakesTheVideoOutOfTheLibrary() {
        // The provider object is kept so the test can give the new file a MediaStore id.
        val media = Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, MediaStore.AUTHORITY)
        // The file exists on disk, and its path is mapped to id 4 in the provider.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "d.mp4").apply { writeText("d") }
        media.ids[file.path] = 4L
        // copy keeps the other fields of the made-up row and swaps in the real path.
        onDb { db.dao.insertVideo(video("Movies", "d.mp4", "5").copy(videoPath = file.path)) }
        var screen = folderScreen("Movies")
        val index = screen.allVideos.indexOfFirst { it.videoTitle == "d.mp4" }
        // The row's option button opens its sheet; deleteText in that sheet starts the delete
        // request.
        row(screen.binding.videosRecycler, index).findViewById<View>(R.id.optionButton).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteText).performClick()
        idle()
        answerDelete(screen, Activity.RESULT_OK)
        assertFalse(file.path in libraryPaths())
        // leave and return: the folder no longer lists it
        screen.finish()
        screen = folderScreen("Movies")
        assertEquals(listOf("a.mp4", "b.mp4"), screen.allVideos.map { it.videoTitle }.sorted())
    }

    @Test
    fun folderScreenDeletesEverySelectedVideoThroughOneRequest() {
        Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, MediaStore.AUTHORITY)
        val screen = folderScreen("Movies")
        deleteFirstTwoRows(screen)
        // Both Movies rows went in one request answered OK; only Camera's video is left.
        assertEquals(listOf("/sdcard/Camera/c.mp4"), libraryPaths())
        assertEquals(View.GONE, screen.binding.bottomNavigationView.visibility)
    }

    @Test
    fun folderScreenMultipleDeleteLeavesOutTheVideoPlaying() {
        Robolectric.setupContentProvider(DeleteRequestMediaStore::class.java, MediaStore.AUTHORITY)
        val screen = folderScreen("Movies")
        // b.mp4 plays in the player, still open
        row(screen.binding.videosRecycler, 1).performClick()
        val player = Robolectric.buildActivity(PlayerActivityVp::class.java, shadowOf(screen).nextStartedActivity).setup()
        idle()
        deleteFirstTwoRows(screen)
        // b.mp4, being played, stays in the library while a.mp4 goes.
        assertEquals(listOf("/sdcard/Camera/c.mp4", "/sdcard/Movies/b.mp4"), libraryPaths().sorted())
        // The player is taken through its lifecycle to the end so it does not outlive the test.
        player.pause().stop().destroy()
    }

    /** Selects the first two rows by long press and tap, deletes them and answers the request OK. */
    private fun deleteFirstTwoRows(screen: FolderViewActivity) {
        row(screen.binding.videosRecycler, 0).performLongClick()
        row(screen.binding.videosRecycler, 1).performClick()
        idle()
        screen.binding.bottomNavigationView.menu.performIdentifierAction(R.id.deleteBtn, 0)
        idle()
        answerDelete(screen, Activity.RESULT_OK)
    }

    @Test
    fun folderScreenSortByTypeReordersTheDrawnRows() {
        // z.avi is added so one video's type differs from the two .mp4 files.
        onDb { db.dao.insertVideo(video("Movies", "z.avi", "5")) }
        val screen = folderScreen("Movies")
        sortAscending(screen, R.id.byType)
        // The text is read from the drawn rows rather than the adapter list, so the check covers
        // what the screen shows after the reorder.
        val drawn = (0..2).map { row(screen.binding.videosRecycler, it).findViewById<TextView>(R.id.videoTitle).text.toString() }
        // Ascending by type puts the avi before both mp4 files.
        assertEquals(listOf("z.avi", "a.mp4", "b.mp4"), drawn)
    }
}
