package app.ads.interstitial;

import ads.AdEventListener;
import app.ads.AdLoadedListener;
import app.ads.AdReference;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A full-screen ad being loaded: eventCallback hears the load, the loaded ad gets
 * fullScreenContentCallback and is kept in adReference, and adLoadedListener is told.
 */
public class InterstitialAdHolder {
    public AdEventListener eventCallback;
    public FullScreenContentCallback fullScreenContentCallback;
    public final AdReference adReference = new AdReference();
    public AdLoadedListener adLoadedListener;
}
