/*
 * Wraps an already inflated loading placeholder: bind looks for the shimmerViewContainer child and
 * throws a NullPointerException naming that id when it is absent, so a binding it returns never
 * has a null container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * Binding of native_shimmer, the loading placeholder included where a native ad may appear
 * (home screen, folder_list_native).
 */
public final class NativeShimmerBinding {
    /**
     * Kept as View with no cast, so any root layout type is accepted.
     */
    public final View root;
    public final FrameLayout shimmerViewContainer;

    public NativeShimmerBinding(View root, FrameLayout shimmerViewContainer) {
        this.root = root;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    public static NativeShimmerBinding bind(View root) {
        FrameLayout container = ViewBindings.findChildViewById(root, R.id.shimmerViewContainer);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.shimmerViewContainer)));
        }
        return new NativeShimmerBinding(root, container);
    }
}
