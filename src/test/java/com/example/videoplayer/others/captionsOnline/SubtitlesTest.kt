package com.example.videoplayer.others.captionsOnline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.data.videos.PlaylistRepository
import app.listeners.FilePickerItemClick
import app.remote.RemoteApi
import app.subtitles.SubtitleRequest
import app.ui.DialogHelper
import app.ui.SharedPrefsStore
import com.example.videoplayer.filepicker.PickerFiles
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.FilePickerActivity
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import store.Preconditions
import subtitleserver.SubtitleServer

@RunWith(RobolectricTestRunner::class)
class SubtitlesTest {
    @org.junit.After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()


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
        val movies = File(root, "Movies").apply { mkdirs() }
        File(movies, "clip.mp4").writeText("video")
        val subs = File(movies, "clip.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nHi\n") }
        val controller = Robolectric.buildActivity(
            FilePickerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FilePickerActivity::class.java)
        ).setup()
        val activity = controller.get()
        val files = activity.fileAdapter.value as FileListAdapter
        waitFor { files.items.isNotEmpty() }
        assertEquals(listOf("Movies"), files.items.map { (it as FileItem).name })

        FilePickerItemClick(activity, 0).onItemClick(0, activity.binding.fileRecyclerView)
        waitFor { files.items.any { (it as FileItem).name == "clip.srt" } }
        // Only folders and subtitle files are listed.
        assertEquals(listOf("clip.srt"), files.items.map { (it as FileItem).name })

        FilePickerItemClick(activity, 0).onItemClick(0, activity.binding.fileRecyclerView)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(subs.absolutePath, shadowOf(activity).resultIntent.getStringExtra(EnumsString.SELECTED_SUBS_FILE.value))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlineSearchListsMatchesAndTheDownloadIsSavedBesideTheVideo() {
        val folder = Files.createTempDirectory("subs").toFile()
        File(folder, "Big Buck Bunny.eng.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nHello\n")
        File(folder, "Big Buck Bunny.fre.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nBonjour\n")
        File(folder, "Other.eng.srt").writeText("x")
        val server = SubtitleServer(folder)
        try {
            SharedPrefsStore(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString(RemoteApi.BASE_URL_KEY, server.baseUrl()).commit()
            val found = runBlocking { Preconditions.findVideos(null, null, null, "bunny", 0, 0, "eng") }
            assertEquals(listOf("Big Buck Bunny"), found.map { it.movieReleaseName })

            val video = File(Files.createTempDirectory("video").toFile(), "movie.mp4").apply { writeText("v") }
            val dto = found[0]
            var saved: String? = "not called"
            runBlocking {
                SubsDownloadManager.download(
                    Robolectric.buildActivity(Activity::class.java).get(),
                    SubtitleRequest(dto.idSubtitle, Uri.fromFile(video), dto.subLanguageID, dto.movieReleaseName, dto.zipDownloadLink)
                ) { saved = it }
            }
            val expected = File(video.parentFile, "movie.eng.srt")
            assertEquals(expected.absolutePath, saved)
            assertTrue(expected.readText().contains("Hello"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun anEmptyCustomNameShowsTheMessageAndStartsNoSearch() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = DialogHelper(KoinJavaComponent.get(PlaylistRepository::class.java)).also { it.context = activity }
        var result: Pair<Any?, Any?>? = null
        helper.showSubtitleDownloadDialog("movie.mp4", "heading") { language, title -> result = language to title }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.customSearch).performClick()
        dialog.findViewById<EditText>(R.id.customSubName).setText("  ")
        dialog.findViewById<TextView>(R.id.btn2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.emptyNme), ShadowToast.getTextOfLatestToast())
        assertNull(result)
        assertTrue(dialog.isShowing)
    }
}
