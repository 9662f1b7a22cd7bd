// Stand-in for the Google Mobile Ads 20+ banner view (not served by the registry): a plain empty view; no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
