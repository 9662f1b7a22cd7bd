/*
 * Sets up the process. The base context passes through LocaleHelper first. onCreate then stores
 * the static instance, starts the Mobile Ads SDK and Koin, and applies the saved night mode.
 */
package com.example.videoplayer.others.otherClasses;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.context.GlobalContext;

import app.ui.MobileAdsInitListener;
import app.ui.KoinConfigLambda;

public final class ApplicationClass extends Application {

        @Override
        public final void attachBaseContext(Context base) {
                Intrinsics.checkNotNullParameter(base, "base");
                // Runs before onCreate, so the locale wrapping is already in place when onCreate
                // uses this context.
                super.attachBaseContext(LocaleHelper.INSTANCE.onAttach(base));
        }

        @Override
        public final void onCreate() {
                try {
                        super.onCreate();
                        // instance stays null until this line runs.
                        instance = this;
                        MobileAds.initialize(this, new MobileAdsInitListener());
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        GlobalContext.INSTANCE.startKoin(new KoinConfigLambda(this));

                        EnumsString darkModeKey = EnumsString.DARKMODE;
                        // A missing key reads as 0. A stored DARK value gives mode 2
                        // (MODE_NIGHT_YES), LIGHT gives 1 (MODE_NIGHT_NO), and any other value
                        // gives -1 (MODE_NIGHT_FOLLOW_SYSTEM).
                        if (prefs.getInt(darkModeKey.getValue(), 0) == EnumsInt.DARK.getValue()) {
                                AppCompatDelegate.setDefaultNightMode(2);
                        } else if (prefs.getInt(darkModeKey.getValue(), 0) == EnumsInt.LIGHT.getValue()) {
                                AppCompatDelegate.setDefaultNightMode(1);
                        } else {
                                AppCompatDelegate.setDefaultNightMode(-1);
                        }
                } catch (Throwable thrown) {
                        // Any failure, checked or not, propagates unchanged, so startup fails with
                        // the original throwable.
                        throw sneakyThrow(thrown);
                }
        }

        // rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so it never fails; the RuntimeException
                // return type only lets callers write throw.
                throw (T) thrown;
        }

        public static ApplicationClass instance;
}
