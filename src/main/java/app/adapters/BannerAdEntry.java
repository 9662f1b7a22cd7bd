package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import listeners.VideoActionsListener;

/**
 * The banner row of VideosAdapter2 (before the ninth video). The adapter sets adView before each
 * bind.
 */
public final class BannerAdEntry extends ListEntry {
    public AdView adView;

    @Override
    public int getViewType() {
        return EnumsInt.BANNER_AD.getValue();
    }

    /** Puts the loaded banner into the row's frame; without one the frame stays empty and hidden. */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, VideoActionsListener listener, boolean selectionMode, ArrayList selectedItems) {
        BannerHolder bannerHolder = (BannerHolder) holder;
        bannerHolder.binding.adContainer.removeAllViews();
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            bannerHolder.binding.adContainer.addView(adView);
        }
        bannerHolder.binding.root.setVisibility(adView != null ? View.VISIBLE : View.GONE);
    }
}
