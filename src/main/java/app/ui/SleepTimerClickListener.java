/*
 * Handles the choices of a sleep-timer dialog: each click saves an option index under
 * CURRENT_SLEEP_TIMER_VALUE, starts or cancels the timer on PlayerControls, and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.player.PlayerControls;
import com.example.videoplayer.others.enums.EnumsString;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerClickListener implements View.OnClickListener {
	
	public final PlayerControls abInterface;
	
	public final Dialog dialog;
	
	public final SharedPrefsStore prefs;
	
	/**
	 * 0 cancels, 1 to 4 set timers of 15, 30, 45 and 60 minutes, and any other value stores 5 and
	 * calls setSleepTimerEnd.
	 */
	public final int option;
	
	public SleepTimerClickListener(SharedPrefsStore prefs, PlayerControls abInterface, Dialog dialog, int option) {
		this.option = option;
		this.prefs = prefs;
		this.abInterface = abInterface;
		this.dialog = dialog;
	}
	
	/**
	 * Shortcut for the cancel choice, with option always 0; its parameter order differs from the
	 * four-argument constructor.
	 */
	public SleepTimerClickListener(PlayerControls abInterface, SharedPrefsStore prefs, final Dialog dialog) {
		this.option = 0;
		this.abInterface = abInterface;
		this.prefs = prefs;
		this.dialog = dialog;
	}
	
	public final void onClick(final View view) {
		int option = this.option;
		final PlayerControls abInterface = this.abInterface;
		final SharedPrefsStore prefs = this.prefs;
		final Dialog dialog = this.dialog;
		// Every branch null-checks all three fields first, so a null field throws before any
		// preference is written or the timer is touched.
		switch (option) {
			case 0:
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				// Stops the timer and records 0, the same index as this branch.
				abInterface.cancelSleepTimer();
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 0);
				dialog.dismiss();
				return;
			case 1:
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 1);
				// Durations are in milliseconds: 900000 is 15 * 60 * 1000, and each following
				// branch adds another 900000, up to 3600000 for one hour.
				abInterface.setSleepTimer(900000L);
				dialog.dismiss();
				return;
			case 2:
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 2);
				abInterface.setSleepTimer(1800000L);
				dialog.dismiss();
				return;
			case 3:
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 3);
				abInterface.setSleepTimer(2700000L);
				dialog.dismiss();
				return;
			case 4:
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 4);
				abInterface.setSleepTimer(3600000L);
				dialog.dismiss();
				return;
			default:
				Intrinsics.checkNotNullParameter(prefs, "$tinyDB");
				Intrinsics.checkNotNullParameter(abInterface, "$abInterface");
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				// Any value other than 0 to 4, including negatives, lands here and stores 5, so
				// the saved index can differ from option.
				prefs.putInt2(EnumsString.CURRENT_SLEEP_TIMER_VALUE.getValue(), 5);
				abInterface.setSleepTimerEnd();
				dialog.dismiss();
		}
	}
}
