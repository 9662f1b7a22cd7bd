/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
	
	/**
	 * The dialog that every click closes.
	 */
	public final Dialog dialog;
	
	/**
	 * Picks a switch branch in onClick, but every branch does the same thing, including the
	 * default for values outside 0 to 9, so any value gives the same behaviour.
	 */
	public final int which;
	
	public DialogDismissListener(Dialog dialog, int i) {
		this.which = i;
		this.dialog = dialog;
	}
	
	public final void onClick(View view) {
		int i = this.which;
		final Dialog dialog = this.dialog;
		// Each branch checks that the dialog is non-null, throwing if it is null, and then
		// dismisses it.
		switch (i) {
			case 0:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 1:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 2:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 3:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 4:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 5:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 6:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 7:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 8:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			case 9:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
			default:
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
				return;
		}
	}
}
