package banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * Where an ad view sits: the view and its parent, which drops it when the load fails.
 */
public class BannerContainer {
    public ViewGroup parentView;
    public AdView adView;
}
