/*
 * Puts the subtitle dialog of the player activity into an error state: the no-subtitles text
 * becomes visible and shows the somethingWentWrong string, while the subtitle list, progress
 * loader, download button and cancel button are hidden. The work is a coroutine body. create
 * copies it with the same activity and a new continuation, invoke runs that copy once and returns
 * Unit, and run lets plain code call the body directly. Every view comes from the DialogHelper
 * returned by the activity's getPlaybackStore, so they must already be bound for anything to
 * change.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.ui.DialogHelper;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ErrorStateShower extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Source of both the DialogHelper and the resources used for the error text; every copy made
     * by create shares this same instance.
     */
    public final PlayerActivityVp playerActivity;

    public ErrorStateShower(PlayerActivityVp playerActivity, Continuation continuation) {
        super(2, continuation);
        this.playerActivity = playerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorStateShower(playerActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke finishes the whole view update before it returns
        // Unit.
        ErrorStateShower shower = (ErrorStateShower) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shower.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        int code = PlayerActivityVp.REQUEST_CODE;
        PlayerActivityVp activity = this.playerActivity;
        DialogHelper dialogHelper = activity.getPlaybackStore();
        dialogHelper.getClass();
        Intrinsics.checkNotNullParameter(activity, "context");

        // The recycler, the no-subtitles text, the adapter, the loader and both buttons must all
        // be non-null. If the dialog has not bound any one of them, nothing changes and Unit is
        // still returned. 0 is View.VISIBLE and 8 is View.GONE.
        if (dialogHelper.subtitlesRecycler != null) {
            View noSubsFound = dialogHelper.noSubsFound;
            if (noSubsFound != null && dialogHelper.subsAdapter != null &&
                dialogHelper.progressLoader != null && dialogHelper.cancelBtn != null &&
                dialogHelper.downloadBtn != null) {

                noSubsFound.setVisibility(0);
                View recyclerView = dialogHelper.subtitlesRecycler;
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setVisibility(8);

                View progressLoader = dialogHelper.progressLoader;
                Intrinsics.checkNotNull(progressLoader);
                progressLoader.setVisibility(8);

                View downloadBtn = dialogHelper.downloadBtn;
                Intrinsics.checkNotNull(downloadBtn);
                downloadBtn.setVisibility(8);

                View cancelBtn = dialogHelper.cancelBtn;
                Intrinsics.checkNotNull(cancelBtn);
                cancelBtn.setVisibility(8);

                TextView noSubsText = dialogHelper.noSubsFound;
                Intrinsics.checkNotNull(noSubsText);
                noSubsText.setText(activity.getResources().getString(R.string.somethingWentWrong));
            }
        }

        return Unit.INSTANCE;
    }

    /** The form VideoLoadTask starts on the main dispatcher: runs the body once. */
    public ErrorStateShower(PlayerActivityVp playerActivity) {
        this(playerActivity, null);
    }

    /**
     * Runs the body with Unit as the resume value, skipping create and any dispatcher, so the view
     * updates happen on the caller's thread.
     */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
