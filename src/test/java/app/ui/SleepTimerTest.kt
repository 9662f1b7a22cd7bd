/*
 * Drives the sleep timer two ways. First, PlayerHelper.setSleepTimer runs on a bare Application;
 * the test checks the single local broadcast sent when the time runs out and the state it clears.
 * Second, the real player screen runs over a Room library of two videos; the test checks that the
 * timer option chosen in its dialog stops playback at the end of the first video, even after a
 * pause. Time is moved on with the main looper's clock rather than waited out.
 */
package app.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import androidx.room.Room
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepTimerTest {
    @org.junit.After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    @Test
    fun sleepTimerSendsStopVideoToThePlayerWhenItRunsOut() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = SharedPrefsStore(context)
        val received = ArrayList<String?>()
        // Records the broadcastType extra of each local broadcast with the player-controls action,
        // in arrival order, so the assertion can compare the whole sequence.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.getStringExtra("broadcastType"))
            }
        }, IntentFilter(EnumsString.VIDEO_PLAYER_CONTROLS.value))
        // A non-zero stored value lets the test check afterwards that running out resets it to 0.
        preferences.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value, 1)

        PlayerHelper.setSleepTimer(60_000L, preferences, context)
        // After 59 s of a 60 000 ms timer nothing may have been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS)
        assertTrue(received.isEmpty())
        // Two more seconds carry the clock past 60 s, so the timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // Exactly one STOP_VIDEO broadcast, the shared timer reference cleared and the stored
        // value back to 0.
        assertEquals(listOf(EnumsString.STOP_VIDEO.value), received)
        assertNull(PlaybackState.sleepTimer)
        assertEquals(0, preferences.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value))
    }

    @Test
    @Config(application = ApplicationClass::class)
    fun endOfVideoStopsPlaybackWhenTheVideoEndsWhateverPauseCameBetween() {
        val app = RuntimeEnvironment.getApplication()
        val videos = listOf("a.mp4", "b.mp4").map {
            VideosInfo("/sdcard/Camera/$it", it, it, "a", "b", 60000L, "2048", 100, "Camera", false, 0L, 0L, false, false, 0L)
        }
        val db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        // Room refuses queries on the main thread by default, so the inserts run on an executor
        // and get() waits for them to finish.
        Executors.newSingleThreadExecutor().submit { videos.forEach(db.dao::insertVideo) }.get()
        // The metadata shadow reports 60 000 ms for each path, the same as the 60000L given to
        // each VideosInfo.
        videos.forEach { ShadowMediaMetadataRetriever.addMetadata(it.videoPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000") }
        val player = Robolectric.buildActivity(PlayerActivityVp::class.java, Intent(app, PlayerActivityVp::class.java)
            .putExtra("videoObjectToPlayed", videos[0]).putExtra("type", "folders").putExtra("typeName", "Camera")
            .putExtra("intentType", "openFromApp")).setup().get()
        // Each wait sleeps 20 × 30 ms of real time for background work and moves the looper clock
        // 20 × seconds × 50 ms, which is the given seconds in total: wait(5) moves it 5 s.
        fun wait(seconds: Long) = repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(seconds * 50, TimeUnit.MILLISECONDS) }
        wait(5)
        // Asks the player for the TIMER option; the dialog it shows is the latest one, whose
        // timer5Btn is then clicked.
        player.onOptionClick(OptionButtons("", null, EnumsInt.TIMER.value, false))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.timer5Btn).performClick()
        // a pause of 10 s, then the video plays on to 55 s: the timer hasn't run out
        player.binding.controllerPlayer.playPauseBtn.performClick(); wait(10)
        player.binding.controllerPlayer.playPauseBtn.performClick(); wait(50)
        // The looper clock has moved 65 s in all, past the 60 s length, so the assertion holds
        // only if the paused 10 s do not count toward the video's end.
        assertTrue(player.player.isPlaying())
        // at its end playback stops there, and the next video doesn't start
        wait(10)
        assertFalse(player.player.isPlaying())
        // The media item still has the first path, so no move to b.mp4 took place.
        assertEquals(videos[0].videoPath, player.player.mediaPlayer.media?.uri?.path)
        db.close()
    }
}
