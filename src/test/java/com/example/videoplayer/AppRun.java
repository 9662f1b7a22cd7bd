package com.example.videoplayer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (README, "Run"): starts the app under Robolectric as Android starts it.
 * Robolectric creates the manifest's Application; this class creates the manifest's content
 * providers, resolves the launcher activity (or the activity that takes the intent given by
 * -Drun.action, -Drun.data, -Drun.type and -Drun.extras=key=value,...) and creates it, lets the
 * main looper run (posted and delayed work, while background work finishes), follows each
 * activity the app starts, prints the chain of screens and saves a PNG of each in target/screens/.
 * It does the host's part only: no taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /** Quiet time (no main-looper work, no new activity) after which a screen counts as settled. */
    private static final long QUIET_MS = 3000;
    private static final long MAX_SIMULATED_MS = 60_000;
    private static final long MAX_REAL_MS = 120_000;
    private static final int MAX_SCREENS = 10;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        installProviders(app);
        List<String> chain = new ArrayList<>();
        Intent intent = startIntent(app);
        ActivityController<? extends Activity> previous = null;
        while (intent != null && chain.size() < MAX_SCREENS) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                chain.add("(nothing resolves " + intent + ")");
                break;
            }
            if (intent.getComponent() == null) {
                intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            if (previous != null && previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            } else if (previous != null) {
                previous.pause().stop();
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller;
            try {
                controller = Robolectric.buildActivity(type, intent).setup();
            } catch (RuntimeException | LinkageError e) {
                chain.add(type.getSimpleName() + " (failed to start: " + e + ")");
                break;
            }
            Intent next = settle(app);
            String name = (chain.size() + 1) + "-" + type.getSimpleName();
            save(controller.get(), new File(dir, name + ".png"));
            chain.add(type.getSimpleName());
            previous = controller;
            intent = next;
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "chain.txt"))) {
            out.println(String.join(" -> ", chain));
        }
        System.out.println("Screens: " + String.join(" -> ", chain) + " (PNGs in " + dir.getAbsolutePath() + ")");
    }

    /**
     * Creates the manifest's content providers (FirebaseInitProvider among them), as Android does when
     * it starts the app's process; Robolectric creates only the Application.
     */
    public static void installProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** The intent from the system properties, or the manifest's launcher intent. */
    private static Intent startIntent(Application app) {
        String action = System.getProperty("run.action");
        if (action == null || action.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            return launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent intent = new Intent(action);
        String data = System.getProperty("run.data", "");
        String type = System.getProperty("run.type", "");
        if (!data.isEmpty() && !type.isEmpty()) {
            intent.setDataAndType(Uri.parse(data), type);
        } else if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        } else if (!type.isEmpty()) {
            intent.setType(type);
        }
        if (Intent.ACTION_VIEW.equals(action)) {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        for (String pair : System.getProperty("run.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /**
     * Runs the main looper, delayed tasks included (up to MAX_SIMULATED_MS of clock), until the app
     * starts another activity or nothing has happened for QUIET_MS of real time (background threads
     * get that long to post back).
     */
    private static Intent settle(Application app) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long simulatedStart = SystemClock.uptimeMillis();
        long realStart = System.currentTimeMillis();
        long quietSince = realStart;
        while (System.currentTimeMillis() - realStart < MAX_REAL_MS) {
            boolean worked = !looper.isIdle();
            looper.idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            long nextAt = looper.getNextScheduledTaskTime().toMillis();
            if (nextAt > 0 && SystemClock.uptimeMillis() - simulatedStart < MAX_SIMULATED_MS) {
                looper.idleFor(Duration.ofMillis(Math.max(1, nextAt - SystemClock.uptimeMillis())));
                worked = true;
            }
            if (worked) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                break;
            } else {
                Thread.sleep(50);
            }
        }
        return null;
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
