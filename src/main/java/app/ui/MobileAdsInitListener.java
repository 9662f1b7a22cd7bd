/*
 * When the Google Mobile Ads SDK finishes initializing, marks the app's audio as muted for ads
 * with MobileAds.setAppMuted(true); the status is only null-checked and never read.
 */
package app.ui;

import com.example.videoplayer.others.otherClasses.ApplicationClass;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
        ApplicationClass applicationClass = ApplicationClass.instance;
        Intrinsics.checkNotNullParameter(initStatus, "it");
        MobileAds.setAppMuted(true);
    }
}
