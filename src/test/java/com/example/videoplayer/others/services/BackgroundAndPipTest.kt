/*
 * Tests background playback, media-button handling and the two picture-in-picture overlay services
 * inside the app's Application under Robolectric. Before each test the session log is emptied and
 * the first and second videos are added to PlaybackState's playlist, which is where next moves to.
 * Services run through ServiceController. Start commands they send to themselves through
 * notification actions or receivers are taken from the shadow application and handed back by
 * deliverStart, so each control is followed from the click to the player's state. Koin is stopped
 * after every test.
 */
package com.example.videoplayer.others.services

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.ui.PlaybackState
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.MediaButtonIntentReceiver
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Background play, media buttons and the two picture-in-picture windows, in the app's own Application. */
@RunWith(RobolectricTestRunner::class)
class BackgroundAndPipTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val first = video("first")
    private val second = video("second")

    /**
     * Each path is built from the title, so first gives /videos/first.mp4, which the path
     * assertions compare against.
     */
    private fun video(title: String) =
        VideosInfo("/videos/$title.mp4", "1", title, "", "Camera", 60000L, "1", 0, "Camera", false, 0L, 0L, false, false)

    @Before
    fun setUp() {
        PlaybackState.sessionLog.clear()
        // The playlist puts second after first, which is what next is expected to reach.
        PlaybackState.playlist.addAll(listOf(first, second))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The player screen's "play in background" start, as startServiceForMode sends it. */
    private fun startBackgroundPlay(): ServiceController<BackgroundPlayServiceVp> {
        // Playback starts at 5000 ms, so the player's time is checked to lie within the following
        // second.
        val intent = Intent(app, BackgroundPlayServiceVp::class.java)
            .putExtra("videoObjectToPlayed", first).putExtra("type", "folder").putExtra("typeName", "Camera")
            .putExtra("intentType", 18).putExtra("videoCurrentPosition", 5000L)
        // This command uses start id 1; later commands use 2.
        val controller = Robolectric.buildService(BackgroundPlayServiceVp::class.java, intent).create().startCommand(0, 1)
        // 30 ms of main-looper time lets playback begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        return controller
    }

    /** Hands the service the start command its receivers sent, as Android does. */
    private fun deliverStart(controller: ServiceController<BackgroundPlayServiceVp>) {
        idle()
        // nextStartedService takes the intent the service's receiver sent to itself off the queue,
        // and withIntent makes it the command's intent.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        idle()
    }

    private fun playingPath(service: BackgroundPlayServiceVp) = service.vlcPlayer!!.mediaPlayer.media.uri.path

    @Test
    fun backgroundPlayRunsInForegroundAndItsNotificationMovesToNextPausesAndCloses() {
        val controller = startBackgroundPlay()
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        // 800 is the foreground notification's id, reused below to read the updated notification.
        assertEquals(800, shadowOf(service).lastForegroundNotificationId)
        assertTrue(service.vlcPlayer!!.isPlaying())
        assertTrue(service.vlcPlayer!!.mediaPlayer.time in 5000L..5999L)

        // Going by the outcomes asserted, action 2 moves to next, action 1 toggles play and pause,
        // and action 3 closes.
        notification.actions[2].actionIntent.send()
        deliverStart(controller)
        assertEquals(second.videoPath, playingPath(service))

        // The notification is read again by id because the service posted a new one for the second
        // video.
        val updated = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
            .getNotification(800)
        // a tap on the notification's body opens the video that plays
        updated.contentIntent.send()
        // The body tap opens an activity carrying the video now playing, not the one the service
        // started with.
        assertEquals(second, shadowOf(app).nextStartedActivity.getSerializableExtra("videoObjectToPlayed"))
        updated.actions[1].actionIntent.send()
        deliverStart(controller)
        assertFalse(service.vlcPlayer!!.isPlaying())

        // No start command is redelivered here; idling the main looper is enough for the service
        // to stop itself.
        updated.actions[3].actionIntent.send()
        idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
        // After destroy, no registered receiver still listens for the next action.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction("next") })
    }

    @Test
    fun previousOnAnEmptyQueueReplaysTheCurrentVideo() {
        val controller = startBackgroundPlay()
        // With the session log emptied there is no earlier video, so previous plays the current
        // one again. The command is delivered directly with start id 2.
        PlaybackState.sessionLog.clear()
        controller.withIntent(Intent(app, BackgroundPlayServiceVp::class.java).putExtra("intentType", 17)
            .putExtra("videoPlayerNotificationControls", 15)).startCommand(0, 2)
        assertEquals(first.videoPath, playingPath(controller.get()))
    }

    @Test
    fun mediaButtonPlayPauseTogglesBackgroundPlayback() {
        val controller = startBackgroundPlay()
        // A down event then an up event make one press; the receiver turns it into a start command
        // for the service, which deliverStart hands over.
        val down = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0)
        MediaButtonIntentReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, down))
        MediaButtonIntentReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.changeAction(down, KeyEvent.ACTION_UP)))
        deliverStart(controller)
        assertFalse(controller.get().vlcPlayer!!.isPlaying())
    }

    @Test
    fun theMediaSessionsNextAndHeadsetButtonActAsTheNotificationsControls() {
        val controller = startBackgroundPlay()
        // Where the system hands the session a controller's command or a headset's key.
        val session = ReflectionHelpers.getField<MediaSessionCompat>(controller.get(), "mediaSession").mediaSession
        val stub = ReflectionHelpers.getField<Any>(session, "mCbStub")
        val int = Int::class.javaPrimitiveType
        stub.javaClass.getMethod("onNext", String::class.java, int, int).invoke(stub, app.packageName, 0, 0)
        deliverStart(controller)
        assertEquals(second.videoPath, playingPath(controller.get()))
        val down = KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0)
        // The press is sent as a down then an up, each through onMediaButton.
        for (key in listOf(down, KeyEvent.changeAction(down, KeyEvent.ACTION_UP))) {
            stub.javaClass.getMethod("onMediaButton", String::class.java, int, int, Intent::class.java, int, ResultReceiver::class.java)
                .invoke(stub, app.packageName, 0, 0, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, key), 0, null)
        }
        deliverStart(controller)
        assertFalse(controller.get().vlcPlayer!!.isPlaying())
    }

    @Test
    fun localPipShowsAnOverlayWhoseNextAndBackButtonsWork() {
        val intent = Intent(app, PictureInPictureVpServices::class.java)
            .putExtra("videoObjectToPlayed", first).putExtra("type", "folder").putExtra("typeName", "Camera")
            .putExtra("videoCurrentPosition", 7000L).putExtra("currentTrackSelected", "1")
            .putExtra("intentType", 18)
        val controller = Robolectric.buildService(PictureInPictureVpServices::class.java, intent).create().startCommand(0, 1)
        idle()
        // The window manager's shadow records added views; single fails unless exactly one overlay
        // was added.
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(controller.get().getSystemService(Context.WINDOW_SERVICE))
        val window = windowManager.views.single()
        // This overlay type lets the window draw over other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, (window.layoutParams as WindowManager.LayoutParams).type)

        window.findViewById<View>(R.id.pipPlayPauseBtn).performClick()
        val pausedAt = controller.get().pipController!!.player.position
        // Playback started at 7000 ms, so the pause position cannot be earlier.
        assertTrue(pausedAt >= 7000L)
        // Two seconds pass while paused; the reopen intent must still carry the pause position,
        // which shows playback stayed stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        window.findViewById<View>(R.id.pipFullScreenBtn).performClick()
        val reopened = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivityVp::class.java.name, reopened.component!!.className)
        assertEquals("openFromPip", reopened.getStringExtra("intentType"))
        assertEquals(first, reopened.getSerializableExtra("videoObjectToPlayed"))
        assertEquals(pausedAt, reopened.getLongExtra("videoPosition", -1))

        // Next moves the overlay to the second video; a second of looper time lets it load before
        // full screen is pressed again.
        window.findViewById<View>(R.id.pipNextBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        window.findViewById<View>(R.id.pipFullScreenBtn).performClick()
        assertEquals(second, shadowOf(app).nextStartedActivity.getSerializableExtra("videoObjectToPlayed"))
        controller.destroy()
        // Destroying the service removes its overlay.
        assertTrue(windowManager.views.isEmpty())
        // The first full screen goes on where the window was, though its opening's library check
        // reloads the video (replayed once more after it has answered) while the seek waits.
        val full = Robolectric.buildActivity(PlayerActivityVp::class.java, reopened).setup().get()
        repeat(20) { Thread.sleep(30); idle() }
        // The waits before and after let each reload run; the final second gives the seek time to
        // land.
        full.loadVideoMetadata()
        repeat(20) { Thread.sleep(30); idle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(full.player.position >= pausedAt)
    }

    @Test
    fun streamPipShowsAnOverlayThatReopensTheStreamAndCloses() {
        // A stream passes its URL string as videoObjectToPlayed, where the local window takes a
        // VideosInfo.
        val intent = Intent(app, PictureInPictureNetworkStreamService::class.java)
            .putExtra("videoObjectToPlayed", "file:///videos/stream.mp4").putExtra("videoCurrentPosition", 4000L)
            .putExtra("intentType", 18)
        val controller = Robolectric.buildService(PictureInPictureNetworkStreamService::class.java, intent).create().startCommand(0, 1)
        idle()
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(controller.get().getSystemService(Context.WINDOW_SERVICE))
        val window = windowManager.views.single()
        window.findViewById<View>(R.id.pipFullScreenBtn).performClick()
        val reopened = shadowOf(app).nextStartedActivity
        assertEquals(com.example.videoplayer.views.activities.PlayerActivityUrl::class.java.name, reopened.component!!.className)
        assertEquals("file:///videos/stream.mp4", reopened.getStringExtra("videosUrl"))
        // The reopened URL player gets the URL under videosUrl and the starting position of 4000
        // ms.
        assertEquals(4000L, reopened.getLongExtra("videoPosition", -1))
        // Close removes the overlay and the service stops itself.
        window.findViewById<View>(R.id.pipCloseBtn).performClick()
        assertTrue(windowManager.views.isEmpty())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
