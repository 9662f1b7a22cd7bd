/*
 * Drives the player's subtitle and audio-track features end to end under Robolectric: the subtitle
 * file picker, an online search served by a local SubtitleServer, the download dialog's empty-name
 * check, subtitles recorded in DownloadedSubs and offered again, audio track choice, and the
 * subtitle style dialog. startPlayer opens PlayerActivityVp on a temporary video whose extractor
 * reports three audio tracks. waitFor polls the main looper until background results arrive, and
 * tapRow lays out a list so its rows can be clicked. Several tests share the VideoPlayerDB
 * database with the app, opening their own Room instance to read or seed it.
 */
package com.example.videoplayer.others.captionsOnline

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.data.videos.PlaylistRepository
import app.listeners.FilePickerItemClick
import app.remote.RemoteApi
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import com.example.videoplayer.filepicker.PickerFiles
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.FilePickerActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.room.Room
import com.example.videoplayer.data.appDb.AppDb
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitlesModel
import com.example.videoplayer.views.activities.PlayerActivityVp
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import provider.factories.FileListAdapter
import provider.models.FileItem
import subtitleserver.SubtitleServer

@RunWith(RobolectricTestRunner::class)
class SubtitlesTest {
    /**
     * Koin's global context is stopped after each test so the next test's Application can start
     * its own.
     */
    @org.junit.After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()


    /**
     * Polls up to 200 times, each round running all queued main-thread work, checking the
     * condition, then sleeping 10 ms. If the condition never holds it returns quietly, and the
     * assertion after it reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pickerGoesIntoAFolderAndReturnsTheChosenSubtitleFile() {
        // The player opens the picker without a start folder: it starts in the device's storage.
        val root = PickerFiles.rootDir()
        // The folder is made under the picker's root, so the first listing shows it.
        val movies = File(root, "Movies").apply { mkdirs() }
        // The video sits beside the subtitle so that the folder listing has a file to leave out.
        File(movies, "clip.mp4").writeText("video")
        val subs = File(movies, "clip.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHi\n") }
        val controller = Robolectric.buildActivity(
            FilePickerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FilePickerActivity::class.java)
        ).setup()
        val activity = controller.get()
        val files = activity.fileAdapter.value as FileListAdapter
        waitFor { files.items.isNotEmpty() }
        // Exactly one entry is expected, so the storage root must hold nothing else that the
        // picker shows.
        assertEquals(listOf("Movies"), files.items.map { (it as FileItem).name })

        // Position 0 is the Movies folder; clicking it lists that folder's contents, which arrive
        // asynchronously.
        FilePickerItemClick(activity, 0).onItemClick(0, activity.binding.fileRecyclerView)
        waitFor { files.items.any { (it as FileItem).name == "clip.srt" } }
        // Only folders and subtitle files are listed.
        assertEquals(listOf("clip.srt"), files.items.map { (it as FileItem).name })

        // Position 0 is now clip.srt; choosing a file returns its absolute path under
        // SELECTED_SUBS_FILE and finishes the picker.
        FilePickerItemClick(activity, 0).onItemClick(0, activity.binding.fileRecyclerView)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(subs.absolutePath, shadowOf(activity).resultIntent.getStringExtra(EnumsString.SELECTED_SUBS_FILE.value))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlineSearchFromThePlayerListsMatchesAndTheDownloadIsSavedRecordedAndApplied() {
        // Two files share the release name Big Buck Bunny, one in English and one in French, and a
        // third has another name. The results therefore test both the name match and the language
        // filter.
        val folder = Files.createTempDirectory("subs").toFile()
        File(folder, "Big Buck Bunny.eng.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n")
        File(folder, "Big Buck Bunny.fre.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nBonjour\n")
        File(folder, "Other.eng.srt").writeText("x")
        val server = SubtitleServer(folder)
        try {
            val app = RuntimeEnvironment.getApplication()
            // commit writes synchronously, so the remote API's base URL points at the local server
            // before the player starts.
            SharedPrefsStore(app).prefs.edit().putString(RemoteApi.BASE_URL_KEY, server.baseUrl()).commit()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // The active network is made to report internet capability, so the device counts as
            // online.
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val player = startPlayer().get()
            val video = File(player.videoInfo!!.videoPath)

            // The subtitles button opens a dialog, then the download entry, then a custom search
            // for bunny submitted with btn2; each step opens the next dialog.
            player.binding.controllerPlayer.subsBtn.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.downloadSubtitle).performClick()
            val search = ShadowDialog.getLatestDialog()
            search.findViewById<RadioButton>(R.id.customSearch).performClick()
            search.findViewById<EditText>(R.id.customSubName).setText("bunny")
            search.findViewById<TextView>(R.id.btn2).performClick()
            val results = ShadowDialog.getLatestDialog()
            val list = results.findViewById<RecyclerView>(R.id.subtitlesRecycler)
            // Search results arrive from the server asynchronously.
            waitFor { (list.adapter?.itemCount ?: 0) > 0 }
            // The spinner's first language (eng): only that release in that language.
            assertEquals(listOf("Big Buck Bunny"),
                (list.adapter as app.adapters.MultiTypeListAdapter).dataList.map { (it as SubtitleDto).movieReleaseName })

            tapRow(list, 0)
            results.findViewById<View>(R.id.downloadBtn).performClick()
            // The download is saved beside the video under the video's base name plus the
            // language, so movie.mp4 with eng gives movie.eng.srt.
            val saved = File(video.parentFile, "movie.eng.srt")
            // Waits until the saved file is the player's last subtitle track, which shows it was
            // applied.
            waitFor { player.player.mediaPlayer.spuTracks?.last()?.name == saved.name }
            assertTrue(saved.readText().contains("Hello"))
            assertEquals(saved.name, player.player.mediaPlayer.spuTracks.last().name)
            // A second Room instance on the same database reads what the app recorded. The row is
            // written asynchronously, so the query is retried.
            val db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
            var recorded: String? = null
            waitFor {
                // use closes each cursor, including on polls that find no row.
                db.openHelper.readableDatabase.query("SELECT subsPath FROM DownloadedSubs WHERE videoPath = ?", arrayOf(video.path))
                    .use { if (it.moveToFirst()) recorded = it.getString(0) }
                recorded != null
            }
            assertEquals(saved.absolutePath, recorded)
            db.close()
        } finally {
            // The server is stopped in finally, even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun anEmptyCustomNameShowsTheMessageAndStartsNoSearch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // DialogHelper gets the repository from Koin and the activity as its context before it
        // shows anything.
        val helper = DialogHelper(KoinJavaComponent.get(PlaylistRepository::class.java)).also { it.context = activity }
        var result: Pair<Any?, Any?>? = null
        // The callback stores the language and title, so result stays null unless a search starts.
        helper.showSubtitleDownloadDialog("movie.mp4", "heading") { language, title -> result = language to title }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.customSearch).performClick()
        // A name of only spaces counts as empty.
        dialog.findViewById<EditText>(R.id.customSubName).setText("  ")
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        // Runs the posted work so the toast exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.emptyNme), ShadowToast.getTextOfLatestToast())
        assertNull(result)
        // The dialog stays open so the name can be corrected.
        assertTrue(dialog.isShowing)
    }

    /** The player on a video whose media has audio tracks in English, French and an undetermined one. */
    private fun startPlayer(): ActivityController<PlayerActivityVp> {
        // The file only needs to exist; its tracks come from the extractor shadow registered below
        // for its path.
        val video = File(Files.createTempDirectory("player").toFile(), "movie.mp4").apply { writeText("v") }
        for (language in listOf("eng", "fre", "und")) {
            val format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)
            format.setString(MediaFormat.KEY_LANGUAGE, language)
            // Tracks are registered for the video's path, each with empty sample data, in the
            // order eng, fre, und.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), format, ByteArray(0))
        }
        // The intent carries the video as videoObjectToPlayed, together with how it was opened and
        // which folder list it came from.
        val info = VideosInfo(video.path, "1", "movie", "1", "player", 60000L, "1", 0, "player", false, 0L, 0L, false, false)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivityVp::class.java)
            .putExtra("intentType", "openFromApp").putExtra("videoObjectToPlayed", info)
            .putExtra("type", "folder").putExtra("typeName", "player")
        val controller = Robolectric.buildActivity(PlayerActivityVp::class.java, intent).setup()
        waitFor { controller.get().player.mediaPlayer.media != null }
        // The opening step looks the video up in the library and loads it once more; wait for that.
        val first = controller.get().player.mediaPlayer.media
        // !== compares identity, so a reload of the same video still counts as a new media object.
        waitFor { controller.get().player.mediaPlayer.media !== first }
        return controller
    }

    @Test
    fun subtitlesDownloadedForAVideoAreOfferedAgainAndAChoiceShowsThem() {
        val player = startPlayer().get()
        val video = File(player.videoInfo!!.videoPath)
        val subs = File(video.parentFile, "movie.eng.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n") }
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb::class.java, "VideoPlayerDB").build()
        // The row is seeded with an empty language; its subsName is what the dialog shows as the
        // row's label.
        db.openHelper.writableDatabase.execSQL("INSERT INTO DownloadedSubs (subsPath, subsName, videoPath, subsLanguage) VALUES (?, ?, ?, '')",
            arrayOf(subs.path, "Big Buck Bunny", video.path))
        db.close()
        player.binding.controllerPlayer.subsBtn.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.subtitlesRecycler)
        val rows = (list.adapter as app.adapters.OptionsListAdapter).items
        // The rows fill in asynchronously; more than one row means the downloaded entry has joined
        // Off.
        waitFor { rows.size > 1 }
        assertEquals(listOf("Big Buck Bunny", player.getString(R.string.off)), rows.map { (it as SubtitlesModel).language })
        tapRow(list, 0)
        assertEquals(subs.name, player.player.mediaPlayer.spuTracks.last().name)
    }

    /**
     * Measuring and laying out at 1000 by 1000 makes the RecyclerView create view holders; without
     * a layout, findViewHolderForAdapterPosition returns null.
     */
    private fun tapRow(recycler: RecyclerView, position: Int) {
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun audioTrackDialogListsTheMediasTracksAndAChoiceSelectsOne() {
        val player = startPlayer().get()
        // The SOUND_TRACK id makes the player open the track dialog.
        player.onOptionClick(OptionButtons("", null, EnumsInt.SOUND_TRACK.value, false))
        val dialog = ShadowDialog.getLatestDialog()
        val recycler = dialog.findViewById<RecyclerView>(R.id.tracksRecycler)
        // Tracks of undetermined language are left out.
        assertEquals(listOf("eng", "fre"), (recycler.adapter as app.adapters.OptionsListAdapter).items
            .map { (it as com.example.videoplayer.others.models.TrackSelection).trackLanguageName })
        // Row 1 is fre and is expected to select audio track 1, after which the dialog closes.
        tapRow(recycler, 1)
        assertEquals(1, player.player.mediaPlayer.audioTrack)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pickedSubtitleFileIsAddedToThePlayerAndTheStyleDialogStoresAndAppliesSizeAndColour() {
        val controller = startPlayer()
        val player = controller.get()
        // Kept to show later that the same video is still playing.
        val videoPath = player.player.mediaPlayer.media.uri.path
        player.binding.controllerPlayer.subsBtn.performClick()
        // Device storage starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deviceStorage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(player).nextStartedActivityForResult
        assertEquals(FilePickerActivity::class.java.name, picker.intent.component!!.className)
        val subs = File(File(videoPath!!).parentFile, "clip.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHi\n") }
        // The activity is stopped before the result arrives and restarted afterwards, as when
        // coming back from the picker.
        controller.pause().stop()
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(EnumsString.SELECTED_SUBS_FILE.value, subs.absolutePath))
        controller.start().resume()
        // Ten rounds of a 30 ms sleep followed by a main-looper run let background work post its
        // results.
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
        // The video keeps playing, with the picked file as its selected subtitle.
        assertEquals(videoPath, player.player.mediaPlayer.media.uri.path)
        assertEquals("clip.srt", player.player.mediaPlayer.spuTracks.last().name)
        assertEquals("clip.srt", player.currentSubtitleLanguage)

        // Advancing the clock 5 s lets playback move on before the style is applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val styledAt = player.player.position
        player.configureSubtitleStyle()
        val style = ShadowDialog.getLatestDialog()
        // Size 75 is stored as it is, while the player option ends up as fontsize 13.
        style.findViewById<SeekBar>(R.id.sizeProgress).progress = 75
        // Colour row 2 is stored as R.color.sub3 for display and as 0xFFFF00 for the player. That
        // value reaches the options in its decimal form, 16776960.
        tapRow(style.findViewById(R.id.colorsRecycler), 2)
        style.findViewById<View>(R.id.cancel).performClick()
        // 200 ms lets the player restart with the new options.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // the restarted player goes on from where the style was applied
        assertTrue(player.player.position >= styledAt)
        val prefs = SharedPrefsStore(player).prefs
        assertEquals(75, prefs.getInt(EnumsString.CUSTOM_SUBTITLE_SIZE.value, 0))
        assertEquals(R.color.sub3, prefs.getInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SHOW.value, 0))
        assertEquals(0xFFFF00, prefs.getInt(EnumsString.CUSTOM_SUBTITLE_COLOR_TO_SET.value, 0))
        // The new player takes the style as its options and plays the same video with the subtitle.
        assertTrue(player.vlcOptions.containsAll(listOf("--freetype-rel-fontsize=13", "--freetype-color=16776960")))
        assertEquals(videoPath, player.player.mediaPlayer.media.uri.path)
        assertEquals("clip.srt", player.player.mediaPlayer.spuTracks.last().name)
    }
}
