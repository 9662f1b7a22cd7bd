/*
 * Click handler for the mode tabs of the player's bottom sheet. The actionType fixed at
 * construction picks a player mode number, and each click applies it with setPlayerMode, then
 * redraws the sheet's tabs with updateTabStyles for that same number. Both calls run only when
 * AppUtils.isAllowed accepts the activity's preferences; otherwise the click does nothing. Types 0
 * and 4 give mode 1, 1 and 5 give 8, 2 and 6 give 7, and 3 and every other value give 9.
 */
package app.listeners;

import android.view.View;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import app.databinding.BottomSheetBinding;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerControlClickListener2 implements View.OnClickListener {

    /**
     * Branch selector for onClick; any value outside 0 to 6, such as 7 or -1, takes the default
     * branch and behaves like 3.
     */
    public final int actionType;
    public final PlayerActivityVp playerActivity;
    /**
     * The sheet whose tab styles are refreshed after a mode change, passed unchanged to
     * updateTabStyles on every successful click.
     */
    public final BottomSheetBinding sheetBinding;

    public PlayerControlClickListener2(int actionType, BottomSheetBinding binding, PlayerActivityVp activity) {
        this.actionType = actionType;
        this.playerActivity = activity;
        this.sheetBinding = binding;
    }

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        BottomSheetBinding binding = this.sheetBinding;
        PlayerActivityVp activity = this.playerActivity;

        switch (type) {
            case 0: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Setting the mode and restyling with the same number keeps the active mode and
                // the highlighted tab in step; when the check fails, neither changes.
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(1);
                    activity.updateTabStyles(1, binding);
                }
                break;
            }
            case 1: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(8);
                    activity.updateTabStyles(8, binding);
                }
                break;
            }
            case 2: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(7);
                    activity.updateTabStyles(7, binding);
                }
                break;
            }
            case 3: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(9);
                    activity.updateTabStyles(9, binding);
                }
                break;
            }
            // Types 4 to 6 repeat exactly the modes of types 0 to 2, so changing one mode number
            // means changing both copies.
            case 4: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(1);
                    activity.updateTabStyles(1, binding);
                }
                break;
            }
            case 5: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(8);
                    activity.updateTabStyles(8, binding);
                }
                break;
            }
            case 6: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(7);
                    activity.updateTabStyles(7, binding);
                }
                break;
            }
            // Reached by type 3's twin behaviour for every unlisted value, giving mode 9 just like
            // case 3.
            default: {
                int code = PlayerActivityVp.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (AppUtils.isAllowed(activity.getPreferences())) {
                    activity.setPlayerMode(9);
                    activity.updateTabStyles(9, binding);
                }
                break;
            }
        }
    }
}
