package com.example.videoplayer.others.otherClasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rb.y_2;

import app.ui.AutoShuffleHandler;

/**
 * The static fields outlive any single receiver object, so press state is shared across
 * broadcasts; onReceive reads none of them.
 */
public final class MediaButtonIntentReceiver extends BroadcastReceiver {
        public static long lastPressTime = 0L;
        public static boolean hasPendingPress = false;
        public static boolean isLongPress = false;
        public static final AutoShuffleHandler stateHolder = new AutoShuffleHandler();

        @Override
        public final void onReceive(Context context, Intent intent) {
                y_2.L(context, "context");
                y_2.L(intent, "intent");
        }
}
