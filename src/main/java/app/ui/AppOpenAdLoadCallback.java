/*
 * Receives the result of an app-open ad load and writes it into the shared AppOpenManager fields.
 * Either outcome clears manager.isLoading so that a new load can start, but only a successful load
 * stores the ad and its load time.
 */
package app.ui;

import android.util.Log;

import utils.AppUtils;
import com.example.videoplayer.others.otherClasses.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
	
	public final AppOpenManager manager;
	
	public AppOpenAdLoadCallback(AppOpenManager appOpenManager) {
		manager = appOpenManager;
	}
	
	@Override
	public void onAdLoaded(AppOpenAd appOpenAd) {
		Intrinsics.checkNotNullParameter(appOpenAd, "ad");
		super.onAdLoaded(appOpenAd);
		AppUtils.log("CHECK_AD","App Open AD Loaded");
		Log.e(" nsdfvn", "onAdLoaded");
		manager.isLoading = false;
		manager.appOpenAd = appOpenAd;
		// The load time is stored as epoch milliseconds; a failed load leaves appOpenAd and
		// loadTime as they were.
		manager.loadTime = (new Date()).getTime();
	}
	
	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		Intrinsics.checkNotNullParameter(loadAdError, "p0");
		super.onAdFailedToLoad(loadAdError);
		manager.isLoading = false;
		AppUtils.log("CHECK_AD","App Open AD Failed to Load "+loadAdError);
		Log.e(" nsdfvn", "onAdFailedToLoad " + loadAdError.getMessage());
	}
}
