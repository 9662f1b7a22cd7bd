/*
 * A Robolectric test of the first-run language screen. It taps a row in the language list and
 * presses Done, then checks four results: the stored language, the stored first-time flag, the
 * next started activity, and the locale that a later activity's resources use. Setup calls
 * AppRun.installProviders. Teardown stops the global Koin context and restores the JVM default
 * locale saved when the test object was made, so a changed default cannot reach later tests.
 */
package com.example.videoplayer.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.AppRun;
import com.example.videoplayer.others.otherClasses.LocaleHelper;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first run's language choice and the app's language afterwards. */
@RunWith(RobolectricTestRunner.class)
public class LanguageScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured at construction, before any test code runs, so tearDown can put it back.
     */
    private final Locale startLocale = Locale.getDefault();

    @Before
    public void startProcess() throws Exception {
        AppRun.installProviders(app);
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
        Locale.setDefault(startLocale);
    }

    @Test
    public void doneStoresTheTappedLanguageSetsTheFlagOpensHomeAndLaterActivitiesUseIt() throws Exception {
        LanguageScreenActivity screen = Robolectric.buildActivity(LanguageScreenActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageList);
        // Idles the looper so posted work, such as list updates, has run before a row is picked.
        shadowOf(Looper.getMainLooper()).idle();

        // The third row is Spanish (appLanguageCodes[2] = "es").
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.doneBtn).performClick();

        // LocaleHelper reads the language back from the app context, so this checks what was
        // stored, not the screen's own state.
        assertEquals("es", LocaleHelper.INSTANCE.getLanguage(app));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isFirstTimeShowingLanguageScreen", false));
        // getNextStartedActivity returns and removes the oldest recorded start; if it is null,
        // getComponent throws and the test fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());

        // A new SplashActivity built after the choice shows that activities created later use the
        // stored language in their resources' configuration.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("es", later.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
