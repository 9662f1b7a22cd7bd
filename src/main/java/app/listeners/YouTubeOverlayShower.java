/*
 * Makes the YouTube-style double-tap overlay visible on one of two player screens, chosen by
 * `type`. The stored activity is cast to the screen that the type implies, so a mismatched
 * activity and type throws ClassCastException when runAction is called.
 */
package app.listeners;

import android.view.View;

import com.example.videoplayer.views.activities.PlayerActivityUrl;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class YouTubeOverlayShower implements YouTubeOverlay.PerformListener {
    /**
     * 0 means the activity is PlayerActivityUrl; any other value means PlayerActivityVp.
     */
    public final int type;
    public final AppCompatActivity activity;

    public YouTubeOverlayShower(AppCompatActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    /**
     * Sets the overlay visible and does nothing else.
     */
    public final void runAction() {
        switch (this.type) {
            case 0:
                ((YouTubeOverlay) ((PlayerActivityUrl) this.activity).getYoutubeOverlay()).setVisibility(View.VISIBLE);
                return;
            default:
                // Unlike the type-0 branch, this branch null-checks the overlay before making it
                // visible.
                View youtubeOverlay = (YouTubeOverlay) ((PlayerActivityVp) this.activity).getYoutubeOverlay();
                Intrinsics.checkNotNullExpressionValue(youtubeOverlay, "youtube_overlay");
                youtubeOverlay.setVisibility(View.VISIBLE);
                return;
        }
    }
}
