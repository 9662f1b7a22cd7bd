/*
 * Handles taps on one video's options sheet, with type choosing the action. 0 dismisses the sheet
 * and opens the player, 1 dismisses it and opens a playlist picker for this single video, 2 opens
 * the rename dialog and then dismisses, and any other type dismisses and shows the details dialog.
 * Every branch first null-checks the captured sheet, fragment, activity and video, so a null one
 * throws before anything happens. The four-argument constructor always yields the rename handler,
 * and the five-argument one takes the type from the caller.
 */
package app.ui.media;

import app.ui.DispatchClickListener;

import utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import app.adapters.PlaylistSelectionAdapter;
import app.callbacks.VideoActionCallback;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DialogHelper;

public final class VideoOptionsClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final VideosFragment fragment;
    public final Activity activity;
    public final VideosInfo videoInfo;
    public final int type;

    public VideoOptionsClickListener(VideosFragment videosFragment, Activity activity, VideosInfo videosInfo, BottomSheetDialog bottomSheetDialog) {
        this.type = 2;
        this.fragment = videosFragment;
        this.activity = activity;
        this.videoInfo = videosInfo;
        this.bottomSheet = bottomSheetDialog;
    }

    /**
     * Takes the type from the caller, which picks the onClick branch.
     */
    public VideoOptionsClickListener(BottomSheetDialog bottomSheetDialog, VideosFragment videosFragment, Activity activity, VideosInfo videosInfo, int type) {
        this.type          = type;
        this.bottomSheet   = bottomSheetDialog;
        this.fragment      = videosFragment;
        this.activity      = activity;
        this.videoInfo     = videosInfo;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        VideosInfo videosInfo = this.videoInfo;
        Activity activity = this.activity;
        VideosFragment videosFragment = this.fragment;
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(videosInfo, "$videosInfo");
                bottomSheetDialog.dismiss();
                // The sheet is dismissed before the static openPlayer receives the fragment,
                // activity and video.
                VideosFragment.openPlayer(videosFragment, activity, videosInfo);
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(videosInfo, "$videosInfo");
                // The options sheet closes before the picker sheet replaces it on screen.
                bottomSheetDialog.dismiss();
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                // A fresh picker sheet is built and stored in the fragment's preferences field,
                // replacing any earlier one. Unlike the multi-select picker in VideoListHandler,
                // it is not set non-cancelable.
                androidx.appcompat.widget.w_2 dialogBinding = androidx.appcompat.widget.w_2.k(activity.getLayoutInflater());
                Dialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                videosFragment.preferences = (BottomSheetDialog) dialog;
                dialog.setContentView(dialogBinding.i());
                ((TextView) dialogBinding.f).setText(activity.getResources().getString(R.string.addToPlaylist));
                ((TextView) dialogBinding.e).setText(activity.getResources().getString(R.string.singleMedia));
                // Passes this video and the fragment in the second and third slots with null last,
                // the reverse of the multi-select picker, which passes only the fragment, in the
                // last slot.
                PlaylistSelectionAdapter playlistAdapter = new PlaylistSelectionAdapter(videosFragment.tempVideos, videosInfo, videosFragment, null);
                videosFragment.playlistAdapter = playlistAdapter;
                ((RecyclerView) dialogBinding.c).setAdapter(playlistAdapter);
                RecyclerView.Adapter currentAdapter = videosFragment.playlistAdapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }
                ((AppCompatImageView) dialogBinding.d).setOnClickListener(new DispatchClickListener(15, videosFragment, activity));
                Dialog dialog22 = videosFragment.preferences;
                Intrinsics.checkNotNull(dialog22);
                // Shown last, after the adapter and click listener are set.
                dialog22.show();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(videosInfo, "$videosInfo");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                // The file extension is kept apart so only the base name is edited
                int index = videosInfo.getVideoTitle().lastIndexOf(".");
                String substring;
                // For a title "clip.final.mp4", the last dot gives extension ".mp4" and base name
                // "clip.final". With no dot, the extension is empty and the whole title is the
                // base name. A title like ".mp4" gives an empty base name.
                if (index != -1) {
                    substring = videosInfo.getVideoTitle().substring(index);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                } else {
                    substring = "";
                }
                DialogHelper dialogHelper = videosFragment.getDialogs();
                String titleText = AppUtils.getActivityString(activity, R.string.rename, "this.resources.getString(R.string.rename)");
                String baseName = index != -1 ? videosInfo.getVideoTitle().substring(0, index) : videosInfo.getVideoTitle();
                String cancelText = AppUtils.getActivityString(activity, R.string.cancel, "this.resources.getString(R.string.cancel)");
                String confirmText = AppUtils.getActivityString(activity, R.string.rename, "this.resources.getString(R.string.rename)");
                // The extension travels with VideoActionCallback, type 6, together with the video
                // and fragment, since the dialog itself only receives the base name.
                VideoActionCallback callback = new VideoActionCallback(videosInfo, videosFragment, substring, 6);
                dialogHelper.getClass();
                // The dialog gets the rename title, the base name as starting text, the cancel and
                // rename labels, and false; the options sheet is dismissed only after this call.
                DialogHelper.showCreatePlaylistDialog(activity, titleText, baseName, cancelText, confirmText, false, callback);
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(videosInfo, "$videosInfo");
                bottomSheetDialog.dismiss();
                int defaultIndex = VideosFragment.DEFAULT_INDEX;
                videosFragment.getDialogs().getClass();
                // Details are shown through the static showVideoDetailsDialog; getClass() above
                // only dereferences the dialog helper.
                DialogHelper.showVideoDetailsDialog(activity, videosInfo);
                return;
            }
        }
    }
}
