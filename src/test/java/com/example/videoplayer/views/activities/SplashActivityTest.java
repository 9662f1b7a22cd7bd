package com.example.videoplayer.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.example.videoplayer.AppRun;
import com.example.videoplayer.others.enums.EnumsString;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(5);
        }
        return null;
    }

    @Test
    public void firstStartShowsContinueAndWaits() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(nextStarted(app));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.continueBtn).getVisibility());
    }

    @Test
    public void continueWithPermissionOpensLanguageScreenAndSetsFirstRunFlag() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        splash.findViewById(R.id.continueBtn).performClick();

        Intent next = nextStarted(app);
        assertEquals(LanguageScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(EnumsString.IS_APP_FIRST_TIME.getValue(), false));
    }

    @Test
    public void laterStartGoesHomeWithoutContinue() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(EnumsString.IS_APP_FIRST_TIME.getValue(), true)
                .putBoolean("isFirstTimeShowingLanguageScreen", true)
                .commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(View.GONE, splash.findViewById(R.id.continueBtn).getVisibility());
        Intent next = nextStarted(app);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
    }
}
