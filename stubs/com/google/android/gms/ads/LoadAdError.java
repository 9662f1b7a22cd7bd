// Stand-in for the Google Mobile Ads 20+ load error (not served by the registry): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
