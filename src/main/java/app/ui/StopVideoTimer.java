/*
 * Sleep timer that, when its countdown ends, clears the stored sleep timer through PlayerHelper
 * and sends the STOP_VIDEO action through AppUtils. It ticks every second without doing anything.
 * For example, millisInFuture of 600000 stops playback after ten minutes.
 */
package app.ui;

import android.content.Context;
import android.os.CountDownTimer;

import com.example.videoplayer.others.enums.EnumsString;

import java.util.ArrayList;

import utils.AppUtils;

public final class StopVideoTimer extends CountDownTimer {
    public final Context context;
    public final SharedPrefsStore preferences;

    public StopVideoTimer(long millisInFuture, SharedPrefsStore prefs, Context context) {
        super(millisInFuture, 1000L);
        this.preferences = prefs;
        this.context = context;
    }

    @Override
    public final void onFinish() {
        ArrayList sessionLog = PlaybackState.sessionLog;
        PlayerHelper.cancelSleepTimer(this.preferences);
        AppUtils.sendAction(this.context, EnumsString.STOP_VIDEO.getValue());
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
