/*
 * Robolectric tests, run with a paused main looper, that open PlayerActivityVp from intents and
 * check what plays, positions, queues, sheets, dialogs, locks, receivers and services. setUp
 * builds a Room database named VideoPlayerDB and inserts three videos from one Camera folder,
 * waiting until the insert is done; tearDown stops Koin and closes the database. open keeps the
 * controller in a field so tests can drive the lifecycle. idle, advance and tap move real and
 * looper time so background work and timers run. storedPosition reads saved positions straight
 * from the VideosInfo table.
 */
package com.example.videoplayer.views.activities

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.widget.SeekBar
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import app.ui.SharedPrefsStore
import com.example.videoplayer.others.enums.EnumsInt
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.videoSpeed.PickerLayoutManagerCycle
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import androidx.room.Room
import app.ui.media.VideoOptionsSheet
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
    /**
     * A getter, so each read returns the current test's application cast to ApplicationClass.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationClass
    private lateinit var db: AppDb
    /**
     * Stays null until open runs.
     */
    private var controller: ActivityController<PlayerActivityVp>? = null
    /**
     * Three videos in the same folder. The folders queue tests expect next from a.mp4 to go to
     * b.mp4, and previous from a.mp4 to wrap round to c.mp4.
     */
    private val first = video("Camera", "a.mp4")
    private val second = video("Camera", "b.mp4")
    private val third = video("Camera", "c.mp4")

    private fun video(folder: String, name: String) =
        VideosInfo("/sdcard/$folder/$name", name.hashCode().toString(), name, "a", "b", 60000L, "2048", 100, folder, false, 0L, 0L, false, false, 0L)

    @Before
    fun setUp() {
        db = Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB").build()
        // Room rejects queries on the main thread by default, so the inserts run on a
        // single-thread executor. get() blocks until they finish and rethrows any failure.
        Executors.newSingleThreadExecutor().submit { listOf(first, second, third).forEach(db.dao::insertVideo) }.get()
    }

    @After
    fun tearDown() {
        // Koin is stopped first, then the database that setUp opened is closed.
        stopKoin(); db.close()
    }

    /**
     * Twenty rounds of a 30 ms real sleep followed by a looper idle, about 600 ms in all. In
     * PAUSED mode nothing posted to the main looper runs until it is idled, so results from other
     * threads need these rounds.
     */
    private fun idle() = repeat(20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }

    private fun open(intent: Intent): PlayerActivityVp {
        // setup runs create, start, postCreate, resume and visible; idle then lets the player's
        // start-up work run.
        controller = Robolectric.buildActivity(PlayerActivityVp::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    private fun fromApp(video: VideosInfo, type: String, name: String) = Intent(app, PlayerActivityVp::class.java)
        .putExtra("videoObjectToPlayed", video).putExtra("type", type).putExtra("typeName", name)
        .putExtra("intentType", "openFromApp")

    /**
     * Moves the paused looper's clock forward and runs everything that falls due in that time.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * A down and an up at (10,10), 50 ms apart, go through dispatchTouchEvent so the view's own
     * touch handling sees a tap. One second of looper time follows, for any delayed handling.
     */
    private fun tap(view: View) {
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        advance(1)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The path of the media loaded into the player, or null when none is loaded.
     */
    private fun playingPath(player: PlayerActivityVp) = player.player.mediaPlayer.media?.uri?.path

    /**
     * Raw SQL reads what is actually in the table, not an entity held in memory.
     */
    private fun storedPosition(video: VideosInfo) = db.openHelper.readableDatabase
        .query("SELECT currentPosition FROM VideosInfo WHERE videoPath = ?", arrayOf(video.videoPath))
        .use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun openingAVideoFromTheVideosListPlaysIt() {
        val home = Robolectric.buildActivity(HomeScreen::class.java).setup().get()
        idle()
        // The first VideosFragment among the home screen's fragments; first() throws if none is
        // attached.
        val videos = home.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().first()
        videos.onVideoClicked(second)
        // The intent that the home screen started is fed into a new PlayerActivityVp, so the
        // extras the list really sends are the ones tested.
        val player = open(shadowOf(home).nextStartedActivity)
        assertEquals(second.videoPath, playingPath(player))
        assertTrue(player.player.isPlaying())
    }

    @Test
    fun nextAndPreviousMoveThroughTheFoldersQueue() {
        val player = open(fromApp(first, "folders", "Camera"))
        player.binding.controllerPlayer.nextBtn.performClick(); idle()
        assertEquals(second.videoPath, playingPath(player))
        advance(1)
        player.binding.controllerPlayer.previousBtn.performClick(); idle()
        assertEquals(first.videoPath, playingPath(player))
        advance(1)
        // From the first video, previous wraps round to the last one in the folder.
        player.binding.controllerPlayer.previousBtn.performClick(); idle()
        assertEquals(third.videoPath, playingPath(player))
        assertTrue(player.player.isPlaying())
    }

    @Test
    fun playAfterAPauseGoesOnFromThePausedPosition() {
        val player = open(fromApp(first, "videos", ""))
        // Three seconds of play, so the paused position is past the start.
        advance(3)
        val playPause = player.binding.controllerPlayer.playPauseBtn
        playPause.performClick(); idle()
        assertFalse(player.player.isPlaying())
        val pausedAt = player.player.position
        playPause.performClick(); idle()
        assertTrue(player.player.isPlaying())
        // Resuming must not go back: the position is at least the paused one.
        assertTrue(player.player.position >= pausedAt)
    }

    @Test
    fun returningToTheOpenPlayerGoesOnFromWhereItWasLeft() {
        val player = open(fromApp(first, "videos", ""))
        advance(5)
        // The same activity is paused and stopped, then started and resumed, as when the user
        // leaves and comes back.
        controller!!.pause().stop(); idle()
        controller!!.start().resume(); idle()
        assertEquals(first.videoPath, playingPath(player))
        assertTrue(player.player.position >= 5000L)
    }

    @Test
    fun nextAndPreviousStoreThePositionOfTheVideoLeftAndStartEachAtItsOwn() {
        val player = open(fromApp(first, "folders", "Camera"))
        advance(5)
        player.binding.controllerPlayer.nextBtn.performClick(); idle()
        assertEquals(second.videoPath, playingPath(player))
        // The second video starts near zero rather than at the position of the one left. The first
        // video's 5 s or more is written to the table, and the second's stays 0.
        assertTrue(player.player.position < 5000L)
        assertTrue(storedPosition(first) >= 5000L)
        assertEquals(0L, storedPosition(second))
        player.binding.controllerPlayer.previousBtn.performClick(); idle()
        assertEquals(first.videoPath, playingPath(player))
        // Previous restores the first video at its stored position.
        assertTrue(player.player.position >= 5000L)
    }

    @Test
    fun moreInLandscapeOpensTheOptionsSheetAndClosingItPlaysOn() {
        // The landscape qualifier is set before the activity is built, so the activity starts with
        // landscape resources.
        RuntimeEnvironment.setQualifiers("+land")
        val player = open(fromApp(first, "videos", ""))
        player.binding.controllerPlayer.moreFeaturesBtn.performClick(); idle()
        val sheet = player.supportFragmentManager.findFragmentByTag("bottomSheet") as VideoOptionsSheet
        assertFalse(player.player.isPlaying())
        // Back on the sheet's dialog closes it.
        sheet.requireDialog().onBackPressed(); idle()
        assertTrue(player.player.isPlaying())
    }

    @Test
    fun closingTheQueueSheetInPortraitPlaysOnAfterItsWait() {
        val player = open(fromApp(first, "folders", "Camera"))
        player.binding.controllerPlayer.playlistBtn.performClick(); idle()
        assertFalse(player.player.isPlaying())
        // The cross button inside configController closes the queue. Playback only resumes after
        // two seconds of looper time.
        player.configController!!.findViewById<View>(R.id.crossBtn)!!.performClick()
        advance(2); idle()
        assertTrue(player.player.isPlaying())
    }

    @Test
    fun thePositionSavedOnPauseIsRestoredOnReopening() {
        open(fromApp(first, "videos", ""))
        advance(7)
        // The media player is kept before destroy, so it can still be checked once the activity is
        // gone.
        val left = controller!!.get().player.mediaPlayer
        controller!!.pause().stop().destroy(); idle()
        // The screen's end stops and releases its player.
        assertTrue(left.isReleased)
        // A fresh activity for the same video must read the saved position back.
        val player = open(fromApp(first, "videos", ""))
        assertEquals(first.videoPath, playingPath(player))
        assertTrue(player.player.position >= 7000L)
    }

    @Test
    fun applyingASubtitleStyleReleasesTheLeftLibVLCAndNotTheNewOne() {
        val player = open(fromApp(first, "videos", ""))
        // Kept so it can be checked after the restart replaces player.libVLC.
        val left = player.libVLC
        player.configureSubtitleStyle()
        // The release runs on IO; holding the main queue, which its stop needs, keeps it from
        // finishing until the restart has made the new LibVLC, as a slower IO thread does.
        synchronized(Looper.getMainLooper().queue) { latestDialog().findViewById<View>(R.id.cancel).performClick() }
        idle()
        // Only the old instance is released; the one now in player.libVLC is still live.
        assertTrue(left.isReleased)
        assertFalse(player.libVLC.isReleased)
    }

    @Test
    fun lockBlocksTheControlsUntilUnlocked() {
        val player = open(fromApp(first, "videos", ""))
        val controls = player.binding.controllerPlayer
        controls.lockBtn.performClick(); idle()
        assertEquals(View.GONE, controls.controllerParent.visibility)
        assertEquals(View.VISIBLE, player.binding.unLockBtn.visibility)
        // While locked, a tap on the surface leaves the controls hidden, and only the unlock
        // button shows.
        tap(player.binding.frameLayoutVideoSurface)
        assertEquals(View.GONE, controls.controllerParent.visibility)
        player.binding.unLockBtn.performClick(); idle()
        assertEquals(View.VISIBLE, controls.controllerParent.visibility)
        assertEquals(View.GONE, player.binding.unLockBtn.visibility)
        // unlocked, a tap reaches the controls again
        tap(player.binding.frameLayoutVideoSurface)
        // The tap turns the shown controls to hidden, which proves it got through.
        assertEquals(View.GONE, controls.controllerParent.visibility)
    }

    @Test
    fun theSpeedOptionSetsTheRate() {
        RuntimeEnvironment.setQualifiers("w360dp") // a phone's width, where the picker's centre was another item
        val player = open(fromApp(first, "videos", ""))
        // The speed option is found by optionType 6 in the screen's own list, instead of being
        // built here.
        player.onOptionClick(player.optionButtons.first { it.optionType == 6 })
        advance(1)
        // opening shows the current speed and leaves the rate as it is
        assertEquals(1f, player.player.mediaPlayer.rate)
        assertEquals("1x", latestDialog().findViewById<android.widget.TextView>(R.id.currentSpeed).text.toString())
        // highButton raises the rate by one step, from 1.0 to 1.1.
        latestDialog().findViewById<View>(R.id.highButton).performClick()
        advance(1)
        assertEquals(1.1f, player.player.mediaPlayer.rate)
        val picker = latestDialog().findViewById<RecyclerView>(R.id.pickerRecyclerView)
        (picker.layoutManager as PickerLayoutManagerCycle).selectionHolder!!(2)
        assertEquals(1.2f, player.player.mediaPlayer.rate)
        assertEquals(3f, player.playbackSpeed)
    }

    @Test
    fun abRepeatSeeksBackToAAtB() {
        val player = open(fromApp(first, "videos", ""))
        advance(2)
        player.onOptionClick(player.optionButtons.first { it.optionType == 2 })
        val dialog = latestDialog()
        // a is read just before the start point is set and b just before the end point, so the
        // stored values must match them exactly.
        val a = player.player.position
        dialog.findViewById<View>(R.id.startingPoint).performClick()
        advance(3)
        val b = player.player.position
        dialog.findViewById<View>(R.id.endingPoint).performClick()
        assertTrue(player.videoInfo!!.isAbModeSelected)
        assertEquals(a, player.videoInfo!!.aBModeStartValue)
        assertEquals(b, player.videoInfo!!.aBModeEndingValue)
        advance(2)
        // Two seconds after b, the position must lie within 1.5 s after a, which shows that
        // playback jumped from b back to a.
        assertTrue(player.player.position in a..a + 1500)
    }

    @Test
    fun theSleepTimerStopsPlaybackWhenItFires() {
        val player = open(fromApp(first, "videos", ""))
        // Builds the timer option directly from the value of EnumsInt.TIMER.
        player.onOptionClick(OptionButtons("", null, EnumsInt.TIMER.value, false))
        latestDialog().findViewById<View>(R.id.timer1Btn).performClick()
        // 15 × 60 + 1 = 901 seconds of looper time carry the 15-minute timer just past its end.
        advance(15 * 60 + 1); idle()
        assertFalse(player.player.isPlaying())
        // a saved custom time shows as the pickers' values, not their minimum
        val prefs = SharedPrefsStore(app)
        // A custom time of 2 h 30 min is stored under the timer keys before the dialog is opened
        // again.
        prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value, 6)
        prefs.putInt2(EnumsString.CUSTOM_HOUR.value, 2)
        prefs.putInt2(EnumsString.CUSTOM_MINS.value, 30)
        player.onOptionClick(OptionButtons("", null, EnumsInt.TIMER.value, false))
        val hours = latestDialog().findViewById<NumberPicker>(R.id.hourNumPicker)
        assertEquals(2, hours.value)
        // The minimum stays 1, so the value 2 comes from the stored hours and not from the
        // picker's floor.
        assertEquals(1, hours.minValue)
        assertEquals(30, latestDialog().findViewById<NumberPicker>(R.id.minNumPicker).value)
    }

    @Test
    fun aViewIntentWithAFileUriPlaysThatFile() {
        // A real 16-byte file in filesDir gives the file URI a path that exists.
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        val clip = video("Camera", "clip.mp4").copy(videoPath = file.absolutePath)
        // The database also gets a row for the file's path.
        Executors.newSingleThreadExecutor().submit { db.dao.insertVideo(clip) }.get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A bare VIEW intent with a file URI, carrying none of the app's own extras.
        val player = open(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, PlayerActivityVp::class.java))
        assertEquals(file.absolutePath, playingPath(player))
        assertTrue(player.player.isPlaying())
        // the file is its own queue: next plays it again and the player stays
        player.binding.controllerPlayer.nextBtn.performClick(); idle()
        assertFalse(player.isFinishing)
        assertEquals(file.absolutePath, playingPath(player))
    }

    @Test
    fun theVolumeAndBrightnessDialogsEachSetTheirOwnLevel() {
        val player = open(fromApp(first, "videos", ""))
        val audio = app.getSystemService(AudioManager::class.java)
        player.onOptionClick(player.optionButtons.first { it.optionType == 11 })
        var bar = latestDialog().findViewById<SeekBar>(R.id.currentlyProgress)
        // Calls the seek bar's listener directly, with fromUser set to true.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 3, true)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        player.onOptionClick(player.optionButtons.first { it.optionType == 10 })
        bar = latestDialog().findViewById(R.id.currentlyProgress)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 40, true)
        // A bar value of 40 gives a window brightness of 0.4.
        assertEquals(0.4f, player.window.attributes.screenBrightness, 0.001f)
        // The volume set through the first dialog is unchanged after the brightness dialog.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun unpluggingHeadphonesPausesAndTheReceiverGoesWithThePause() {
        val player = open(fromApp(first, "videos", ""))
        // The system sends this broadcast when audio is about to move to the device speaker, for
        // example when headphones are unplugged.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); idle()
        assertFalse(player.player.isPlaying())
        controller!!.pause(); idle()
        // After the pause, no registered receiver still listens for that action.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY) })
    }

    @Test
    fun leavingStartsPictureInPictureOnlyWhenTheScreenIsNotLocked() {
        // Both settings are on for both runs, so the lock is the only difference between them.
        SharedPrefsStore(app).putBoolean(EnumsString.PIP_MODE.value, true)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        fun leave(lock: Boolean): Boolean {
            val player = open(fromApp(first, "videos", ""))
            if (lock) player.binding.controllerPlayer.lockBtn.performClick()
            controller!!.pause(); idle()
            // generateSequence stops at the first null, so this takes every service start recorded
            // so far and empties the queue.
            val started = generateSequence { shadowOf(app).nextStartedService }.toList()
            controller!!.stop().destroy(); idle()
            return started.any { it.component!!.className == com.example.videoplayer.others.services.PictureInPictureVpServices::class.java.name }
        }
        // The locked run goes first; the queue is emptied inside leave, so its starts cannot count
        // toward the unlocked run.
        assertFalse(leave(lock = true))
        assertTrue(leave(lock = false))
    }

    @Test
    fun atTheEndAutoplayGoesOnToTheNextVideo() {
        // Gives the first file a duration of 3000 ms in the shadow retriever; four seconds of
        // looper time then carry playback past its end.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(first.videoPath,
            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val player = open(fromApp(first, "folders", "Camera"))
        advance(4); idle()
        assertEquals(second.videoPath, playingPath(player))
        assertTrue(player.player.isPlaying())
    }
}
