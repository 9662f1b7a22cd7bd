package app.databinding;

import android.widget.FrameLayout;

/**
 * Binding of banner_large_list: the row frame and the frame the banner goes into (the same view
 * in that layout).
 */
public final class BannerBinding {
    public final int variant;
    public final FrameLayout root;
    public final FrameLayout adContainer;

    public BannerBinding(int variant, FrameLayout root, FrameLayout adContainer) {
        this.variant = variant;
        this.root = root;
        this.adContainer = adContainer;
    }
}
