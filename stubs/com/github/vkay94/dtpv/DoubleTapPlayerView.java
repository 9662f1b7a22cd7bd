// Stand-in for DoubleTapPlayerView of the DoubleTapPlayerView library (not served by the registry): ExoPlayer's own PlayerView with a double-tap switch; it adds no double-tap seeking of its own.
package com.github.vkay94.dtpv;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

public class DoubleTapPlayerView extends PlayerView {
    private boolean doubleTapEnabled = true;

    public DoubleTapPlayerView(Context context) {
        this(context, null);
    }

    public DoubleTapPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    public void setDoubleTapEnabled(boolean enabled) {
        doubleTapEnabled = enabled;
    }
}
