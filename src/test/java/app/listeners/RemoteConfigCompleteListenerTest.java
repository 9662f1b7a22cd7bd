/*
 * Checks under Robolectric that the remote config listener turns the JSON string stored under one
 * key into a RemoteConfigValues object, hands that same object to its callback and keeps it in the
 * PlaylistRepository. The splash screen is built only to reach its remote config and its helper.
 * The config's defaults are seeded, then onComplete is called directly with an already finished
 * task, so no fetch takes place.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.data.videos.PlaylistRepository;
import com.example.videoplayer.AppRun;
import com.example.videoplayer.others.otherClasses.RemoteConfigValues;
import com.example.videoplayer.views.activities.SplashActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote config's JSON value becomes the ad switches the screens read from the repository. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCompleteListenerTest {
    @After
    public void stopKoin() {
        // Stops the global Koin context after each test so the next test starts with none.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void jsonValueSetsTheRepositorysAdSwitches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        FirebaseRemoteConfig config = splash.remoteConfig.getValue();
        // Writing defaults is asynchronous. The JSON sets only two slots and leaves
        // folderListNative out.
        Task<Void> defaults = config.setDefaultsAsync(Collections.singletonMap("video_player_config_release",
                "{\"homeScreenNative\":{\"show\":false},\"exitNative\":{\"show\":true,\"priority\":2}}"));
        // The defaults task finishes off the calling thread, so the loop drains the main looper
        // and sleeps in 5 ms steps until the task reports completion; reading values earlier could
        // see the defaults unset.
        while (!defaults.isComplete()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A one-element array lets the lambda record what the callback receives, since Java
        // lambdas capture only effectively final locals.
        Object[] delivered = new Object[1];

        // The listener is given a task already completed with true; the trailing 1 is passed as it
        // stands.
        new RemoteConfigCompleteListener(splash, values -> {
            delivered[0] = values;
            return Unit.INSTANCE;
        }, 1).onComplete(Tasks.forResult(true));

        RemoteConfigValues values = ((PlaylistRepository) splash.lazyHelper.getValue()).getRemoteConfig();
        // assertSame rather than assertEquals: the callback must get the very object the
        // repository holds, not an equal copy.
        assertSame(values, delivered[0]);
        assertFalse(values.getHomeScreenNative().getShow());
        assertEquals(2, values.getExitNative().getPriority());
        // A slot the JSON leaves out keeps its default: shown.
        assertTrue(values.getFolderListNative().getShow());
    }
}
