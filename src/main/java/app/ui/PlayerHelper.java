/*
 * Manages the single sleep timer kept in PlaybackState.sleepTimer and hands out a CenteredDialog
 * tied to the calling activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.example.videoplayer.others.enums.EnumsString;

import kotlin.jvm.internal.Intrinsics;

/**
 * The sleep timer and the shared loading dialog.
 */
public class PlayerHelper {

    public static CenteredDialog getInstance(Activity activity) {
        // The cached dialog is replaced when it is missing or belongs to another activity; a null
        // activity leaves the cache as is and returns it, possibly null.
        if (CenteredDialog.instance == null || !Intrinsics.areEqual(CenteredDialog.instance.activity, activity)) {
            if (activity != null) CenteredDialog.instance = new CenteredDialog(activity);
        }
        return CenteredDialog.instance;
    }

    public static void cancelSleepTimer(SharedPrefsStore tinyDB){
        Intrinsics.checkNotNullParameter(tinyDB,"tinyDB");
        if (PlaybackState.sleepTimer != null) {
            // The stored value is reset to 0 only when a timer exists.
            tinyDB.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(),0);
            CountDownTimer countDownTimer = PlaybackState.sleepTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
            PlaybackState.sleepTimer = null;
        }
    }

    public static void setSleepTimer(long time, SharedPrefsStore tinyDB, Context context){
        Intrinsics.checkNotNullParameter(tinyDB,"tinyDB");
        Intrinsics.checkNotNullParameter(context,"context");
        if ((int) time == 0) {
            cancelSleepTimer(tinyDB);
        } else {
            // Any running timer is cancelled first, so the new StopVideoTimer replaces it instead
            // of running alongside it.
            cancelSleepTimer(tinyDB);
            PlaybackState.sleepTimer = new StopVideoTimer(time,tinyDB,context).start();
        }
    }

}
