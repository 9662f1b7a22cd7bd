/*
 * Binds the home native-ad card: the root LinearLayout and the NativeAdView inside it. inflate
 * builds home_native and passes it to bind. bind requires nativeAdView and throws
 * NullPointerException naming the id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of home_native: the native-ad card of the home screen.
 */
public final class HomeNativeBinding {
    public final LinearLayout root;

    public final NativeAdView nativeAdView;

    public HomeNativeBinding(LinearLayout root, NativeAdView nativeAdView) {
        this.root = root;
        this.nativeAdView = nativeAdView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static HomeNativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attaching, parent must be non-null. The view is added only after inflation, which runs
     * with attachToRoot false.
     */
    public static HomeNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeNativeBinding bind(View root) {
        NativeAdView nativeAdView = find(root, R.id.nativeAdView);
        return new HomeNativeBinding((LinearLayout) root, nativeAdView);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // The result is cast unchecked to T, here NativeAdView; a view of another class throws
        // ClassCastException in bind.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
