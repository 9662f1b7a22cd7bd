/*
 * Forwards AdMob ad-load events to Kotlin callbacks. A failure passes the LoadAdError to onFailed,
 * a load passes AppUtils.nativeAd to onLoaded, and an open calls onOpened when one was given.
 */
package app.ui;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends AdListener {

    public final Function1 onFailed;
    /**
     * Receives the static AppUtils.nativeAd rather than an object from the event, so that field
     * must already hold the ad when onAdLoaded fires.
     */
    public final Function1 onLoaded;
    /**
     * May be null. Only this callback is null-checked, so onFailed and onLoaded must be non-null.
     */
    public final Function0 onOpened;

    public NativeAdListener(Function0 onOpened, Function1 onFailed, Function1 onLoaded) {
        this.onFailed = onFailed;
        this.onLoaded = onLoaded;
        this.onOpened = onOpened;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "i");
        super.onAdFailedToLoad(loadAdError);
        Log.e("dcdsfde", "onAdFailedToLoad " + loadAdError.getMessage());
        onFailed.invoke(loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Log.e("dcdsfde", "onAdLoaded");
        NativeAd nativeAd = AppUtils.nativeAd;
        onLoaded.invoke(nativeAd);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        Function0 onOpened = this.onOpened;
        if (onOpened != null) {
            onOpened.invoke();
        }
    }
}
