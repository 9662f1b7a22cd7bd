/*
 * Runs PlaylistRepository and AdsViewModel against a Room database and a fake MediaStore provider
 * under Robolectric. The tests cover the library scan, the playlist lifecycle, resume positions,
 * folder hiding and dropping rows whose file was deleted. Before each test, three video files are
 * written under the app's files directory, each with a matching provider row: two in Movies added
 * now and one in Camera three days old. Results arrive through callbacks or LiveData, so the
 * helpers run the main looper until a value appears or ten seconds pass. After each test the
 * database is closed and Koin is stopped.
 */
package app.data.videos

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import app.ui.SharedPrefsStore
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import videoplayer.viewmodels.AdsViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.concurrent.thread

/** The device's videos served by MediaStore: one row per file, answering any projection. */
class FakeMediaStore : ContentProvider() {
    /**
     * Each map is one row keyed by column name; video() appends to it directly.
     */
    val rows = ArrayList<Map<String, Any?>>()
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The media library: the MediaStore scan and PlaylistRepository's jobs on the app's database. */
@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as ApplicationClass
    /**
     * Registered under MediaStore.AUTHORITY, so resolver queries on MediaStore URIs reach
     * FakeMediaStore.
     */
    private val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    /**
     * A named file database rather than an in-memory one; fallbackToDestructiveMigration lets Room
     * rebuild it instead of failing on a schema mismatch.
     */
    private val db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").fallbackToDestructiveMigration().build()
    private val repository = PlaylistRepository(db.getDao(), app, SharedPrefsStore(app))
    private val ads = AdsViewModel(repository)
    /**
     * In seconds, the same unit the tests put in DATE_ADDED.
     */
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun deviceVideos() {
        video("Movies", "b.mp4", now)
        video("Movies", "a.mp4", now)
        // Three days back, which puts it outside the one-day cutoff used in
        // scanFillsFoldersWithCountsAndVideos.
        video("Camera", "c.mp4", now - 3 * 24 * 60 * 60)
    }

    // The app's own start (ApplicationClass) may have started Koin; each test's app starts it anew.
    @After
    fun close() {
        db.close()
        GlobalContext.stopKoin()
    }

    private fun video(folder: String, name: String, added: Long) {
        // A real file is written because rescanDropsRowsWhoseFileIsGone deletes it to test row
        // dropping.
        val file = File(app.filesDir, "$folder/$name").apply { parentFile!!.mkdirs(); writeText(name) }
        // _ID counts up from 1 in insertion order; SIZE is the string 3000000000, which is above
        // Int.MAX_VALUE.
        media.rows.add(mapOf(
            MediaStore.Video.Media._ID to media.rows.size + 1L, MediaStore.Video.Media.TITLE to name.substringBefore('.'),
            MediaStore.Video.Media.DATA to file.path, MediaStore.Video.Media.DURATION to 60_000L,
            MediaStore.Video.Media.DISPLAY_NAME to name, MediaStore.Video.Media.SIZE to "3000000000",
            MediaStore.Video.Media.DATE_ADDED to added))
    }

    private fun path(folder: String, name: String) = File(app.filesDir, "$folder/$name").path

    /** Runs the main looper until [done] holds. */
    private fun until(done: () -> Boolean) {
        // After ten seconds, check throws IllegalStateException with the message "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Runs the tasks queued on the main looper, where main-thread callbacks and LiveData
            // observers run.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short sleep gives work on other threads time to progress between idles.
            Thread.sleep(5)
        }
    }

    private fun <T> result(start: ((Any?) -> Unit) -> Unit): T {
        // Unit means no answer yet, so a callback that delivers null still ends the wait.
        var value: Any? = Unit
        start { value = it }
        until { value != Unit }
        @Suppress("UNCHECKED_CAST") return value as T
    }

    private fun <T> LiveData<Any>.valueWhen(check: (T) -> Boolean): T {
        var value: T? = null
        @Suppress("UNCHECKED_CAST") val observer = Observer<Any> { value = it as T }
        observeForever(observer)
        // The observer is removed even on timeout. A null value never passes check.
        try { until { value?.let(check) == true } } finally { removeObserver(observer) }
        return value!!
    }

    /**
     * The scan counts as done only when loadAds calls back with exactly true.
     */
    private fun scan(isCached: Boolean) = assertEquals(true, result<Any?> { ads.loadAds(isCached, SharedPrefsStore(app), it) })

    /**
     * Sorted by name so Camera comes before Movies whatever order the query returns.
     */
    private fun folders(check: (List<FoldersInfo>) -> Boolean) = repository.getFolders().valueWhen(check).sortedBy { it.folderName }

    private fun videosOf(folder: String) = result<List<VideosInfo>> { repository.getVideosFromFolder(folder, it) }

    @Test
    fun scanFillsFoldersWithCountsAndVideos() {
        scan(isCached = false)
        assertEquals(listOf("Camera" to 1, "Movies" to 2), folders { it.size == 2 }.map { it.folderName to it.totalVideos })
        val movies = videosOf("Movies")
        assertEquals(setOf("a.mp4", "b.mp4"), movies.map { it.videoTitle }.toSet())
        assertEquals(setOf(path("Movies", "a.mp4"), path("Movies", "b.mp4")), movies.map { it.videoPath }.toSet())
        // videoTitle holds the display name with its extension, and the list comes back ordered by
        // it even though b.mp4 was added before a.mp4.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mp4"), result<List<VideosInfo>> { repository.getAllVideos(it) }.map { it.videoTitle })
        // The cutoff is one day ago: a and b, added now, pass; c, three days old, does not.
        val recent = result<List<VideosInfo>> { repository.getRecentlyAddedVideos(now - 24 * 60 * 60, it) }
        assertEquals(listOf("a.mp4", "b.mp4"), recent.map { it.videoTitle })
    }

    @Test
    fun playlistIsCreatedFilledRenamedEmptiedAndDeleted() {
        scan(isCached = false)
        val video = videosOf("Movies").first()
        val playlists = repository.getPlaylists()
        repository.addToPlaylist(video, "Favourites")
        // Waits until the LiveData shows exactly this entry. Each step below waits the same way,
        // so the next change starts from a known state.
        playlists.valueWhen<List<PlaylistInfo>> { it == listOf(PlaylistInfo("Favourites", "1", video.videoPath)) }
        repository.renamePlaylist("Favourites", "Best")
        playlists.valueWhen<List<PlaylistInfo>> { it == listOf(PlaylistInfo("Best", "1", video.videoPath)) }
        repository.removeFromPlaylist(video.videoPath, "Best")
        // Removing the only video leaves the playlist row, with "0" and a null path, until
        // deletePlaylist drops it.
        playlists.valueWhen<List<PlaylistInfo>> { it == listOf(PlaylistInfo("Best", "0", null)) }
        repository.deletePlaylist("Best")
        playlists.valueWhen<List<PlaylistInfo>> { it.isEmpty() }
    }

    @Test
    fun resumePositionIsSavedAndReadBack() {
        scan(isCached = false)
        val path = path("Camera", "c.mp4")
        // The player saves the position off the main thread, as Room requires.
        thread { repository.savePlaybackPosition(42_000L, false, path) }.join()
        assertEquals(42_000L, videosOf("Camera").single().currentPosition)
    }

    @Test
    fun hiddenFolderStaysHiddenAcrossRescan() {
        scan(isCached = false)
        // Waiting for both folders first ensures the scan's rows exist before Camera is picked.
        val camera = folders { it.size == 2 }.first { it.folderName == "Camera" }
        repository.hideFolder(camera, true)
        // Waits for the hide flag to land before rescanning, so the rescan sees it.
        folders { list -> list.any { it.folderName == "Camera" && it.isHide } }
        scan(isCached = true)
        // In name order, Camera's flag survives the cached rescan and Movies stays unhidden.
        assertEquals(listOf(true, false), folders { it.size == 2 }.map { it.isHide })
    }

    @Test
    fun batchHideReportsOnlyAfterEveryFolderIsFlagged() {
        scan(isCached = false)
        val selected = ArrayList(folders { it.size == 2 })
        assertEquals(true, result<Any?> { CoroutineScope(Dispatchers.IO).processFlaggedItemsCoroutine(selected, repository, true, it) })
        // With an always-true check, valueWhen takes the first emitted list, so both flags must
        // already be set by the time the callback fired.
        assertEquals(listOf(true, true), repository.getFolders().valueWhen<List<FoldersInfo>> { true }.map { it.isHide })
    }

    @Test
    fun rescanDropsRowsWhoseFileIsGone() {
        scan(isCached = false)
        // The MediaStore row for a.mp4 remains, so only the missing file can make the rescan drop
        // it.
        assertTrue(File(path("Movies", "a.mp4")).delete())
        scan(isCached = true)
        assertEquals(listOf(path("Movies", "b.mp4")), videosOf("Movies").map { it.videoPath })
        // Movies drops from 2 videos to 1; Camera is unchanged.
        assertEquals(listOf("Camera" to 1, "Movies" to 1), folders { it.size == 2 }.map { it.folderName to it.totalVideos })
    }
}
