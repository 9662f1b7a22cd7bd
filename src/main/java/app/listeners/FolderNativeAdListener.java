/*
 * Reports ad events back to the folder screen, and its behaviour depends on the `type` given at
 * construction. Type 0 handles a banner: when loaded it puts the activity's adView into the list
 * adapter's slot 9, and on failure it only checks its argument. Every other type handles a native
 * ad: it hands the activity's nativeAd to the adapter on load, and on failure it flags the adapter
 * and refreshes row 4. Each handler reads the activity's folderViewAdapter when it fires, so that
 * adapter must be set before any load result arrives.
 */
package app.listeners;

import android.util.Log;

import com.example.videoplayer.views.activities.FolderViewActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.adapters.VideosAdapter2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves both ad kinds: each callback branches on `type`.
 */
public final class FolderNativeAdListener extends AdListener {
    /**
     * 0 selects the banner behaviour, and any other value selects the native-ad behaviour.
     */
    public final int type;
    public final FolderViewActivity activity;

    public FolderNativeAdListener(FolderViewActivity folderViewActivity, int i) {
        this.type = i;
        this.activity = folderViewActivity;
    }

    @Override
    public final void onAdClicked() {
        // The banner ignores clicks, while the other types forward to the base listener.
        switch (this.type) {
            case 0:
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.type) {
            case 0:
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        VideosAdapter2 videosAdapter2;
        switch (this.type) {
            case 0:
                // The banner only checks that the error is non-null and leaves the list unchanged.
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "i");
                super.onAdFailedToLoad(loadAdError);
                // The Kotlin helper throws when the adapter is unset, so the null assignment after
                // it is never reached.
                videosAdapter2 = this.activity.folderViewAdapter;
                if (videosAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderViewAdapter");
                    videosAdapter2 = null;
                }
                Log.e("cscss", "setVideoNativeAd true");
                // Sets adLoaded to true even though loading failed; the adapter then rebinds row 4
                // with this flag.
                videosAdapter2.adLoaded = true;
                // Row 4 is refreshed only when the list holds it.
                if (videosAdapter2.itemList.size() > 4) {
                    videosAdapter2.notifyItemChanged(4);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.type) {
            case 0:
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0:
                // The adapter has to exist before the banner finishes loading, or the helper below
                // throws.
                VideosAdapter2 videosAdapter2 = this.activity.folderViewAdapter;
                if (videosAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderViewAdapter");
                    videosAdapter2 = null;
                }
                AdView adView = this.activity.adView;
                // The banner goes into slot 9 only when adView exists and the list holds that slot.
                // Otherwise the loaded banner is not placed.
                if (adView != null && videosAdapter2.itemList.size() > 9) {
                    videosAdapter2.adViewsMap.put(9, adView);
                    videosAdapter2.notifyItemChanged(9);
                    return;
                }
                return;
            default:
                super.onAdLoaded();
                // Reads the activity's nativeAd at the moment of the callback. The adapter
                // receives that value, which may be null if the activity has not stored it yet.
                NativeAd nativeAd = this.activity.nativeAd;
                VideosAdapter2 videosAdapter22 = this.activity.folderViewAdapter;
                if (videosAdapter22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderViewAdapter");
                    videosAdapter22 = null;
                }
                videosAdapter22.onNativeAdLoaded(nativeAd);
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.type) {
            case 0:
                return;
            default:
                super.onAdOpened();
                return;
        }
    }
}
