/*
 * Two bottom-sheet actions for one playlist, chosen by which constructor built the listener. The
 * (owner, playlistInfo, bottomSheet) order sets kind 0, which runs PlaylistMenuAction kind 2 on
 * the fragment and then dismisses the sheet. The (bottomSheet, owner, playlistInfo) order sets
 * kind 1, which dismisses first and then runs ActionLambda 11 with the playlist's name. Both
 * actions go through AppUtils.runOnFragment.
 */
package app.ui.media;

import utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

import com.example.videoplayer.others.models.PlaylistInfo;

import app.playlist.ActionLambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a playlist's bottom sheet; kind selects the action.
 */
public final class PlaylistMenuClickListener implements View.OnClickListener {

    public final int kind;
    public final PlaylistsFragment owner;
    public final PlaylistInfo playlistInfo;
    public final BottomSheetDialog bottomSheet;

    /**
     * Because argument order alone picks the action, swapping these arguments at a call site
     * switches behaviour.
     */
    public PlaylistMenuClickListener(PlaylistsFragment owner, PlaylistInfo playlistInfo, BottomSheetDialog bottomSheet) {
        this.kind = 0;
        this.owner = owner;
        this.playlistInfo = playlistInfo;
        this.bottomSheet = bottomSheet;
    }

    public PlaylistMenuClickListener(BottomSheetDialog bottomSheet, PlaylistsFragment owner, PlaylistInfo playlistInfo) {
        this.kind = 1;
        this.bottomSheet = bottomSheet;
        this.owner = owner;
        this.playlistInfo = playlistInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PlaylistsFragment owner = this.owner;
                PlaylistInfo playlistInfo = this.playlistInfo;
                BottomSheetDialog bottomSheet = this.bottomSheet;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                
                // Here the action is started before the sheet is dismissed; the other branch
                // dismisses first.
                AppUtils.runOnFragment(owner, new PlaylistMenuAction(owner, playlistInfo, 2));
                bottomSheet.dismiss();
                return;
                
            // Only kind 1 reaches this branch, since the two constructors set kind only to 0 or 1.
            default:
                owner = this.owner;
                playlistInfo = this.playlistInfo;
                bottomSheet = this.bottomSheet;
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                
                bottomSheet.dismiss();
                // Only the name string is passed on, not the PlaylistInfo itself.
                String playlistName = playlistInfo.getPlaylistName();
                AppUtils.runOnFragment(owner, new ActionLambda(11, playlistName, owner));
                return;
        }
    }
}
