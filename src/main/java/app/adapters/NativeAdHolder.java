/*
 * Carries the LinearItemBinding that NativeAdEntry.bind casts its holder to, then fills the
 * headline, body, call-to-action and icon views and toggles the shimmer.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LinearItemBinding;

/**
 * Holds the native-ad row (folder_list_native) of VideosAdapter2.
 */
public final class NativeAdHolder extends RecyclerView.ViewHolder {
    public final LinearItemBinding binding;
    public final VideosAdapter2 adapter;

    public NativeAdHolder(LinearItemBinding binding, VideosAdapter2 adapter) {
        // The binding's root becomes the holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }
}
