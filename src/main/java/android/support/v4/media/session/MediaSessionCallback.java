package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;

import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.otherClasses.MediaButtonIntentReceiver;
import com.example.videoplayer.others.services.BackgroundPlayServiceVp;

/**
 * The background player's media-session callback: play, pause, next and previous that reach the
 * session go back to the service as a notification start command, as the notification's buttons
 * send them (play and pause both toggle); a media button (headset) goes to MediaButtonIntentReceiver.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final Context context;

    public MediaSessionCallback(Context context) {
        this.context = context;
    }

    private void sendControl(int control) {
        context.startService(new Intent(context, BackgroundPlayServiceVp.class)
                .putExtra("intentType", EnumsInt.NOTIFICATION_TYPE_INTENT.getValue())
                .putExtra(EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.getValue(), control));
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        new MediaButtonIntentReceiver().onReceive(context, mediaButtonEvent);
        return true;
    }

    @Override
    public void onPlay() {
        sendControl(EnumsInt.PLAY_PAUSE_VIDEO.getValue());
    }

    @Override
    public void onPause() {
        sendControl(EnumsInt.PLAY_PAUSE_VIDEO.getValue());
    }

    @Override
    public void onSkipToNext() {
        sendControl(EnumsInt.NEXT_VIDEO.getValue());
    }

    @Override
    public void onSkipToPrevious() {
        sendControl(EnumsInt.PREVIOUS_VIDEO.getValue());
    }
}
