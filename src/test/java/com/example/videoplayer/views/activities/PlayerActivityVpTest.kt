package com.example.videoplayer.views.activities

import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.ui.media.VideosFragment
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.ApplicationClass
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import java.util.concurrent.Executors

/** The local player on the LibVLC stand-in, opened the ways the app opens it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayerActivityVpTest {
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationClass
    private lateinit var db: AppDb
    private var controller: ActivityController<PlayerActivityVp>? = null
    private val first = video("Camera", "a.mp4")
    private val second = video("Camera", "b.mp4")
    private val third = video("Camera", "c.mp4")

    private fun video(folder: String, name: String) =
        VideosInfo("/sdcard/$folder/$name", name.hashCode().toString(), name, "a", "b", 60000L, "2048", 100, folder, false, 0L, 0L, false, false, 0L)

    @Before
    fun setUp() {
        db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        Executors.newSingleThreadExecutor().submit { listOf(first, second, third).forEach(db.dao::insertVideo) }.get()
    }

    @After
    fun tearDown() {
        stopKoin(); db.close()
    }

    private fun idle() = repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    private fun open(intent: Intent): PlayerActivityVp {
        controller = Robolectric.buildActivity(PlayerActivityVp::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    private fun playingPath(player: PlayerActivityVp) = player.player.mediaPlayer.media?.uri?.path

    @Test
    fun openingAVideoFromTheVideosListPlaysIt() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        val videos = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().first()
        videos.onVideoClicked(second)
        val player = open(shadowOf(home).nextStartedActivity)
        assertEquals(second.videoPath, playingPath(player))
        assertTrue(player.player.isPlaying())
    }
}
