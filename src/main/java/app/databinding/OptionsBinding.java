/*
 * Inflates the home-screen options menu and binds its buttons. inflate checks five button and
 * image pairs in a fixed order and moves the tracked id forward before each lookup, so the
 * exception names the first view found missing. The five texts and the select image are kept; the
 * other four images are only checked for presence.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import androidx.viewbinding.ViewBindings;

public final class OptionsBinding {
    public final TextView equalizerButton;

    public final LinearLayout root;

    public final TextView removeAdsButton;

    public final TextView networkStreamButton;

    public final TextView selectButton;

    public final TextView settingsButton;

    public final AppCompatImageView selectImage;

    /** The home screen's name for selectButton. */
    public final TextView selectBtn;

    /**
     * The select text is stored under both selectButton and selectBtn, so either name reaches the
     * same view.
     */
    public OptionsBinding(LinearLayout rootView, TextView equalizerBtn, TextView networkStreamBtn, TextView removeAdsBtn, TextView selectBtn, AppCompatImageView selectImage, TextView settingsBtn) {
        this.root = rootView;
        this.equalizerButton = equalizerBtn;
        this.networkStreamButton = networkStreamBtn;
        this.removeAdsButton = removeAdsBtn;
        this.selectButton = selectBtn;
        this.selectImage = selectImage;
        this.selectBtn = selectBtn;
        this.settingsButton = settingsBtn;
    }

    public static OptionsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container until a
        // caller adds it somewhere.
        View inflate = inflater.inflate(R.layout.home_screen_options, null, false);
        // i always holds the id about to be looked up; e.g. if equalizerImage is absent, i is
        // R.id.equalizerImage when control falls through to the throw.
        int i = R.id.equalizerBtn;
        TextView equalizerText = (TextView) ViewBindings.findChildViewById(inflate, R.id.equalizerBtn);
        if (equalizerText != null) {
            i = R.id.equalizerImage;
            AppCompatImageView equalizerImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.equalizerImage);
            if (equalizerImage != null) {
                i = R.id.networkStreamBtn;
                TextView networkStreamText = (TextView) ViewBindings.findChildViewById(inflate, R.id.networkStreamBtn);
                if (networkStreamText != null) {
                    i = R.id.networkStreamImage;
                    AppCompatImageView networkStreamImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.networkStreamImage);
                    if (networkStreamImage != null) {
                        i = R.id.removeAdsBtn;
                        TextView removeTV = (TextView) ViewBindings.findChildViewById(inflate, R.id.removeAdsBtn);
                        if (removeTV != null) {
                            i = R.id.removeAdsImage;
                            AppCompatImageView removeImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.removeAdsImage);
                            if (removeImage != null) {
                                i = R.id.selectBtn;
                                TextView selectText = (TextView) ViewBindings.findChildViewById(inflate, R.id.selectBtn);
                                if (selectText != null) {
                                    i = R.id.selectImage;
                                    AppCompatImageView selectImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.selectImage);
                                    if (selectImage != null) {
                                        i = R.id.settingsBtn;
                                        TextView settingsText = (TextView) ViewBindings.findChildViewById(inflate, R.id.settingsBtn);
                                        if (settingsText != null) {
                                            i = R.id.settingsImage;
                                            AppCompatImageView settingsImage = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.settingsImage);
                                            if (settingsImage != null) {
                                                // Reached only when all ten views were found. The
                                                // cast requires the layout's root to be a
                                                // LinearLayout, and any other root class throws
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                return new OptionsBinding((LinearLayout) inflate, equalizerText, networkStreamText, removeTV, selectText, selectImage, settingsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is not a resource.
        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
