package com.example.videoplayer.others.otherClasses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.videoplayer.AppRun;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The app-open ad: asked for when the process comes to the foreground; none is available. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void comingToForegroundRequestsAnAppOpenAdAndShowsNone() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        // Online: fetchAd asks for an ad only with a connection.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The process lifecycle is one per JVM, bound to the first test's Application (Robolectric
        // makes a new one per test), so the test moves it from background to foreground itself.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.CREATED);
        AppOpenManager manager = new AppOpenManager(app, "app-open-unit");

        Robolectric.buildActivity(Activity.class).setup();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // onStart (through the lifecycle adapter) posted kind 23, which fetched: the load callback
        // exists, the load has ended, and no ad is held or on screen.
        assertNotNull(manager.loadCallback);
        assertFalse(manager.isLoading);
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isAdShowing);
    }
}
