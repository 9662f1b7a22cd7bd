/*
 * Holds the views of an ad-bearing layout exactly as the caller hands them over: a list, a native
 * ad view, an image view and a nested sorting-row binding. No inflation or lookup happens here.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdLayoutBinding {
    public final RecyclerView recyclerView;

    public final NativeAdView adView;

    public final AppCompatImageView imageView;

    public final SortingBinding contentBinding;

    public AdLayoutBinding(ConstraintLayout rootView, AppCompatImageView imageView, SortingBinding contentBinding, NativeAdView adView, RecyclerView recyclerView) {
        this.imageView = imageView;
        this.contentBinding = contentBinding;
        this.adView = adView;
        this.recyclerView = recyclerView;
    }
}
