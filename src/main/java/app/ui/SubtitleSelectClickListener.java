/*
 * Handles the buttons of a subtitle search dialog owned by a DialogHelper. Indices 0 and 1 report
 * null to the callback. Any other index reports the SubtitleDto at the adapter's selected
 * position, or null when nothing is selected. Each path drops the helper's references to the
 * dialog's views and adapter and dismisses the dialog, so a reopened dialog must set them again.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.listeners.DialogCallback;
import app.adapters.MultiTypeListAdapter;
import kotlin.jvm.functions.Function1;
import com.example.videoplayer.others.captionsOnline.SubtitleDto;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleSelectClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final Dialog dialog;
    public final int index;
    public final DialogHelper owner;

    /**
     * The DialogCallback is stored as a Function1, so it must implement that interface.
     */
    public SubtitleSelectClickListener(DialogHelper dialogHelper, DialogCallback callback, Dialog dialog, int index) {
        this.index = index;
        this.owner = dialogHelper;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Dialog dialog = this.dialog;
        Function1 callback = this.callback;
        DialogHelper dialogHelper = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // In this branch the fields are cleared before the callback runs, so the callback
                // sees them as null. The default branch clears them afterwards.
                dialogHelper.subtitlesRecycler = null;
                dialogHelper.noSubsFound = null;
                dialogHelper.subsAdapter = null;
                dialogHelper.progressLoader = null;
                dialogHelper.cancelBtn = null;
                dialogHelper.downloadBtn = null;
                callback.invoke( null);
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialogHelper.subtitlesRecycler = null;
                dialogHelper.noSubsFound = null;
                dialogHelper.subsAdapter = null;
                dialogHelper.progressLoader = null;
                dialogHelper.cancelBtn = null;
                dialogHelper.downloadBtn = null;
                callback.invoke( null);
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Any exception, such as a position outside dataList, is swallowed. The references
                // then stay set, but the dialog is still dismissed below.
                try {
                    // With no adapter, the callback is not invoked at all, unlike indices 0 and 1,
                    // which always report null.
                    MultiTypeListAdapter subsAdapter = dialogHelper.subsAdapter;
                    if (subsAdapter != null) {
                        // The adapter's listener field holds the selected position as an Integer.
                        // For example, 2 picks dataList.get(2), and a null listener gives null.
                        callback.invoke( (((Integer) subsAdapter.listener) != null ? (SubtitleDto) subsAdapter.dataList.get(((Integer) subsAdapter.listener).intValue()) : null));
                    }
                    dialogHelper.subtitlesRecycler = null;
                    dialogHelper.noSubsFound = null;
                    dialogHelper.subsAdapter = null;
                    dialogHelper.progressLoader = null;
                    dialogHelper.cancelBtn = null;
                    dialogHelper.downloadBtn = null;
                } catch (Exception ignored) {
                }
                dialog.dismiss();
                return;
        }
    }
}
