package ads;

/**
 * App-wide ad flags read before the app-open ad is shown: whether it may show at all, whether
 * another full-screen ad is on screen, and whether ads are turned off.
 */
public final class AdState {
    public static boolean appOpenAllowed = true;
    public static boolean otherAdShowing = false;
    public static boolean adsDisabled = false;
}
