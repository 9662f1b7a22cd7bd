package banner;

import ads.AdEventListener;

/**
 * A banner loaded by an AdListener: its container and the owner's listener.
 */
public class BannerHolder {
    public BannerContainer container;
    public AdEventListener listener;
}
