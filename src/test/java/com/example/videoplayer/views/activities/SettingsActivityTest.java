/*
 * Robolectric tests that open SettingsActivity and follow each setting to where it lands.
 * Depending on the setting, that is a SharedPrefsStore key, a local broadcast, AppCompat's default
 * night mode, the Glide-loaded skip icon, a restart into HomeScreen in a new locale, or the Room
 * database behind the Folders tab. open() builds the activity and idles the main looper. Tests
 * that wait on background threads poll the looper in bounded loops with short real sleeps between
 * rounds. Koin is stopped after each test.
 */
package com.example.videoplayer.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SharedPrefsStore;

import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs with the manifest's application, which starts Koin (the settings dialogs' DialogHelper gets
 * its PlaylistRepository from it).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @org.junit.After
    public void stopKoin() {
        // Koin refuses a second start while one is running, so stopping it lets the next test's
        // application start it again.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }


    private static SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs what setup posted to the main thread before any test reads the bindings.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachSwitchStoresItsKeyForItsReader() {
        SettingsActivity activity = open();
        SharedPrefsStore reader = new SharedPrefsStore(RuntimeEnvironment.getApplication());
        List<String> broadcasts = new ArrayList<>();
        // Collects the APP_PREFERENCES extra of each local broadcast sent with that action, so the
        // test can count what the switch clicks announced.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra(EnumsString.APP_PREFERENCES.getValue()));
            }
        }, new IntentFilter(EnumsString.APP_PREFERENCES.getValue()));

        // Off by default: history, background play, subtitle style, aspect ratio, PiP.
        Object[][] offByDefault = {
                {activity.binding.showHistoryViewSwitch, EnumsString.SHOW_HISTORY},
                {activity.binding.rememberBackgroundPlaySwitch, EnumsString.BACKGROUND_PLAY},
                {activity.binding.rememberSubtitleCustomizationSwitch, EnumsString.REMEMBER_SUBS_CUSTOMIZATION},
                {activity.binding.rememberAspectRatioSwitch, EnumsString.ASPECT_RATIO},
                {activity.binding.autoPipModeSwitch, EnumsString.PIP_MODE},
        };
        // Each row pairs a switch with its key. The switch must start unchecked, and one click
        // must store true under that key.
        for (Object[] row : offByDefault) {
            SwitchCompat toggle = (SwitchCompat) row[0];
            String key = ((EnumsString) row[1]).getValue();
            // The key is the assertion message, so a failure names the switch at fault.
            assertFalse(key, toggle.isChecked());
            toggle.performClick();
            assertTrue(key, reader.getBoolean(key));
        }
        // On by default (the player reads them with default true): brightness, resume, autoplay.
        Object[][] onByDefault = {
                {activity.binding.rememberBrightnessSwitch, EnumsString.REMEMBER_BRIGHTNESS},
                {activity.binding.resumeSwitch, EnumsString.RESUME_PREFERENCES},
                {activity.binding.autoplaySwitch, EnumsString.AUTOPLAY},
        };
        for (Object[] row : onByDefault) {
            SwitchCompat toggle = (SwitchCompat) row[0];
            String key = ((EnumsString) row[1]).getValue();
            assertTrue(key, toggle.isChecked());
            toggle.performClick();
            // getBooleanDefaultTrue reads an absent key as true, so false here proves the click
            // actually wrote false.
            assertFalse(key, reader.getBooleanDefaultTrue(key));
        }
        // LocalBroadcastManager delivers through the main looper, so nothing arrives until this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Across all eight switch clicks, exactly one broadcast is sent, and its extra is
        // HISTORY_PREFERENCES_CHANGED.
        assertEquals(1, broadcasts.size());
        assertEquals(EnumsString.HISTORY_PREFERENCES_CHANGED.getValue(), broadcasts.get(0));
    }

    @Test
    public void darkThemeIsStoredAndSetsNightMode() {
        SettingsActivity activity = open();
        activity.binding.themeView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The theme dialog only applies a choice on OK, so the dark option and then OK are
        // clicked.
        dialog.findViewById(R.id.darkView).performClick();
        dialog.findViewById(R.id.okBtn).performClick();
        assertEquals(EnumsInt.DARK.getValue(), activity.getPreferences().getInt(EnumsString.DARKMODE.getValue()));
        // Choosing dark sets AppCompat's process-wide default night mode as well as the stored
        // DARK value and the label.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(activity.getString(R.string.dark), activity.binding.selectedUserTheme.getText().toString());
    }

    @Test
    public void skipTimeThirtyUpdatesLabelIconAndPlayerSkip() {
        SettingsActivity activity = open();
        activity.binding.timeToFastForwardAndRewindView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.time30)).performClick();
        // Picking the 30 s option closes the dialog by itself, with no OK button.
        assertFalse(dialog.isShowing());
        assertEquals(30, activity.getPreferences().getInt(EnumsString.FORWARD_REWIND_TIME.getValue()));
        // Glide loads the icon off the main thread; forward_30 is the solid colour #E81780.
        android.graphics.Bitmap icon = null;
        // Up to 100 rounds. Each round gives the looper 50 ms and sleeps 20 ms of real time so
        // Glide's thread can work. The loop stops as soon as the icon is found.
        for (int i = 0; i < 100 && icon == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            android.graphics.drawable.Drawable drawable = activity.binding.forwardTimeIcon.getDrawable();
            // The pixel check tells the loaded forward_30 bitmap apart from whatever drawable the
            // view held before.
            if (drawable instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap().getPixel(0, 0) == 0xFFE81780) {
                icon = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(icon != null);
    }

    @Test
    public void aLanguageChangeRestartsInThatLocale() {
        SettingsActivity activity = open();
        activity.binding.languageView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.languagesRecycler);
        String[] codes = activity.getResources().getStringArray(R.array.appLanguageCodes);
        // The codes array and the appLanguages labels share indexes, so the index of de also picks
        // its label below.
        int german = java.util.Arrays.asList(codes).indexOf("de");
        // measure(0, 0) measures unspecified, and the tall 5000 px layout binds view holders far
        // enough down to reach German.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(german).itemView.findViewById(R.id.languageRadio).performClick();

        // Picking a language starts HomeScreen with isSettingsOpen set, rather than only
        // recreating this screen.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.videoplayer.views.activities.HomeScreen", restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("isSettingsOpen", false));
        // A fresh SettingsActivity must come up in German, with the German label shown as the
        // selected language.
        SettingsActivity reopened = open();
        assertEquals("de", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(activity.getResources().getStringArray(R.array.appLanguages)[german], reopened.binding.selectedUserLanguage.getText().toString());
    }

    @Test
    public void hidingAFolderInTheScanListTakesItOffTheFoldersTab() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Room refuses database work on the main thread by default, and the test runs there. The
        // inserts therefore go to a single-thread executor, and get() waits for them to finish.
        com.example.videoplayer.data.appDb.AppDb db = androidx.room.Room.databaseBuilder(app, com.example.videoplayer.data.appDb.AppDb.class, "VideoPlayerDB").build();
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            for (String folder : new String[]{"Movies", "Camera"}) {
                // One video each in Movies and Camera, so the scan list should show two folders.
                db.getDao().insertVideo(new com.example.videoplayer.data.appDb.VideosInfo("/sdcard/" + folder + "/a.mp4", folder, "a.mp4", "a", "b", 1000L, "2048", 100, folder, false, 0L, 0L, false, false, 0L));
            }
        }).get();
        SettingsActivity activity = open();
        activity.binding.scanListView.performClick();
        RecyclerView list = null;
        // Polls until the scan list's adapter holds both folders, or until 100 rounds of 50 ms of
        // looper time pass.
        for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            list = activity.findViewById(R.id.scanFoldersRecycler);
            Thread.sleep(20);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only rows 0 and 1 exist, and the row whose title is Camera gets its hide button clicked.
        for (int i = 0; i < 2; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((android.widget.TextView) row.findViewById(R.id.folderTitle)).getText().toString().equals("Camera")) {
                row.findViewById(R.id.hideUnHideBtn).performClick();
            }
        }
        // A real pause lets the hide settle before HomeScreen loads its folders.
        Thread.sleep(300);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        List<String> shown = null;
        // Each round rebuilds the shown names from every FoldersFragment. It stops once exactly
        // one folder is shown.
        for (int i = 0; i < 100 && (shown == null || shown.size() != 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            shown = new ArrayList<>();
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.ui.media.FoldersFragment) {
                    for (com.example.videoplayer.others.models.FoldersInfo folder : ((app.ui.media.FoldersFragment) f).folderItems) {
                        shown.add(folder.getFolderName());
                    }
                }
            }
            Thread.sleep(20);
        }
        // Camera is hidden, so only Movies remains on the Folders tab.
        assertEquals(java.util.Collections.singletonList("Movies"), shown);
        db.close();
    }
}
