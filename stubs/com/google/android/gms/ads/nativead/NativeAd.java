// Stand-in for the Google Mobile Ads 20+ native ad (not served by the registry): no instance is ever made, since no ad is available.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
