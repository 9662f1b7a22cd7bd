/*
 * Handles activity results for the player screen: handlerType 0 only marks the controls as visible
 * again, and any other value processes a subtitle file pick. For a pick, only an OK result with a
 * data intent is used. The SELECTED_SUBS_FILE extra must end in .srt. Its last path segment then
 * goes into currentSubtitleLanguage, and a file Uri of the full path goes into videoUri. Any other
 * extension shows an error toast.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.example.videoplayer.others.enums.EnumsString;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

import java.io.File;

public final class PlayerResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int handlerType;
    public final PlayerActivityVp context;

    public PlayerResultHandler(PlayerActivityVp playerActivityVp, int id) {
        this.handlerType = id;
        this.context = playerActivityVp;
    }

    @Override
    public final void onActivityResult(ActivityResult callbackArg) {
        int opType = this.handlerType;
        PlayerActivityVp playerScreen = this.context;
        switch (opType) {
            case 0: {
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(playerScreen, "this$0");
                // Case 0 ignores the result entirely, including its result code.
                playerScreen.isControlsVisible = true;
                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult) callbackArg;
                int requestCode = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(playerScreen, "this$0");
                // -1 is Activity.RESULT_OK; any other code, such as a cancelled pick, or a null
                // data intent, returns without effect.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        EnumsString enumsString = EnumsString.SELECTED_SUBS_FILE;
                        // String.valueOf turns a missing extra into the text "null", so a missing
                        // extra fails the .srt test and shows the toast instead of throwing.
                        if (String.valueOf(data.getStringExtra(enumsString.getValue())).endsWith(".srt")) {
                            String path = String.valueOf(data.getStringExtra(enumsString.getValue()));
                            // lastIndexOf gives -1 when there is no slash, so the +1 makes 0 and
                            // the whole string is kept; for /subs/en.srt the last slash is at 5,
                            // so the segment is en.srt.
                            int lastIdx = String.valueOf(data.getStringExtra(enumsString.getValue())).lastIndexOf("/") + 1;
                            String codeList = path.substring(lastIdx);
                            Intrinsics.checkNotNullExpressionValue(codeList, "this as java.lang.String).substring(startIndex)");
                            playerScreen.currentSubtitleLanguage = codeList;
                            // The extra is read again without String.valueOf; here it cannot be
                            // null, because a missing extra would have become "null" and failed
                            // the .srt check above.
                            playerScreen.videoUri = Uri.fromFile(new File(data.getStringExtra(EnumsString.SELECTED_SUBS_FILE.getValue())));
                        } else {
                            String errorMessage = playerScreen.getResources().getString(R.string.fileTypeErrorr);
                            Intrinsics.checkNotNullExpressionValue(errorMessage, "resources.getString(R.string.fileTypeErrorr)");
                            AppUtils.showToast(playerScreen, errorMessage);
                        }
                    }
                }
                return;
            }
        }
    }
}
