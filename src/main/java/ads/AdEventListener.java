package ads;

/**
 * What an ad holder's owner hears about its ad: loaded, failed to load or show (code and message),
 * opened, impression, clicked, closed. Every event is optional.
 */
public interface AdEventListener {
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int code, String message) {}
    default void onAdFailedToShow(int code, String message) {}
    default void onAdOpened() {}
    default void onAdImpression() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
}
