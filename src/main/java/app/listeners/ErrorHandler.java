/*
 * Coroutine exception handler tied to the player activity. Any uncaught coroutine failure in a
 * context that holds it produces the same alert dialog, built from the oops, somethingWentWrong,
 * cancel and ok strings. A PlayerActivityCallbacks instance created with mode 3 goes to the dialog
 * helper as the dialog's callback.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.ui.DialogHelper;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PlayerActivityVp $activity;

    public ErrorHandler(PlayerActivityVp playerActivityVp) {
        // Registering under CoroutineExceptionHandler.Key is what lets coroutine machinery find
        // this element when it is added to a context.
        super(CoroutineExceptionHandler.Key);
        this.$activity = playerActivityVp;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {

        int intExtra = PlayerActivityVp.REQUEST_CODE;
        DialogHelper playbackStore = this.$activity.getPlaybackStore();
        PlayerActivityVp playerActivityVp = this.$activity;

        String playerString = StringHelper.getPlayerString(playerActivityVp, R.string.oops, "resources.getString(R.string.oops)" );
        String playerString2 = StringHelper.getPlayerString(playerActivityVp, R.string.somethingWentWrong, "resources.getString(R.string.somethingWentWrong)" );
        String playerString3 = StringHelper.getPlayerString(playerActivityVp, R.string.cancel, "resources.getString(R.string.cancel)" );
        String playerString4 = StringHelper.getPlayerString(playerActivityVp, R.string.ok, "resources.getString(R.string.ok)" );
        PlayerActivityCallbacks playerActivityCallbacks = new PlayerActivityCallbacks(playerActivityVp, 3);
        // The dialog is shown on the activity itself, so the activity must still be able to host a
        // dialog when the failure arrives.
        DialogHelper.showSimpleAlertDialog(playerActivityVp, playerString, playerString2, playerString3, playerString4, false, playerActivityCallbacks);

    }
}
