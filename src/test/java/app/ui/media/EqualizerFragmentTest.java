/*
 * Tests the equalizer fragment hosted in a bare AppCompatActivity. The cases are its switch
 * creating and enabling the equalizer, a preset click setting band levels, bars and the stored
 * preset, a moved band bar being stored and shown again on reopening, and a touch on the bass knob
 * setting the bass strength. The fragment works through PlaybackState's static fields, so tests
 * seed them with deviceEqualizer where needed and the After method clears them.
 */
package app.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.audiofx.Equalizer;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.example.videoplayer.others.equalizer.AnalogController;

import app.ui.PlaybackState;

import org.junit.After;
import utils.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EqualizerFragmentTest {
    @org.junit.After
    public void stopKoin() {
        // Stops the global Koin context so the next test starts with none.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }


    /**
     * The device's equalizer as the shadow lacks it: a level range of -1500..1500 mB and a level
     * for each of the five bands.
     */
    private static void deviceEqualizer(AppCompatActivity host) {
        Equalizer equalizer = new Equalizer(0, AppUtils.getAudioSessionId(host));
        // Sets the -1500..1500 mB range through the raw parameter call, since the shadow has no
        // range of its own.
        equalizer.setParameter(new int[] {1}, new short[] {-1500, 1500});
        for (short band = 0; band < 5; band++) {
            // Bands 0 to 4 get 0, 100, 200, 300 and 400 mB, so every band starts at a distinct
            // level.
            equalizer.setBandLevel(band, (short) (band * 100));
        }
        // Placed in the shared field before the fragment opens.
        PlaybackState.equalizer = equalizer;
    }

    private EqualizerFragment open(AppCompatActivity host) {
        EqualizerFragment fragment = new EqualizerFragment();
        // commitNow runs the fragment's creation and view setup at once, so binding and seekBars
        // are ready when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @After
    public void release() {
        // These fields are static and would carry into the next test; the session id goes back to
        // 0.
        PlaybackState.equalizer = null;
        PlaybackState.bassBoost = null;
        PlaybackState.presetReverb = null;
        PlaybackState.audioSessionId = 0;
    }

    @Test
    public void switchingOnEnablesTheEqualizer() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EqualizerFragment fragment = open(host);
        // With no deviceEqualizer call the field starts null, so switching on must create an
        // equalizer and enable it.
        fragment.binding.equalizerSwitch.setChecked(true);
        assertNotNull(PlaybackState.equalizer);
        assertTrue(PlaybackState.equalizer.getEnabled());
    }

    /** Opens the screen, switches it on and closes it, which saves a first state. */
    private EqualizerFragment reopenAfterSwitchingOn(AppCompatActivity host) {
        deviceEqualizer(host);
        EqualizerFragment first = open(host);
        first.binding.equalizerSwitch.setChecked(true);
        // Removing the fragment ends it, which saves its state; the second open reads that state
        // back.
        host.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        return open(host);
    }

    /** The first opening, with nothing stored yet, binds the bars as well. */
    @Test
    public void aPresetOnTheFirstOpeningSetsItsBandLevelsAndIsStored() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        deviceEqualizer(host);
        EqualizerFragment fragment = open(host);
        fragment.binding.equalizerSwitch.setChecked(true);
        fragment.binding.jazz.performClick();
        Equalizer equalizer = PlaybackState.equalizer;
        // The equalizer reports preset 7 while videoPreset stores 8, so the stored number sits one
        // above the device preset here.
        assertEquals(7, equalizer.getCurrentPreset());
        short min = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < 5; band++) {
            // Bar progress is the level minus the range minimum: a level of 200 with minimum -1500
            // shows at 1700.
            assertEquals(equalizer.getBandLevel(band) - min, fragment.seekBars[band].getProgress());
            assertEquals(equalizer.getBandLevel(band), fragment.model.getSeekbarpos()[band]);
        }
        assertEquals(8, fragment.getViewModel().getInt("videoPreset"));
    }

    @Test
    public void aMovedBandIsStoredAndRestored() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EqualizerFragment fragment = reopenAfterSwitchingOn(host);
        SeekBar band = fragment.seekBars[2];
        // Progress max - 100 must set the band to min + max - 100 mB, and the reopened screen must
        // show the same progress.
        band.setProgress(band.getMax() - 100);
        short min = PlaybackState.equalizer.getBandLevelRange()[0];
        assertEquals(min + band.getMax() - 100, PlaybackState.equalizer.getBandLevel((short) 2));
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        EqualizerFragment reopened = open(host);
        assertEquals(band.getMax() - 100, reopened.seekBars[2].getProgress());
    }

    @Test
    public void theBassKnobSetsTheBassStrength() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EqualizerFragment fragment = open(host);
        fragment.binding.equalizerSwitch.setChecked(true);
        AnalogController knob = fragment.binding.controllerBass;
        // The arc ends at the lower right (45 degrees): the knob's highest position.
        float x = knob.getWidth() / 2f + 30f;
        float y = knob.getHeight() / 2f + 30f;
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(AnalogController.MAX_PROGRESS, knob.getProgress());
        assertEquals(1000, PlaybackState.bassBoost.getRoundedStrength());
    }
}
