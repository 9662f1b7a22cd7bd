package app.fullscreen;

import ads.AdEventListener;

/**
 * A rewarded ad's owner side: its full-screen callbacks report to listener.
 */
public class RewardedAdHolder {
    public AdEventListener listener;
}
