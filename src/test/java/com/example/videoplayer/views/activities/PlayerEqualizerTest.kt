/*
 * Robolectric tests that work the local player's equalizer through its views and check two things:
 * the audio effects held in PlaybackState, and the preset that SharedPrefsStore keeps. Each test
 * builds a PlayerActivityVp with openPlayer and opens the equalizer with openEqualizer, which
 * shows a sheet dialog in portrait and an inline panel in landscape. It then clicks and drags
 * controls on it. PlaybackState holds the effects and session id outside any single activity, so
 * tests seed its equalizer with a level range and band levels. tearDown clears it, together with
 * Koin, so each test starts without the last one's effects.
 */
package com.example.videoplayer.views.activities

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.media.audiofx.Equalizer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import app.models.EqualizerPreset
import app.ui.PlaybackState
import app.ui.SharedPrefsStore
import com.example.videoplayer.data.appDb.VideosInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The equalizer inside the local player, opened from the option strip of the player's controls. */
@RunWith(RobolectricTestRunner::class)
class PlayerEqualizerTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Koin and PlaybackState outlive one test's activities, so both are reset here; otherwise
        // a later test would find the earlier test's effects already in place.
        GlobalContext.stopKoin()
        PlaybackState.equalizer = null
        PlaybackState.bassBoost = null
        PlaybackState.presetReverb = null
        PlaybackState.audioSessionId = 0
    }

    /**
     * Advances the paused main looper by 20 ms, which runs work that clicks and dialog shows
     * posted, including work posted with a short delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun openPlayer(): PlayerActivityVp {
        // A one-minute clip (60000 ms) in the Camera folder. The extras say it was opened from the
        // app, within the folder named Camera.
        val video = VideosInfo("/sdcard/Camera/a.mp4", "1", "a.mp4", "a", "b", 60000L, "2048", 100, "Camera", false, 0L, 0L, false, false, 0L)
        val intent = Intent(app, PlayerActivityVp::class.java).putExtra("intentType", "openFromApp")
            .putExtra("videoObjectToPlayed", video).putExtra("type", "folder").putExtra("typeName", "Camera")
        // setup() drives the activity through create, start and resume; idle() then lets its
        // posted work run before the test reads views or PlaybackState.
        return Robolectric.buildActivity(PlayerActivityVp::class.java, intent).setup().get().also { idle() }
    }

    /** Taps the equalizer option; in portrait it returns the sheet it opened. */
    private fun openEqualizer(player: PlayerActivityVp): Dialog? {
        // Nothing lays out the option strip in a test, so it is measured and laid out by hand. At
        // 4000 px wide it binds view holders through position 3, the equalizer option.
        val strip = player.binding.controllerPlayer.topOptionsRecycler
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        strip.layout(0, 0, 4000, 200)
        strip.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        // In landscape no dialog is shown, so this returns null, as the landscape test asserts.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun theSheetSwitchesOnAppliesAPresetAndTheStoredStateComesBack() {
        val player = openPlayer()
        var sheet = openEqualizer(player)!!
        // One click on the switch turns on all three effects at once, as the next assert checks.
        sheet.findViewById<View>(R.id.switchView).performClick()
        val equalizer = PlaybackState.equalizer!!
        assertTrue(equalizer.enabled && PlaybackState.bassBoost!!.enabled && PlaybackState.presetReverb!!.enabled)
        // The device's level range and band levels, which the shadow lacks.
        equalizer.setParameter(intArrayOf(1), shortArrayOf(-1500, 1500))
        // Gives bands 0 to 4 the levels 0, 100, 200, 300 and 400.
        for (band in 0 until 5) equalizer.setBandLevel(band.toShort(), (band * 100).toShort())
        // The bass bar, dragged to its middle, sets a strength in BassBoost's 0..1000 range.
        val bass = sheet.findViewById<SeekBar>(R.id.bassSeekBar)
        bass.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        // At 400 px wide, x = 200 is the bar's middle. The drag goes down at 100, then moves to
        // 200 and lifts there.
        bass.layout(0, 0, 400, 40)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)) {
            bass.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
        }
        // Only the range is checked, not an exact strength, so the mapping from progress to
        // strength may change within 1..1000.
        assertTrue(PlaybackState.bassBoost!!.roundedStrength in 1..1000)
        sheet.dismiss()
        idle()

        // The first closing stored the state, which the next opening restores.
        sheet = openEqualizer(player)!!
        assertTrue(sheet.findViewById<SwitchCompat>(R.id.switchView).isChecked)
        sheet.findViewById<View>(R.id.tvSpeed).performClick()
        // The tvSpeed preset leaves the effect on preset index 6, while the stored presetPos below
        // is 7.
        assertEquals(6.toShort(), equalizer.currentPreset)
        val levels = IntArray(5) { equalizer.getBandLevel(it.toShort()).toInt() }
        // Each bar's progress is the band level minus the range's lower bound of -1500. For
        // example, level 200 shows as progress 1700, and the range -1500..1500 spans progress
        // 0..3000.
        for (band in 0 until 5) assertEquals(levels[band] + 1500, player.seekBars[band]!!.progress)
        sheet.dismiss()
        idle()
        // The second dismissal writes the stored preset. Its bass progress, band levels and bar
        // progresses must all match what the sheet showed.
        val stored = SharedPrefsStore(app).getVideoEqualizer() as EqualizerPreset
        assertEquals(7, stored.presetPos)
        assertEquals(bass.progress, stored.bassProgress)
        assertArrayEquals(levels, stored.seekbarPos)
        assertArrayEquals(IntArray(5) { levels[it] + 1500 }, stored.seekbarProgress)

        // A new player puts the stored bands on new effects of its session.
        openPlayer()
        // The new player creates its own effects, so a matching band level proves a restore from
        // storage and not reuse of the old object.
        val restored = PlaybackState.equalizer!!
        assertTrue(restored !== equalizer)
        for (band in 0 until 5) {
            // The restored level is measured against the restored effect's own lower bound, so the
            // check holds whatever range that effect reports.
            assertEquals(stored.seekbarProgress[band], restored.getBandLevel(band.toShort()) - restored.bandLevelRange[0])
        }
    }

    @Test
    fun onTheFirstOpeningAPresetSetsTheBandsAndIsStored() {
        val player = openPlayer()
        // The device's level range and band levels, which the shadow lacks, on the effect the sheet binds.
        PlaybackState.equalizer = Equalizer(0, player.audioSessionId).apply {
            setParameter(intArrayOf(1), shortArrayOf(-1500, 1500))
            for (band in 0 until 5) setBandLevel(band.toShort(), (band * 100).toShort())
        }
        val sheet = openEqualizer(player)!!
        sheet.findViewById<View>(R.id.switchView).performClick()
        sheet.findViewById<View>(R.id.tvSpeed).performClick()
        // The seeded levels show through the offset, so band 2 (level 200) reads 1700 and band 4
        // (level 400) reads 1900.
        for (band in 0 until 5) assertEquals(band * 100 + 1500, player.seekBars[band]!!.progress)
        sheet.dismiss()
        idle()
        assertEquals(7, (SharedPrefsStore(app).getVideoEqualizer() as EqualizerPreset).presetPos)
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheEqualizerOpensInlineSwitchesOnAndKeepsItsStateWhenClosed() {
        val player = openPlayer()
        // The device's level range and band levels, which the shadow lacks, on the effect the panel binds.
        PlaybackState.equalizer = Equalizer(0, player.audioSessionId).apply {
            setParameter(intArrayOf(1), shortArrayOf(-1500, 1500))
            for (band in 0 until 5) setBandLevel(band.toShort(), 0)
        }
        // A null dialog together with the visible panel shows the option opened the equalizer
        // inline.
        assertNull(openEqualizer(player))
        assertEquals(View.VISIBLE, player.binding.landscapeEqualizerView.visibility)
        player.binding.switchView.performClick()
        assertTrue(PlaybackState.equalizer!!.enabled && PlaybackState.bassBoost!!.enabled)

        // Jazz, a band raised and Bass at 10; a tap on the video closes the panel, the option opens it again.
        player.binding.tvSubtitles.performClick()
        player.binding.band2.progress = 2500
        player.binding.bassSeekBar.progress = 10
        // Captures the effect's levels after the preset and band change, so reopening can be shown
        // not to rewrite them.
        val levels = IntArray(5) { PlaybackState.equalizer!!.getBandLevel(it.toShort()).toInt() }
        val surface = player.binding.frameLayoutVideoSurface
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Down at 0 ms and up at 50 ms on the same point makes a short tap on the video surface.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(View.GONE, player.binding.landscapeEqualizerView.visibility)
        openEqualizer(player)
        assertEquals(2500, player.binding.band2.progress)
        assertEquals(10, player.binding.bassSeekBar.progress)
        // Reopening keeps the bars and the effect's band levels as they were when the panel
        // closed.
        assertArrayEquals(levels, IntArray(5) { PlaybackState.equalizer!!.getBandLevel(it.toShort()).toInt() })
    }
}
