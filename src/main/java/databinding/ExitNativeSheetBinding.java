/*
 * Binds the exit sheet layout. inflate builds the view tree and hands it to bind, which finds the
 * ad view and the button by id through find. The constructor stores them, with the root as a
 * LinearLayout, in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

/**
 * View binding of exit_native_sheet: the native ad in the exit sheet and its exit button.
 */
public final class ExitNativeSheetBinding {
    public final LinearLayout root;

    public final NativeAdView exitAd;

    public final Button exitButton;

    public ExitNativeSheetBinding(LinearLayout root, NativeAdView exitAd, Button exitButton) {
        this.root = root;
        this.exitAd = exitAd;
        this.exitButton = exitButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ExitNativeSheetBinding inflate(LayoutInflater inflater) {
        // Builds the sheet without a parent and leaves it unattached, the same as
        // inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    public static ExitNativeSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws; either way the
        // bound root is returned.
        View root = inflater.inflate(R.layout.exit_native_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExitNativeSheetBinding bind(View root) {
        // The ad view is looked up before the button, so a layout missing both reports exitAd.
        NativeAdView exitAd = find(root, R.id.exitAd);
        Button exitButton = find(root, R.id.exitButton);
        return new ExitNativeSheetBinding((LinearLayout) root, exitAd, exitButton);
    }

    /**
     * Throws, naming the id, when the layout lacks a view the binding needs.
     */
    private static <T extends View> T find(View root, int id) {
        // Searches the root's descendants, not the root itself.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
