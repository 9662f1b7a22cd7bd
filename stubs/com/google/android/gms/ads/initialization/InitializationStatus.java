// Stand-in for the Google Mobile Ads 20+ initialisation status (not served by the registry): no adapter states.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
