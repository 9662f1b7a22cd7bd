/*
 * Two bottom-sheet options for one playlist, chosen by kind: 0 opens a delete confirmation and any
 * other value opens a rename dialog. Each branch first dismisses the sheet, so it is closed before
 * the dialog appears. The dialog is then shown through DialogHelper with a PlaylistMenuAction for
 * the same playlist as its action: kind 0 for delete and kind 4 for rename. Every label is read
 * from the activity's resources through ResourceStrings.getActivityString.
 */
package app.ui.media;

import android.app.Activity;
import android.view.View;

import com.example.videoplayer.others.models.PlaylistInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.listeners.ResourceStrings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click events for playlist options in the playlists screen.
 * <p>
 * Dismisses the bottom sheet and opens the delete or rename dialog for the playlist.
 */
public final class PlaylistOptionsClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog bottomSheet;
    public final PlaylistsFragment owner;
    public final Activity activity;
    public final PlaylistInfo playlistInfo;

    /**
     * The caller supplies kind; only 0 is told apart, and every other value renames.
     */
    public PlaylistOptionsClickListener(BottomSheetDialog bottomSheetDialog, PlaylistsFragment owner, Activity activity, PlaylistInfo playlistInfo, int kind) {
        this.kind = kind;
        this.bottomSheet = bottomSheetDialog;
        this.owner = owner;
        this.activity = activity;
        this.playlistInfo = playlistInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BottomSheetDialog bottomSheet;
                bottomSheet = this.bottomSheet;
                PlaylistsFragment owner  = this.owner;
                Activity activity = this.activity;
                PlaylistInfo playlistInfo = this.playlistInfo;
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                // The sheet is dismissed before the dialog is built.
                bottomSheet.dismiss();
                
                // The delete dialog takes the fragment's main view model, the activity, title,
                // description, cancel and delete labels, and the action to run.
                DialogHelper.showCancelableAlertDialog(
                    owner.getMainViewModel(),
                    activity,
                    ResourceStrings.getActivityString(activity, R.string.deletePlaylist, "this.resources.getString(R.string.deletePlaylist)"),
                    ResourceStrings.getActivityString(activity, R.string.deletePlaylistDesc, "this.resources.getString…tring.deletePlaylistDesc)"),
                    ResourceStrings.getActivityString(activity, R.string.cancel, "this.resources.getString(R.string.cancel)"),
                    ResourceStrings.getActivityString(activity, R.string.delete, "this.resources.getString(R.string.delete)"),
                    new PlaylistMenuAction(owner, playlistInfo, 0));
                return;
                
            default:
                bottomSheet = this.bottomSheet;
                owner = this.owner;
                activity = this.activity;
                playlistInfo = this.playlistInfo;
                Intrinsics.checkNotNullParameter(bottomSheet, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(playlistInfo, "$playlistInfo");
                bottomSheet.dismiss();
                
                DialogHelper mainViewModel = owner.getMainViewModel();
                // The title comes back typed as Object and is cast to String in the call below.
                Object title = ResourceStrings.getActivityString(activity, R.string.rename, "this.resources.getString(R.string.rename)");
                String playlistName = playlistInfo.getPlaylistName();
                String cancel = ResourceStrings.getActivityString(activity, R.string.cancel, "this.resources.getString(R.string.cancel)");
                String rename = ResourceStrings.getActivityString(activity, R.string.rename, "this.resources.getString(R.string.rename)");

                // Kind 4 is the rename action, paired with the rename dialog.
                PlaylistMenuAction actionStrategy = new PlaylistMenuAction(owner, playlistInfo, 4);
                mainViewModel.getClass();
                // Rename reuses showCreatePlaylistDialog, passing the current playlist name after
                // the title, then the cancel and rename labels, false and the action.
                DialogHelper.showCreatePlaylistDialog(activity, (String) title, (String) playlistName, (String) cancel, (String) rename, false, actionStrategy);
                return;
        }
    }
}
