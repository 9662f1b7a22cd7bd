package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.otherClasses.MediaButtonIntentReceiver;

/**
 * The background player's media-session callback: play, pause, next and previous that reach the
 * session are broadcast as the notification's buttons broadcast them, to the service's receiver
 * (play and pause both toggle); a media button (headset) goes to MediaButtonIntentReceiver.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final Context context;

    public MediaSessionCallback(Context context) {
        this.context = context;
    }

    private void sendControl(EnumsString action) {
        context.sendBroadcast(new Intent(action.getValue()).setPackage(context.getPackageName()));
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        new MediaButtonIntentReceiver().onReceive(context, mediaButtonEvent);
        return true;
    }

    @Override
    public void onPlay() {
        sendControl(EnumsString.PLAYBACK_PLAY_PAUSE);
    }

    @Override
    public void onPause() {
        sendControl(EnumsString.PLAYBACK_PLAY_PAUSE);
    }

    @Override
    public void onSkipToNext() {
        sendControl(EnumsString.PLAYBACK_NEXT);
    }

    @Override
    public void onSkipToPrevious() {
        sendControl(EnumsString.PLAYBACK_PREVIOUS);
    }
}
