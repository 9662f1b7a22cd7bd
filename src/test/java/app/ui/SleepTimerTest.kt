package app.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.example.videoplayer.others.enums.EnumsString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.getStringExtra("broadcastType"))
            }
        }, IntentFilter(EnumsString.VIDEO_PLAYER_CONTROLS.value))
        preferences.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value, 1)

        PlayerHelper.setSleepTimer(60_000L, preferences, context)
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS)
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        assertEquals(listOf(EnumsString.STOP_VIDEO.value), received)
        assertNull(PlaybackState.sleepTimer)
        assertEquals(0, preferences.getInt(EnumsString.CURRENT_SLEEP_TIMER_VALUE.value))
    }
}
