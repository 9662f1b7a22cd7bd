// Stand-in for the Google Mobile Ads 20+ initialisation listener (not served by the registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
