/*
 * Does one deferred task per instance on its target object b; each branch casts b to its own type.
 * Kind 23 chooses between showing a loaded app-open ad and fetching one. Kind 24 works out the
 * picker's start folder, lists it, rebuilds the navigation trail and posts the listing back to the
 * activity. Kinds 25 to 27 make one call each on a screen or fragment.
 */
package androidx.activity;

import app.ui.AdCallbackAdapter;
import ads.AdState;

import android.app.Activity;
import android.util.Log;

import com.example.videoplayer.filepicker.PickerFiles;
import com.example.videoplayer.views.activities.FilePickerActivity;
import filters.PickerFilter;
import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import provider.models.FolderItem;

import com.example.videoplayer.others.otherClasses.AppOpenManager;
import com.example.videoplayer.views.activities.HomeScreen;
import com.example.videoplayer.views.activities.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.media.AddToPlaylistFragment;
import app.ui.media.SearchFragment;

import tasks.FragmentTasks;

/**
 * Runnable whose action is chosen by a: the app's kinds 23 to 27 (kind 24 lists the file picker's
 * folder); any other kind does nothing.
 */
public final class b_2 implements Runnable {
    /**
     * Fixed at construction; run() switches on it.
     */
    public final int a;
    /**
     * Its type must match the kind's branch, or run() throws ClassCastException at the cast.
     */
    public final Object b;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        // Stays 1, so the condition at the start folder choice is true when the root path is null
        // or empty.
        int flag = 1;
        switch (kind) {
            case 23:
                {
                    AppOpenManager manager = (AppOpenManager) this.b;
                    // Any exception thrown inside this block is swallowed, so a failed show or
                    // fetch never escapes run().
                    try {
                        // Does nothing unless app-open ads are allowed, no other ad is showing,
                        // ads are not disabled and a current activity exists.
                        if (AdState.appOpenAllowed && !AdState.otherAdShowing && !AdState.adsDisabled) {
                            Activity currentActivity = manager.currentActivity;
                            if (currentActivity != null) {
                                // On the splash screen it only fetches. Elsewhere it shows a
                                // loaded ad when none is already showing; otherwise it fetches.
                                if (!(currentActivity instanceof SplashActivity)) {
                                    Log.e("fvdfvdvf", "not splash showAdIfAvailable");
                                    if (!AppOpenManager.isAdShowing && manager.isAdAvailable()) {
                                        // The callback is attached before show() so the ad's
                                        // full-screen events reach the manager's adapter.
                                        // appOpenAd is null-checked again on each read.
                                        AdCallbackAdapter callback = new AdCallbackAdapter(manager, 0);
                                        AppOpenAd appOpenAd = manager.appOpenAd;
                                        if (appOpenAd != null) {
                                            appOpenAd.setFullScreenContentCallback(callback);
                                        }
                                        AppOpenAd adToShow = manager.appOpenAd;
                                        if (adToShow != null) {
                                            adToShow.show(manager.currentActivity);
                                        }
                                    } else {
                                        manager.fetchAd();
                                    }
                                } else {
                                    Log.e("fvdfvdvf", " splash fetchAd");
                                    manager.fetchAd();
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                    return;
                }
            case 24:
                {
                    FilePickerActivity activity = (FilePickerActivity) this.b;
                    String rootPath = activity.getIntent().getStringExtra(activity.rootPathKey);
                    PickerFiles.rootDir();
                    File startDir;
                    // With no root path in the intent, the start is the last folder in the
                    // navigation list, or the root directory when the list is empty. With a root
                    // path, the start is that path, and it is appended as a FolderItem named after
                    // its last segment, so "/x/Movies" gets "Movies".
                    if ((rootPath != null && rootPath.length() != 0 ? 0 : flag) != 0) {
                        if (activity.navDataSource.isEmpty()) {
                            startDir = PickerFiles.rootDir();
                        } else if (activity.navDataSource.isEmpty()) {
                            startDir = PickerFiles.rootDir().getParentFile();
                        } else {
                            String dirPath = ((FolderItem) CollectionsKt.last(activity.navDataSource)).path;
                            startDir = new File(dirPath);
                        }
                    } else {
                        startDir = new File(rootPath);
                        ArrayList navItems = activity.navDataSource;
                        String name = startDir.getName();
                        navItems.add(new FolderItem(name, rootPath));
                    }
                    // Lists the start folder through the picker filter held in filterConfig.
                    ArrayList files = PickerFiles.list(startDir, (PickerFilter) activity.filterConfig.getValue());
                    ArrayList navItems = activity.navDataSource;
                    String path;
                    // The navigation list is rebuilt from its last entry's path, or from the start
                    // folder's path when the list is empty.
                    if (navItems.isEmpty()) {
                        path = startDir.getPath();
                    } else {
                        path = ((FolderItem) CollectionsKt.last(activity.navDataSource)).path;
                    }
                    activity.navDataSource = PickerFiles.navList(navItems, path, activity);
                    // Handler.post moves the UI update onto the handler's thread; files is
                    // captured from this run.
                    activity.handler.post(() -> activity.showListing(files));
                    return;
                }
            case 25:
                {
                    HomeScreen homeScreen = (HomeScreen) this.b;
                    homeScreen.setExitPressedOnce(false);
                    return;
                }
            case 26:
                {
                    AddToPlaylistFragment fragment = (AddToPlaylistFragment) this.b;
                    // Kinds 26 and 27 share this handling and differ only in the fragment type
                    // cast.
                    FragmentTasks.execute(fragment);
                    return;
                }
            case 27:
                {
                    SearchFragment fragment = (SearchFragment) this.b;
                    FragmentTasks.execute(fragment);
                    return;
                }
            default:
                return;
        }
    }
}
