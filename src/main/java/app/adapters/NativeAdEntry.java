package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.gms.ads.nativead.NativeAd;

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
    }
}
