/*
 * Handles taps in a per-video options bottom sheet on FolderViewActivity; each tap dismisses that
 * sheet and acts on the bound VideosInfo. The action id chooses one of six behaviours: building a
 * second playlist-picker sheet, opening the player, a rename prompt, sharing, removing the video
 * from the playlist named by the activity's name field, or showing an info dialog. Shared state
 * lives on the activity: the picker writes activity.dialog and activity.playlistAdapter. The
 * three-argument constructor always selects rename.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlaylistSelectionAdapter;
import app.callbacks.VideoActionCallback;
import app.ui.DialogHelper;
import utils.AppUtils;
import videoplayer.viewmodels.FolderViewModel;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.views.activities.FolderViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoOptionsClickListener
        implements View.OnClickListener {

    public final BottomSheetDialog bottomSheetDialog;

    public final FolderViewActivity activity;

    public final VideosInfo videosInfo;
    /**
     * 0 to 4 have their own branch; any other id shows the info dialog.
     */
    public final int action;

    /**
     * Fixes action at 2, the rename branch. Its arguments come in a different order from the
     * four-argument form, which takes the dialog first.
     */
    public VideoOptionsClickListener(FolderViewActivity fragment, VideosInfo videosInfo,
                                     BottomSheetDialog bottomSheetDialog) {
        this.action = 2;
        this.activity = fragment;
        this.videosInfo = videosInfo;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    public VideoOptionsClickListener(BottomSheetDialog bottomSheetDialog,
                                     FolderViewActivity fragment, VideosInfo videosInfo, int i) {
        this.action = i;
        this.bottomSheetDialog = bottomSheetDialog;
        this.activity = fragment;
        this.videosInfo = videosInfo;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                // The options sheet is dismissed before the picker sheet is built and shown, so
                // only one of the two is on screen at a time.
                this.bottomSheetDialog.dismiss();
                androidx.appcompat.widget.w_2 sheetBinding = androidx.appcompat.widget.w_2.k(this.activity.getLayoutInflater());
                (this.activity.dialog = new BottomSheetDialog(this.activity,
                        R.style.AppBottomSheetDialogTheme)).setContentView(sheetBinding.i());
                ((TextView) sheetBinding.f).setText(this.activity.getResources().getString(
                        R.string.addToPlaylist));
                ((TextView) sheetBinding.e).setText(this.activity.getResources().getString(
                        R.string.singleMedia));
                // The adapter is set on the list and also kept on the activity. It is built from
                // the activity's mediaItems and the tapped video, and notifyDataSetChanged is
                // skipped only if that field reads null.
                PlaylistSelectionAdapter selectionAdapter = this.activity.playlistAdapter =
                        new PlaylistSelectionAdapter(this.activity.mediaItems, this.videosInfo, this.activity, null);
                ((RecyclerView) sheetBinding.c).setAdapter(selectionAdapter);
                RecyclerView.Adapter adapter = this.activity.playlistAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ((AppCompatImageView) sheetBinding.d).setOnClickListener(new FolderClickListener(this.activity, 7));
                Dialog dialog = this.activity.dialog;
                Intrinsics.checkNotNull(dialog);
                dialog.show();
                return;
            }
            case 1: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                this.bottomSheetDialog.dismiss();
                // Dismisses the sheet first, then hands the video to openPlayer.
                this.activity.openPlayer(this.videosInfo);
                return;
            }
            case 2: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                // file extension, taken from the last '.' of the title
                String extention = this.videosInfo.getVideoTitle().lastIndexOf(".") < 0 ? "" : this.videosInfo.getVideoTitle().substring(this.videosInfo.getVideoTitle().lastIndexOf("."));
                Intrinsics.checkNotNullExpressionValue(extention, "this as java.lang.String).substring(startIndex)");
                DialogHelper dialogHelper = this.activity.getDialogHelper().getHelper();
                String title = ResourceHelper.getString(this.activity, R.string.rename, "resources.getString(R.string.rename)");
                String newTitle = this.videosInfo.getVideoTitle().substring(0, this.videosInfo.getVideoTitle().length() - extention.length());
                String negativeText = ResourceHelper.getString(this.activity, R.string.cancel, "resources.getString(R.string.cancel)");
                String positiveText = ResourceHelper.getString(this.activity, R.string.rename, "resources.getString(R.string.rename)");
                // The split-off extension goes to VideoActionCallback along with the video and the
                // activity, while the prompt is prefilled with only the base name.
                VideoActionCallback listener = new VideoActionCallback(this.videosInfo, this.activity, extention, 1);
                dialogHelper.getClass();
                // Unlike the other branches, the options sheet is dismissed only after the input
                // dialog is shown.
                DialogHelper.showInputDialog(this.activity, title, newTitle, negativeText, positiveText, false, listener);
                this.bottomSheetDialog.dismiss();
                return;
            }
            case 3: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                this.bottomSheetDialog.dismiss();
                // Sharing is delegated to AppUtils.shareVideo, with the activity as context.
                AppUtils.shareVideo(this.activity, this.videosInfo);
                return;
            }
            case 4: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                this.bottomSheetDialog.dismiss();
                FolderViewModel folderViewModel = this.activity.getViewModel();
                String videoPath = this.videosInfo.getVideoPath();
                String playlistName = this.activity.name;
                folderViewModel.getClass();
                Intrinsics.checkNotNullParameter(videoPath, "videoPath");
                Intrinsics.checkNotNullParameter(playlistName, "playlistName");
                // Removal targets the playlist named by the activity's name field.
                // checkNotNullParameter throws if the path or that name is null, before the
                // repository is called.
                folderViewModel.repository.removeFromPlaylist(videoPath, playlistName);
                return;
            }
            default: {
                int defaultMode = FolderViewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this.bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.videosInfo, "$videosInfo");
                this.bottomSheetDialog.dismiss();
                this.activity.getDialogHelper().getClass();
                // Default branch: any id other than 0 to 4 dismisses the sheet and shows the info
                // dialog for the video.
                DialogHelper.showVideoInfoDialog(this.activity, this.videosInfo);
                return;
            }
        }
    }
}
