/*
 * Broadcast receiver that pauses the player, with the trigger chosen by kind. Kind 0 reacts to the
 * platform's audio-becoming-noisy broadcast, which is sent when audio output is about to switch to
 * the speaker, for example when headphones are unplugged. Any other kind pauses when the intent's
 * broadcastType extra equals the STOP_VIDEO value.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaybackBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final PlayerActivityVp player;

    public PlaybackBroadcastReceiver(PlayerActivityVp playerActivityVp, int i) {
        super();
        this.kind = i;
        this.player = playerActivityVp;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent intent2 = intent;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) context, "context");
                Intrinsics.checkNotNullParameter((Object) intent2, "intent");
                // Checking the action string means any other action delivered to this receiver is
                // ignored.
                if (Intrinsics.areEqual((Object) "android.media.AUDIO_BECOMING_NOISY", (Object) intent.getAction())) {
                    int defaultId = PlayerActivityVp.DEFAULT_ID;
                    this.player.pausePlayback();
                    return;
                }
                return;
            default:
                if (intent2 != null) {
                    String str = "broadcastType";
                    // The false argument makes the comparison case-sensitive. A missing extra
                    // reads as null and never matches.
                    if (StringsKt.equals(intent2.getStringExtra(str), EnumsString.STOP_VIDEO.getValue(), false)) {
                        int defaultId2 = PlayerActivityVp.DEFAULT_ID;
                        this.player.pausePlayback();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
