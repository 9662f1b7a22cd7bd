package app.fullscreen;

import ads.AdEventListener;

/**
 * An interstitial ad's owner side: its full-screen callbacks report to listener.
 */
public class InterstitialAdHolder {
    public AdEventListener listener;
}
