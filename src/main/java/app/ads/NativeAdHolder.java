package app.ads;

import ads.AdEventListener;

/**
 * A native ad's owner side: its full-screen callbacks report to listener.
 */
public class NativeAdHolder {
    public AdEventListener listener;
}
