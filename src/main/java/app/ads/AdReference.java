package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The loaded full-screen ad, kept until it is shown.
 */
public class AdReference {
    public InterstitialAd ad;
}
