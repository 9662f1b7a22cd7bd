/*
 * Bridges the ads SDK's AdListener callbacks to one of several owner objects, chosen by an integer
 * type fixed at construction. Type 0 pairs with a HomeScreen, type 1 with an InterstitialHolder,
 * and other types with a BannerHolder. Each callback first runs the AdListener default, then
 * forwards the event to the owner's listener. Load failures also remove the owner container's
 * AdView from its parent view before the error code and message are passed on.
 */
package app.listeners;

import android.view.ViewGroup;

import com.example.videoplayer.views.activities.HomeScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import banner.BannerContainer;
import banner.BannerHolder;
import ads.AdContainer;
import ads.InterstitialHolder;
import kotlin.jvm.internal.Intrinsics;

public final class AdListenerAdapter extends AdListener {
    /**
     * Selects the owner's cast and the forwarding behaviour in every callback. Only 0, 1 and 2
     * have explicit branches.
     */
    public final int type;
    /**
     * Declared as Object because its runtime class depends on type. A mismatched pair fails with
     * ClassCastException on the first forwarded event.
     */
    public final Object owner;

    public AdListenerAdapter(Object obj, int type) {
        super();
        this.type = type;
        owner = obj;
    }

    @Override
    public final void onAdClosed() {
        int type = this.type;
        Object obj = owner;
        // Only types 1 and 2 forward a close. Every other type just runs the default.
        switch(type) {
            case 1:
                super.onAdClosed();
                ((InterstitialHolder)obj).listener.onAdClosed();
                return;
            case 2:
                super.onAdClosed();
                ((BannerHolder)obj).listener.onAdClosed();
                return;
        }
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.type;
        Object obj = owner;
        // Unlike most callbacks here, any type other than 0 or 1 falls through to the banner path
        // below, not just type 2.
        switch(type) {
            case 0:
                // For type 0 only, a null error fails fast with an exception before anything else
                // runs.
                Intrinsics.checkNotNullParameter(loadAdError, "i");
                super.onAdFailedToLoad(loadAdError);
                ((HomeScreen)obj).exitNativeAd = null;
                return;
            case 1:
                super.onAdFailedToLoad(loadAdError);
                InterstitialHolder interstitialHolder = (InterstitialHolder)obj;
                AdContainer adContainer = interstitialHolder.container;
                // The AdView is detached only when both the parent view and the AdView are
                // non-null. Then the failure is reported to the listener.
                ViewGroup viewGroup = adContainer.parentView;
                if(viewGroup != null) {
                    AdView adView = adContainer.adView;
                    if(adView != null) {
                        viewGroup.removeView(adView);
                    }
                }

                int code = loadAdError.getCode();
                String message = loadAdError.getMessage();
                interstitialHolder.listener.onAdFailedToLoad(code, message);
                return;
        }

        // Banner path: mirrors the interstitial handling, using the BannerContainer's parent view
        // and AdView.
        super.onAdFailedToLoad(loadAdError);
        BannerHolder bannerHolder = (BannerHolder)obj;
        BannerContainer bannerContainer = bannerHolder.container;
        ViewGroup viewGroup = bannerContainer.parentView;
        if(viewGroup != null) {
            AdView adView = bannerContainer.adView;
            if(adView != null) {
                viewGroup.removeView(adView);
            }
        }

        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        bannerHolder.listener.onAdFailedToLoad(code, message);
    }

    @Override
    public final void onAdClicked() {
        int type = this.type;
        Object obj = owner;
        // Clicks are forwarded only for types 1 and 2.
        switch(type) {
            case 1:
                super.onAdClicked();
                ((InterstitialHolder)obj).listener.onAdClicked();
                return;
            case 2:
                super.onAdClicked();
                ((BannerHolder)obj).listener.onAdClicked();
                return;
        }

        super.onAdClicked();
    }

    @Override
    public final void onAdImpression() {
        int type = this.type;
        Object obj = owner;
        // Impressions are forwarded only for types 1 and 2.
        switch(type) {
            case 1:
                super.onAdImpression();
                ((InterstitialHolder)obj).listener.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                ((BannerHolder)obj).listener.onAdImpression();
                return;
        }
        super.onAdImpression();
    }

    @Override
    public final void onAdLoaded() {
        int type = this.type;
        Object obj = owner;
        // Type 0 ignores a successful load. Type 1 forwards it, and every other type is treated as
        // a banner below.
        switch(type) {
            case 0:
                super.onAdLoaded();
                return;
            case 1:
                super.onAdLoaded();
                ((InterstitialHolder)obj).listener.onAdLoaded();
                return;
        }
        super.onAdLoaded();
        ((BannerHolder)obj).listener.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        int type = this.type;
        Object obj = owner;
        // Opens are forwarded only for types 1 and 2.
        switch(type) {
            case 1:
                super.onAdOpened();
                ((InterstitialHolder)obj).listener.onAdOpened();
                return;
            case 2:
                super.onAdOpened();
                ((BannerHolder)obj).listener.onAdOpened();
                return;
        }
        super.onAdOpened();
    }
}
