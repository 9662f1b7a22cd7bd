/*
 * Serves as an ExoPlayer state listener for two owners, chosen by kind. Kind 0 closes a
 * PipPlayerController2 when playback reaches state 4, STATE_ENDED. Any other kind serves
 * PlayerActivityUrl: it finishes the activity at the end, and on STATE_READY (3) with
 * isGestureIdle set it posts a PlayerProgressRunnable after 300 ms.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.listeners.PlayerProgressRunnable;

import com.example.videoplayer.views.activities.PlayerActivityUrl;

import com.google.android.exoplayer2.Player;

public final class PlayerStateCallback implements Player.Listener {
    public final int kind;
    public final Object target;

    public PlayerStateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        switch (kind) {
            case 0:
                if (state == 4) {
                    PipPlayerController2 pip = (PipPlayerController2) target;
                    pip.close();
                }
                break;
            default:
                if (state == 3) {
                    PlayerActivityUrl activity = (PlayerActivityUrl) target;
                    if (activity.isGestureIdle) {
                        // The flag is cleared before posting, so further READY events add no
                        // runnables until something sets it again.
                        activity.isGestureIdle = false;
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new PlayerProgressRunnable(activity, 3), 300L);
                    }
                }
                if (state == 4) {
                    ((PlayerActivityUrl) target).finish();
                }
                break;
        }
    }
}
