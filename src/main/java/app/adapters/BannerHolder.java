/*
 * BannerAdEntry.bind casts its holder to this type and places the loaded banner into
 * binding.adContainer.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BannerBinding;

/**
 * Holds the banner row (banner_large_list) of VideosAdapter2.
 */
public final class BannerHolder extends RecyclerView.ViewHolder {
    public final BannerBinding binding;

    public BannerHolder(BannerBinding binding) {
        // The binding's root becomes the holder's itemView.
        super(binding.root);
        this.binding = binding;
    }
}
