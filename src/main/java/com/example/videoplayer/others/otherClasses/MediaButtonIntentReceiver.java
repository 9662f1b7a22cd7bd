/*
 * Turns headset and media-button broadcasts into player controls. Next, previous and the
 * play/pause family of keys map to a control code; other keys and intents that are not
 * media-button intents are ignored. A first key-down starts a press and, while the background
 * player runs, forwards the control to it. Repeats held past a second post a message to the shared
 * handler, and key-up cancels that message. Press state lives in static fields, so it carries over
 * from one broadcast to the next.
 */
package com.example.videoplayer.others.otherClasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AutoShuffleHandler;
import app.ui.PlaybackState;
import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.others.services.BackgroundPlayServiceVp;

public final class MediaButtonIntentReceiver extends BroadcastReceiver {
        /**
         * Event time of the press's first key-down, on the KeyEvent uptime clock; 0 until a press
         * is seen.
         */
        public static long lastPressTime = 0L;
        public static boolean hasPendingPress = false;
        public static boolean isLongPress = false;
        public static final AutoShuffleHandler stateHolder = new AutoShuffleHandler();
        private static final long LONG_PRESS_DELAY = 1000L;

        @Override
        public final void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return;
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event == null) return;
                int control;
                switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                                control = EnumsInt.NEXT_VIDEO.getValue();
                                break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                control = EnumsInt.PREVIOUS_VIDEO.getValue();
                                break;
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                control = EnumsInt.PLAY_PAUSE_VIDEO.getValue();
                                break;
                        default:
                                return;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                        // The press is over: a pending long press is dropped.
                        stateHolder.removeMessages(1);
                        hasPendingPress = false;
                } else if (hasPendingPress) {
                        // The button is still held: past the long-press delay the handler takes over, once.
                        if (lastPressTime != 0 && event.getEventTime() - lastPressTime > LONG_PRESS_DELAY) {
                                stateHolder.sendMessage(stateHolder.obtainMessage(1, context));
                        }
                } else if (event.getRepeatCount() == 0) {
                        hasPendingPress = true;
                        isLongPress = false;
                        lastPressTime = event.getEventTime();
                        // Only a running background player takes the buttons; they reach it as the
                        // notification's controls do.
                        if (PlaybackState.isServiceRunning) {
                                context.startService(new Intent(context, BackgroundPlayServiceVp.class)
                                        .putExtra("intentType", EnumsInt.NOTIFICATION_TYPE_INTENT.getValue())
                                        .putExtra(EnumsString.VIDEOPLAYER_NOTIFICATION_CONTROLS.getValue(), control));
                        }
                }
                // Reached for every mapped key, down or up, so lower-priority receivers of an
                // ordered broadcast never see it. Unmapped keys return earlier and pass on.
                if (isOrderedBroadcast()) abortBroadcast();
        }
}
