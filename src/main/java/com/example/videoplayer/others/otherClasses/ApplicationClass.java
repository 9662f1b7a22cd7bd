package com.example.videoplayer.others.otherClasses;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.google.android.gms.ads.MobileAds;

import g.m_2;

import java.util.concurrent.ConcurrentHashMap;

import n2.c_2;
import helpers.AppUtils;

import r1.g0_2;

import rb.y_2;

import rf.a_2;
import rf.b_2;

import app.ui.MobileAdsInitListener;
import app.ui.KoinConfigLambda;

import vd.k_2;

import yc.d_2;

public final class ApplicationClass extends Application {

        @Override
        public final void attachBaseContext(Context base) {
                y_2.L(base, "base");
                // The superclass attaches whatever context LocaleHelper returns, not the raw base.
                super.attachBaseContext(LocaleHelper.INSTANCE.onAttach(base));
        }

        @Override
        public final void onCreate() {
                // Any Throwable from startup, checked ones included, is rethrown unchanged, so a
                // failed setup stops the application instead of leaving it half initialised.
                try {
                        super.onCreate();
                        // Set right after super.onCreate and before the container starts, so code
                        // run during setup can already reach it.
                        instance = this;
                        MobileAds.initialize(this, new MobileAdsInitListener());
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        KoinConfigLambda koinConfig = new KoinConfigLambda(this, 0);
                        b_2 koinApplication = new b_2();
                        a_2 koin = koinApplication.a;
                        c_2 scopeRegistry = koin.b;
                        yf.a_2 rootScope = koin.c;
                        rootScope.a = koin;
                        ((ConcurrentHashMap) scopeRegistry.c).put(rootScope.b, rootScope);
                        // A second start in the same process throws instead of replacing the
                        // running container.
                        if (AppUtils.koinApplication != null) {
                                throw new ic.a_2("A Koin Application has already been started", 4);
                        }
                        AppUtils.koinApplication = koinApplication;
                        koinConfig.invoke(koinApplication);
                        g0_2.u(1, "lvl");
                        if (3 - 1 <= 0) {
                                d_2 createInstances = new d_2(koinApplication, 17);
                                long startTime = System.nanoTime();
                                createInstances.invoke();
                                k_2.g("instances started in " + (System.nanoTime() - startTime) / 1E06 + " ms");
                        } else {
                                koin.a();
                        }

                        EnumsString darkModeKey = EnumsString.DARKMODE;
                        // The stored int defaults to 0. A value equal to DARK passes 2, LIGHT
                        // passes 1, and anything else, a missing key included, passes -1. A
                        // non-int stored under this key makes getInt throw.
                        if (prefs.getInt(darkModeKey.getValue(), 0) == EnumsInt.DARK.getValue()) {
                                m_2.g(2);
                        } else if (prefs.getInt(darkModeKey.getValue(), 0) == EnumsInt.LIGHT.getValue()) {
                                m_2.g(1);
                        } else {
                                m_2.g(-1);
                        }
                } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
        }

        /**
         * Null until onCreate runs.
         */
        public static ApplicationClass instance;
}
