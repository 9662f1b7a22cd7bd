package ads;

/**
 * An ad loaded by an AdListener: its container and the owner's listener.
 */
public class InterstitialHolder {
    public AdContainer container;
    public AdEventListener listener;
}
