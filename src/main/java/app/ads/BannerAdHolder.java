package app.ads;

import ads.AdEventListener;

/**
 * A banner ad's owner side: its full-screen callbacks report to listener.
 */
public class BannerAdHolder {
    public AdEventListener listener;
}
