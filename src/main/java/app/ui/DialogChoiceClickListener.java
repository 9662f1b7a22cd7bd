/*
 * Handles taps on the choices of several option dialogs. One listener class serves them all, and
 * the index fixed at construction picks the value passed to the Function1 callback, after which
 * the dialog is dismissed. Indices 0 to 4 report forward/rewind timer values, 12 to 15 report
 * decoder values, and 7 to 11 report other EnumsInt values. Indices 5, 6 and 16, and all others,
 * report a Boolean. Since Function1 is used untyped, the callback must accept whichever type its
 * index sends.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.example.videoplayer.others.enums.EnumsInt;

public final class DialogChoiceClickListener implements View.OnClickListener {
    /**
     * Receives an Integer for indices 0 to 4 and 7 to 15, and a Boolean for 5, 6, 16 and every
     * index above 16 or below 0.
     */
    public final Function1 callBack;
    public final Dialog dialog;
    /**
     * Set by the code that builds the dialog and never changed, so one listener always sends the
     * same value.
     */
    public final int index;

    public DialogChoiceClickListener(Function1 callback, Dialog dialog, int index) {
        this.index = index;
        this.callBack = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Function1 callback = this.callBack;
        Dialog dialog = this.dialog;
        // Every branch invokes the callback before dismissing, so the callback runs while the
        // dialog is still showing, and an exception from it leaves the dialog open.
        switch (i) {
            case 0:
                // Indices 0 to 4 map one-to-one onto DEFAULT_FORWARD_REWIND and
                // FORWARD_REWIND_TIMER_1 to _4, each sent as its getValue() integer.
                Intrinsics.checkNotNullParameter(callback, "$selectedTimer");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.DEFAULT_FORWARD_REWIND.getValue()));
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(callback, "$selectedTimer");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.FORWARD_REWIND_TIMER_1.getValue()));
                dialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$selectedTimer");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.FORWARD_REWIND_TIMER_2.getValue()));
                dialog.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$selectedTimer");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.FORWARD_REWIND_TIMER_3.getValue()));
                dialog.dismiss();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(callback, "$selectedTimer");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.FORWARD_REWIND_TIMER_4.getValue()));
                dialog.dismiss();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Indices 5 and 16 both send false. Index 6 and the default both send true, so any
                // unlisted index behaves like 6.
                callback.invoke(Boolean.FALSE);
                dialog.dismiss();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Boolean.TRUE);
                dialog.dismiss();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Indices 7 to 11 send one EnumsInt value each, in order: CANCELED_DIALOG,
                // TURN_OFF, SUBS_CUSTOMIZATION, DOWNLOAD_SUBS, STORAGE_SUBS.
                callback.invoke(Integer.valueOf(EnumsInt.CANCELED_DIALOG.getValue()));
                dialog.dismiss();
                return;
            case 8:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.TURN_OFF.getValue()));
                dialog.dismiss();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.SUBS_CUSTOMIZATION.getValue()));
                dialog.dismiss();
                return;
            case 10:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.DOWNLOAD_SUBS.getValue()));
                dialog.dismiss();
                return;
            case 11:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.STORAGE_SUBS.getValue()));
                dialog.dismiss();
                return;
            case 12:
                Intrinsics.checkNotNullParameter(callback, "$selectedDecoder");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Two indices map to each decoder value: 12 and 13 send HW_DECODER, and 14 and 15
                // send SW_DECODER, so two buttons can report the same choice.
                callback.invoke(Integer.valueOf(EnumsInt.HW_DECODER.getValue()));
                dialog.dismiss();
                return;
            case 13:
                Intrinsics.checkNotNullParameter(callback, "$selectedDecoder");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.HW_DECODER.getValue()));
                dialog.dismiss();
                return;
            case 14:
                Intrinsics.checkNotNullParameter(callback, "$selectedDecoder");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.SW_DECODER.getValue()));
                dialog.dismiss();
                return;
            case 15:
                Intrinsics.checkNotNullParameter(callback, "$selectedDecoder");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Integer.valueOf(EnumsInt.SW_DECODER.getValue()));
                dialog.dismiss();
                return;
            case 16:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Boolean.FALSE);
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                callback.invoke(Boolean.TRUE);
                dialog.dismiss();
                return;
        }
    }
}
