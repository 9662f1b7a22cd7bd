/*
 * Keeps one app-open ad loaded for the application and reacts to the app coming to the foreground.
 * The constructor hooks this object into both the per-activity callbacks and the process
 * lifecycle, so it learns which activity is resumed and when the process starts. fetchAd requests
 * an ad only when the network is up, no fresh ad is held and no load is pending. isAdAvailable
 * judges freshness from appOpenAd and loadTime. On each process start, onStart schedules a delayed
 * main-thread task unless a picture-in-picture service is running.
 */
package com.example.videoplayer.others.otherClasses;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.b_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import network.NetworkUtils;

import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService;
import com.example.videoplayer.others.services.PictureInPictureVpServices;
import com.example.videoplayer.views.activities.HomeScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppOpenAdLoadCallback;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

        /**
         * Ad unit passed to every load request; fixed at construction.
         */
        public final String adUnitId;
        public final ApplicationClass application;
        /**
         * A new callback is built for each load that fetchAd starts, and this field keeps it
         * referenced while the request is pending.
         */
        public AppOpenAd.AppOpenAdLoadCallback loadCallback;
        /**
         * Last resumed activity; set on resume and cleared when any activity is destroyed, so it
         * can be null between those events.
         */
        public Activity currentActivity;
        public static boolean isAdShowing = false;
        /**
         * Cached ad; together with loadTime it decides what isAdAvailable returns.
         */
        public AppOpenAd appOpenAd = null;
        /**
         * Guards against overlapping loads: fetchAd sets it and nothing in this class clears it,
         * so repeated calls do nothing until it is reset elsewhere.
         */
        public boolean isLoading = false;
        /**
         * Wall-clock milliseconds of the last load, compared against new Date().getTime().
         */
        public long loadTime = 0L;

        public AppOpenManager(ApplicationClass myApplication, String adUnit) {
                Intrinsics.checkNotNullParameter(myApplication, "myApplication");
                Intrinsics.checkNotNullParameter(adUnit, "adUnit");
                this.adUnitId = adUnit;
                this.application = myApplication;
                // From construction on, every activity's resume and destroy events reach this
                // object.
                this.application.registerActivityLifecycleCallbacks(this);
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
                // LifecycleRegistry.addObserver must run on the main thread. An observer added
                // while the app is already in the foreground is brought up to the current state,
                // so it gets onStart at once.
                owner.getLifecycle().addObserver(this);
        }

        public final void fetchAd() {
                Log.e("fvdfvdvf", "fetchAd");
                // The checks run in order: offline returns silently, and a fresh ad or a pending
                // load logs and returns, so at most one request is in flight.
                if (!NetworkUtils.isNetworkAvailable(this.application.getApplicationContext())) {
                        // nothing is loaded without a connection
                } else if (!this.isAdAvailable() && !this.isLoading) {
                        this.isLoading = true;
                        this.loadCallback = new AppOpenAdLoadCallback(this);
                        Log.e(" nsdfvn", "Loading");
                        AdRequest request = new AdRequest.Builder().build();
                        Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
                        String unitId = this.adUnitId;
                        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
                        Intrinsics.checkNotNull(callback);
                        // The int argument is the orientation parameter of this AppOpenAd.load
                        // overload; the result arrives asynchronously through the callback, not
                        // through this method.
                        AppOpenAd.load(this.application, unitId, request, 1, callback);
                } else {
                        Log.e("fvdfvdvf", "return");
                }
        }

        public final boolean isAdAvailable() {
                boolean available;
                // a loaded ad counts as usable for four hours after loading
                if (this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L) {
                        available = true;
                } else {
                        available = false;
                }

                return available;
        }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "p0");
        }

    @Override
    public final void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Destroying the home screen drops the cached ad, so the next fetchAd loads a new
                // one.
                if (activity instanceof HomeScreen) {
                        this.appOpenAd = null;
                }

                // Cleared when any activity is destroyed, not only the one stored.
                this.currentActivity = null;
        }

    @Override
    public final void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "p0");
        }

    @Override
    public final void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.currentActivity = activity;
        }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(outState, "p1");
        }

    @Override
    public final void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
        }

    @Override
    public final void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "p0");
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onStart() {
                // the delayed task is only posted while neither picture-in-picture service is active
                Context applicationContext = this.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "myApplication.applicationContext");
                // Runs on each process ON_START, that is, when the first activity starts after the
                // app was fully in the background. The task runs 800 ms later on the main looper
                // and is not cancelled if the app leaves the foreground in between.
                if (!AppUtils.isServiceRunning(applicationContext, PictureInPictureVpServices.class)) {
                        applicationContext = this.application.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "myApplication.applicationContext");
                        if (!AppUtils.isServiceRunning(applicationContext, PictureInPictureNetworkStreamService.class)) {
                                (new Handler(Looper.getMainLooper())).postDelayed(new b_2(this, 23), 800L);
                        }
                }
        }
}
