package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import listeners.VideoActionsListener;

/**
 * The native-ad row of VideosAdapter2 (before the fifth video). The adapter sets nativeAd and
 * adLoaded before each bind.
 */
public final class NativeAdEntry extends ListEntry {
    public NativeAd nativeAd;
    public boolean adLoaded;

    public NativeAdEntry(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    @Override
    public int getViewType() {
        return EnumsInt.NATIVE_AD.getValue();
    }

    /**
     * Without an ad the row shows nothing: the shimmer only while the ad is still loading, the ad
     * view never.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, VideoActionsListener listener, boolean selectionMode, ArrayList selectedItems) {
        NativeAdHolder adHolder = (NativeAdHolder) holder;
        adHolder.binding.adViewParent.setVisibility(nativeAd != null ? View.VISIBLE : View.GONE);
        adHolder.binding.nativeAdView.setVisibility(nativeAd != null ? View.VISIBLE : View.GONE);
        ((app.databinding.NativeShimmerBinding) adHolder.binding.shimmerBinding).shimmerViewContainer.setVisibility(adLoaded ? View.GONE : View.VISIBLE);
        if (nativeAd != null) {
            // The asset views are registered and filled before the ad is handed over, as on the
            // home screen.
            NativeAdView adView = (NativeAdView) adHolder.binding.nativeAdView;
            adView.setHeadlineView(adHolder.binding.adHeadline);
            adView.setBodyView(adHolder.binding.adBody);
            adView.setCallToActionView(adHolder.binding.adCallToAction);
            adView.setIconView(adHolder.binding.adAppIcon);
            ((TextView) adHolder.binding.adHeadline).setText(nativeAd.getHeadline());
            ((TextView) adHolder.binding.adBody).setText(nativeAd.getBody());
            ((TextView) adHolder.binding.adCallToAction).setText(nativeAd.getCallToAction());
            if (nativeAd.getIcon() != null) {
                ((ImageView) adHolder.binding.adAppIcon).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.setNativeAd(nativeAd);
        }
    }
}
