// Stand-in for YouTubeOverlay of the DoubleTapPlayerView library (not served by the registry): a plain view over the player that keeps its player and listener and, asked to show a seek, becomes visible and tells the listener; it draws no animation and seeks nothing itself.
package com.github.vkay94.dtpv.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class YouTubeOverlay extends FrameLayout {
    /** Told when the overlay shows a seek. */
    public interface PerformListener {
        void runAction();
    }

    private Player player;
    private PerformListener performListener;

    public YouTubeOverlay(Context context) {
        this(context, null);
    }

    public YouTubeOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubeOverlay player(Player player) {
        this.player = player;
        return this;
    }

    public YouTubeOverlay performListener(PerformListener listener) {
        this.performListener = listener;
        return this;
    }

    /** Shows the seek feedback at (x, y), forward or back; the caller does the seeking. */
    public void showSeekOverlay(float x, float y, boolean forward) {
        setVisibility(View.VISIBLE);
        if (performListener != null) {
            performListener.runAction();
        }
    }
}
