/*
 * Links the URL player's time bar to its player. Starting a scrub shows the play icon, moving
 * seeks the player to each reported position, and stopping shows the pause icon.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityUrl;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TimeBar;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerTimeBarListener implements TimeBar.OnScrubListener {
    public final PlayerActivityUrl activity;

    public PlayerTimeBarListener(PlayerActivityUrl playerActivityUrl) {
        this.activity = playerActivityUrl;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long j) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        int requestCode = PlayerActivityUrl.REQUEST_CODE;
        // Scrubbing begins by showing the play icon.
        this.activity.showPlayIcon();
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long j, boolean z) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        int requestCode = PlayerActivityUrl.REQUEST_CODE;
        // Shows the pause icon when the scrub ends, passing false as the flag.
        this.activity.showPauseIcon(false);
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long j) {
        Intrinsics.checkNotNullParameter(timeBar, "timeBar");
        // The player may be null, for example before it is created; then the move is ignored and
        // nothing seeks.
        Player playerControls = this.activity.player;
        if (playerControls != null) {
            // Seeks on every move event, not only when the scrub stops, so the position follows
            // the drag.
            playerControls.seekTo(j);
        }
    }
}
