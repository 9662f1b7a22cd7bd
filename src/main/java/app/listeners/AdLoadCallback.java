/*
 * Routes interstitial ad load results to one of four owners, chosen by an integer kind fixed at
 * construction: a player activity, a splash activity, a banner holder or an interstitial holder.
 * The SDK calls onAdLoaded or onAdFailedToLoad. onAdLoaded defers to handleAdLoaded, which casts
 * target to the type that matches kind and stores the ad on it. Kinds 0 and 1 only store or clear
 * the ad on an activity, and the splash activity then moves on. Kind 2 and every other value also
 * notify an event callback, attach a full-screen callback and call an optional loaded listener.
 */
package app.listeners;

import app.ads.AdLoadedListener;
import app.ads.banner.BannerAdHolder;
import app.ads.interstitial.InterstitialAdHolder;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.example.videoplayer.views.activities.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Selects the branch in every callback: 0 is the player activity, 1 the splash activity, 2 the
     * banner holder and any other value the interstitial holder. target must be of the matching
     * type, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AdLoadCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    /**
     * Does the per-kind work for a loaded ad. Kinds 0 and 1 reject a null ad with an exception.
     * Kind 2 and the default call setFullScreenContentCallback on the ad, so a null ad there fails
     * with NullPointerException.
     */
    public final void handleAdLoaded(InterstitialAd interstitialAd) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) interstitialAd, "interstitialAd");
                ((PlayerActivityVp) obj).interstitialAd = interstitialAd;
                return;
            case 1: {
                Intrinsics.checkNotNullParameter((Object) interstitialAd, "interstitialAd");
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.interstitialAd = interstitialAd;
                // The splash activity proceeds only after the ad is stored, so showAdAndNavigate
                // already sees the new ad.
                splashActivity.showAdAndNavigate();
                return;
            }
            case 2: {
                super.onAdLoaded(interstitialAd);
                BannerAdHolder bannerAdHolder = (BannerAdHolder) obj;
                bannerAdHolder.eventCallback.onAdLoaded();
                // The holder's full-screen callback is attached before the ad is published in
                // adReference, so whoever later takes the ad from there gets those events.
                interstitialAd.setFullScreenContentCallback(bannerAdHolder.fullScreenContentCallback);
                bannerAdHolder.adReference.ad = interstitialAd;
                // The extra listener is optional; when none is set, only eventCallback hears about
                // the load.
                AdLoadedListener adLoadedListener = bannerAdHolder.adLoadedListener;
                if (adLoadedListener != null) {
                    adLoadedListener.onAdLoaded();
                }
                return;
            }
            default: {
                super.onAdLoaded(interstitialAd);
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) obj;
                interstitialAdHolder.eventCallback.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(interstitialAdHolder.fullScreenContentCallback);
                interstitialAdHolder.adReference.ad = interstitialAd;
                AdLoadedListener adLoadedListener2 = interstitialAdHolder.adLoadedListener;
                if (adLoadedListener2 != null) {
                    adLoadedListener2.onAdLoaded();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // All four branches do the same thing, because the per-kind choice is made inside
        // handleAdLoaded.
        switch (this.kind) {
            case 0:
                handleAdLoaded(interstitialAd);
                return;
            case 1:
                handleAdLoaded(interstitialAd);
                return;
            case 2:
                handleAdLoaded(interstitialAd);
                return;
            default:
                handleAdLoaded(interstitialAd);
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.kind;
        String str = "adError";
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) loadAdError, str);
                ((PlayerActivityVp) this.target).interstitialAd = null;
                return;
            case 1:
                Intrinsics.checkNotNullParameter((Object) loadAdError, str);
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The request flag is reset before navigating, so showAdAndNavigate runs with no
                // request marked as pending.
                splashActivity.adLoadRequested = false;
                splashActivity.showAdAndNavigate();
                return;
            case 2:
                super.onAdFailedToLoad(loadAdError);
                ((BannerAdHolder) this.target).eventCallback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((InterstitialAdHolder) this.target).eventCallback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
        }
    }
}
