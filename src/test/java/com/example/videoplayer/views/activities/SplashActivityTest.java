/*
 * Robolectric tests that start SplashActivity in different states and check what it does next. The
 * states vary by whether the video permission is granted, by first run or later run, and by being
 * online with a media file or not. Each test checks which activity the splash starts, what it
 * shows, and what it stores. Providers are installed through AppRun before each test, and Koin is
 * stopped after it. nextStarted polls the main looper for the next started activity. It serves
 * both to wait for the splash's choice and to show that no choice was made.
 */
package com.example.videoplayer.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.data.videos.FakeMediaStore;
import com.example.videoplayer.data.appDb.VideosInfo;

import com.example.videoplayer.AppRun;
import com.example.videoplayer.others.enums.EnumsString;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The start: ApplicationClass, then the launcher SplashActivity, on the first and a later run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startProcess() throws Exception {
        AppRun.installProviders(app);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Runs the main looper (delayed work too) until the app starts an activity or 30 s pass. */
    static Intent nextStarted(Application app) throws InterruptedException {
        // 300 rounds of 100 ms of looper time make the 30 s. The 5 ms real sleep between rounds
        // gives background threads time to post their results.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(5);
        }
        // Null means no activity was started within the full 30 s of looper time.
        return null;
    }

    @Test
    public void firstStartShowsContinueAndWaits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Nothing starts even after the full wait, so a first run stays on the splash until
        // Continue is pressed.
        assertNull(nextStarted(app));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.continueBtn).getVisibility());
    }

    @Test
    public void continueWithPermissionOpensLanguageScreenAndSetsFirstRunFlag() throws Exception {
        // With READ_MEDIA_VIDEO granted, Continue goes on without asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        splash.findViewById(R.id.continueBtn).performClick();

        Intent next = nextStarted(app);
        assertEquals(LanguageScreenActivity.class.getName(), next.getComponent().getClassName());
        // Continuing on a first run stores IS_APP_FIRST_TIME as true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(EnumsString.IS_APP_FIRST_TIME.getValue(), false));
    }

    @Test
    public void continueWithoutPermissionAsksInADialogWithItsTextsAndButtons() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No permission was granted in this test, so the click opens the permission dialog instead
        // of moving on.
        splash.findViewById(R.id.continueBtn).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.permissionRequireNew), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(splash.getString(R.string.permissionMessageNew), ((TextView) dialog.findViewById(R.id.subTittle)).getText().toString());
        assertEquals(splash.getString(R.string.ok), ((TextView) dialog.findViewById(R.id.continueBtn)).getText().toString());
        // The close button is checked by its content description, not by text.
        assertEquals(splash.getString(R.string.cancel), dialog.findViewById(R.id.closeButton).getContentDescription());
    }

    @Test
    public void onlineFirstRunFillsTheLibrary() throws Exception {
        // A real file in the app's files directory. The FakeMediaStore row points at it by path,
        // so the scan finds a video that exists.
        File clip = new File(app.getFilesDir(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.writeString(clip.toPath(), "clip");
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY).getRows().add(Map.of(
                MediaStore.Video.Media._ID, 1L, MediaStore.Video.Media.DATA, clip.getPath(), MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4"));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A capability set with internet, attached to the active network, makes the device look
        // online to the splash.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        splash.findViewById(R.id.continueBtn).performClick();

        assertEquals(LanguageScreenActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // The scan writes on a background thread; the library is read as home reads it.
        List<?>[] videos = {List.of()};
        // Up to 200 rounds. Each round queries the library again, sleeps 50 ms of real time and
        // idles the main looper. The loop ends once a video is returned.
        for (int i = 0; i < 200 && videos[0].isEmpty(); i++) {
            // The callback writes into a one-element array because a Java lambda can only capture
            // effectively final locals.
            splash.getAdManager().getRepository().getAllVideos(list -> {
                videos[0] = (List<?>) list;
                return Unit.INSTANCE;
            });
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(clip.getPath(), ((VideosInfo) videos[0].get(0)).getVideoPath());
    }

    @Test
    public void laterStartGoesHomeWithoutContinue() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // commit() writes synchronously, so both flags are in place before the splash reads them
        // at creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(EnumsString.IS_APP_FIRST_TIME.getValue(), true)
                .putBoolean("isFirstTimeShowingLanguageScreen", true)
                .commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // On a later run the Continue button is hidden, and HomeScreen starts without any click.
        assertEquals(View.GONE, splash.findViewById(R.id.continueBtn).getVisibility());
        Intent next = nextStarted(app);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
    }
}
