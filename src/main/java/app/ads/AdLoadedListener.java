package app.ads;

/**
 * Told when a full-screen ad has been loaded and stored, so it can be shown.
 */
public interface AdLoadedListener {
    void onAdLoaded();
}
