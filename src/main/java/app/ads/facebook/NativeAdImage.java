/*
 * Wraps either a Drawable or a Uri as a Google native ad image; whichever constructor isn't used
 * leaves its field null, and the scale is always 1.0.
 */
package app.ads.facebook;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeAdImage extends NativeAd.Image {
    public Drawable drawable;
    public Uri uri;

    public NativeAdImage(Uri uri) {
        this.uri = uri;
    }

    public NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final double getScale() {
        return 1.0;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
