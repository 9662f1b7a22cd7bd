/*
 * Adapts a Facebook Audience Network banner to Google Mobile Ads mediation by turning the Facebook
 * listener events into mediation callbacks. A load reports success to the load callback and keeps
 * the banner callback it returns. An error is converted, logged and reported as a load failure.
 * Clicks and impressions are forwarded only once that banner callback has been set, and getView
 * hands mediation the container field.
 */
package app.ads.facebook;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {
    public AdView adView;
    public FrameLayout adContainer;
    public MediationBannerAdCallback adCallback;
    public final MediationAdLoadCallback loadCallback;

    public FacebookBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        this.loadCallback = mediationAdLoadCallback;
    }

    @Override
    public final View getView() {
        return this.adContainer;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Events that arrive before onAdLoaded find no callback and are dropped.
        MediationAdCallback callback = this.adCallback;
        if (callback != null) {
            // One click is reported as three events in order: a click, an ad opening, then leaving
            // the application.
            callback.reportAdClicked();
            this.adCallback.onAdOpened();
            this.adCallback.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // onSuccess returns the callback used later for clicks and impressions, cast here to the
        // banner type.
        this.adCallback = (MediationBannerAdCallback)
                this.loadCallback.onSuccess(this);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The Facebook error is mapped to a Google AdError so the same object can be both logged
        // and passed to onFailure.
        com.google.android.gms.ads.AdError errorFromAdError = FacebookMediationAdapter.getAdError(adError);
        Log.w(FacebookMediationAdapter.TAG, errorFromAdError.getMessage());
        this.loadCallback.onFailure(errorFromAdError);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        MediationAdCallback callback = this.adCallback;
        if (callback != null) {
            callback.reportAdImpression();
        }
    }
}
