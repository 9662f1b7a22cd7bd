/*
 * Routes a click to one of seven behaviours chosen by an integer tag fixed at construction. Each
 * case casts the three untyped values to the adapter, view holder, model, context or dialog it
 * needs. Cases 1, 3, 5 and 6 toggle a row's adapter position in a selection list, swap its check
 * icon through Glide and notify a listener. Cases 3, 5 and 6 also leave selection mode and rebind
 * all rows once that list empties. Case 2 handles playlist rows, case 4 picks a subtitle and
 * closes its dialog, and any other tag dismisses a bottom sheet before passing a video on.
 */
package com.applovin.impl.adview.activity.selection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderViewHolder;
import app.adapters.FoldersAdapter;
import app.adapters.HeaderRowHolder;
import app.adapters.LinearItemHolder;
import app.adapters.MediaViewHolder;
import app.adapters.OptionsListAdapter;
import app.adapters.PlaylistRowHolder;
import app.adapters.PlaylistSelectionAdapter;
import app.adapters.VideosAdapter;

import app.ui.media.AddToPlaylistFragment;
import app.ui.media.AddToPlaylistLambda;
import app.ui.media.FolderActionHandler;
import app.ui.media.FoldersFragment;

import com.bumptech.glide.Glide;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.FoldersInfo;
import com.example.videoplayer.others.models.PlaylistInfo;
import com.example.videoplayer.others.models.SubtitlesModel;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;
import java.util.Objects;

import utils.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import listeners.AddToPlaylistListener;
import listeners.FolderSelectionListener;
import listeners.PlaylistSelectionListener;
import listeners.VideoActionsListener;
import callbacks.VideoOptionListener;

/**
 * Click listener shared by several rows and dialogs: {@code a} selects the action,
 * {@code b}, {@code c} and {@code d} hold the values it works on.
 */
public final class m_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The tag comes last, while the three values fill b, c and d in order. A value whose type does
     * not match its tag is not caught here; it surfaces only as a ClassCastException on the first
     * click.
     */
    public m_2(Object first, Object second, Object third, int type) {
        this.a = type;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Drawable ids are boxed as Integer so Glide's resource-id load overload is used. These
        // two icons are shared by the folder and video cases, while case 1 loads its own larger
        // icons.
        Integer uncheckedIcon = R.drawable.square_dark_gray;
        Integer checkedIcon = R.drawable.blue_selected_tick;
        int type = this.a;
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        // Every branch ends in return, so no case falls through into the next one.
        switch (type) {
            case 1:
                OptionsListAdapter optionsListAdapter = (OptionsListAdapter) first;
                HeaderRowHolder headerHolder = (HeaderRowHolder) second;
                VideosInfo videoInfo = (VideosInfo) third;
                // For this adapter the extra slot is read as the list of selected positions. Case
                // 4 reads the same field as a Dialog, so its runtime type depends on how the
                // adapter was built.
                ArrayList selectedPositions = (ArrayList) optionsListAdapter.extra;
                if (selectedPositions.contains(Integer.valueOf(headerHolder.getAbsoluteAdapterPosition()))) {
                    // Positions are boxed so ArrayList.remove(Object) removes the matching value
                    // rather than the element at that index. For example, with position 3 and list
                    // [5, 3], remove(Integer 3) leaves [5], while remove(int 3) would throw
                    // IndexOutOfBoundsException.
                    selectedPositions.remove(Integer.valueOf(headerHolder.getAbsoluteAdapterPosition()));
                    Glide.with(headerHolder.binding.container.getContext()).load(R.drawable.square_dark_gray_large).into(headerHolder.binding.checkIcon);
                    // The adapter's listener must be the fragment itself, or this cast throws. Its
                    // selectedVideos list is changed on both paths so it stays in step with the
                    // positions list.
                    AddToPlaylistFragment addToPlaylistFragment = (AddToPlaylistFragment) ((AddToPlaylistListener) optionsListAdapter.listener);
                    addToPlaylistFragment.selectedVideos.remove(videoInfo);
                    // The same fragment action with tag 2 runs after either change, so it sees the
                    // already updated selection.
                    AppUtils.runOnFragment(addToPlaylistFragment, new AddToPlaylistLambda(addToPlaylistFragment, 2));
                    return;
                } else {
                    selectedPositions.add(Integer.valueOf(headerHolder.getAbsoluteAdapterPosition()));
                    Glide.with(headerHolder.binding.container.getContext()).load(R.drawable.square_dark_selected).into(headerHolder.binding.checkIcon);
                    AddToPlaylistFragment addToPlaylistFragment = (AddToPlaylistFragment) ((AddToPlaylistListener) optionsListAdapter.listener);
                    addToPlaylistFragment.selectedVideos.add(videoInfo);
                    AppUtils.runOnFragment(addToPlaylistFragment, new AddToPlaylistLambda(addToPlaylistFragment, 2));
                    return;
                }
            case 2:
                PlaylistSelectionAdapter playlistSelectionAdapter = (PlaylistSelectionAdapter) first;
                RecyclerView.ViewHolder playlistHolder = (PlaylistRowHolder) second;
                PlaylistInfo infoClick = (PlaylistInfo) third;
                ArrayList selectedPlaylists = playlistSelectionAdapter.selectedPositions;
                VideosInfo videoToAdd = playlistSelectionAdapter.videoInfo;
                // A non-null video means the list offers playlists for that one video, and a null
                // video means plain playlist picking. In both modes row 0 is the create-playlist
                // row.
                if (videoToAdd != null) {
                    if (playlistHolder.getAbsoluteAdapterPosition() == 0) {
                        VideoActionsListener actionsListener = playlistSelectionAdapter.videoActionsListener;
                        actionsListener.onCreatePlaylistWithVideo(videoToAdd);
                        return;
                    }
                    VideoActionsListener actionsListener = playlistSelectionAdapter.videoActionsListener;
                    // The first argument is true when the row was not yet selected, so the
                    // listener receives the state the row should move to. This branch leaves
                    // selectedPlaylists unchanged.
                    actionsListener.onPlaylistToggled(!selectedPlaylists.contains(Integer.valueOf(playlistHolder.getAbsoluteAdapterPosition())), infoClick.getPlaylistName(), videoToAdd, playlistHolder.getAbsoluteAdapterPosition());
                    return;
                } else if (playlistHolder.getAbsoluteAdapterPosition() == 0) {
                    PlaylistSelectionListener playlistSelectionListener = playlistSelectionAdapter.playlistSelectionListener;
                    playlistSelectionListener.onCreatePlaylistClicked();
                    return;
                } else if (selectedPlaylists.contains(Integer.valueOf(playlistHolder.getAbsoluteAdapterPosition()))) {
                    return;
                } else {
                    selectedPlaylists.add(Integer.valueOf(playlistHolder.getAbsoluteAdapterPosition()));
                    Log.e("dcscs", "selectedVideos size " + selectedPlaylists.size());
                    PlaylistSelectionListener playlistSelectionListener = playlistSelectionAdapter.playlistSelectionListener;
                    String playlistName = infoClick.getPlaylistName();
                    int absoluteAdapterPosition = playlistHolder.getAbsoluteAdapterPosition();
                    Integer.parseInt(infoClick.getPlaylistTotalVideosDescription());
                    playlistSelectionListener.onPlaylistSelected(absoluteAdapterPosition, playlistName);
                    return;
                }
            case 3:
                FoldersAdapter foldersAdapter = (FoldersAdapter) first;
                FolderViewHolder folderViewHolder = (FolderViewHolder) second;
                FoldersInfo info = (FoldersInfo) third;
                // In selection mode a tap toggles the folder. Otherwise the folder is handed to
                // the fragment with action tag 1.
                if (foldersAdapter.isSelectionMode) {
                    ArrayList positions = foldersAdapter.selectedPositions;
                    if (positions.contains(Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition()))) {
                        Glide.with(folderViewHolder.binding.checkIcon.getContext()).load(uncheckedIcon).into(folderViewHolder.binding.checkIcon);
                        FolderSelectionListener folderListener = foldersAdapter.folderSelectionInterface;
                        Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition());
                        ((FoldersFragment) folderListener).onFolderSelectionChanged(info);
                        // The listener is told about the folder before its position is removed
                        // from the list.
                        positions.remove(Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition()));
                        // Unchecking the last folder turns selection mode off, and
                        // notifyDataSetChanged rebinds every row so all of them are redrawn
                        // outside that mode.
                        if (positions.size() != 0) {
                            return;
                        }
                        Log.e("cdscdscs", "0");
                        foldersAdapter.isSelectionMode = false;
                        foldersAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Checking a folder never ends selection mode; only an empty list after an
                    // uncheck does.
                    positions.add(Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition()));
                    Glide.with(folderViewHolder.binding.checkIcon.getContext()).load(checkedIcon).into(folderViewHolder.binding.checkIcon);
                    FolderSelectionListener folderListener = foldersAdapter.folderSelectionInterface;
                    Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition());
                    ((FoldersFragment) folderListener).onFolderSelectionChanged(info);
                    return;
                }
                FolderSelectionListener folderListener = foldersAdapter.folderSelectionInterface;
                // Outside selection mode the adapter's listener is cast to FoldersFragment, so any
                // other listener type throws here.
                FoldersFragment foldersFragment = (FoldersFragment) folderListener;
                AppUtils.runOnFragment(foldersFragment, new FolderActionHandler(info, foldersFragment, 1));
                return;
            case 4:
                SubtitlesModel subtitlesInfo = (SubtitlesModel) first;
                Context context = (Context) second;
                OptionsListAdapter subtitlesAdapter = (OptionsListAdapter) third;
                // The placeholder row whose language equals the no-subtitles string is ignored,
                // and the dialog stays open. Objects.equals treats a null language as unequal
                // rather than throwing, so such a row is still selectable.
                if (!Objects.equals(subtitlesInfo.getLanguage(), context.getResources().getString(R.string.noSubtitlesFound))) {
                    VideoOptionListener videoOptionListener = (VideoOptionListener) subtitlesAdapter.listener;
                    videoOptionListener.onSubtitleSelected(subtitlesInfo);
                    // For subtitles the adapter's extra holds the dialog, unlike in case 1. It is
                    // dismissed only after the listener has received the subtitle.
                    Dialog dialog = (Dialog) subtitlesAdapter.extra;
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                VideosAdapter videosAdapter = (VideosAdapter) first;
                LinearItemHolder linearItemHolder = (LinearItemHolder) second;
                VideosInfo linearVideoInfo = (VideosInfo) third;
                // Same toggle as the folder case with the test inverted: an absent position is
                // added and checked, and a present one is unchecked.
                if (videosAdapter.selectionMode) {
                    ArrayList selectedPositionsVideos = videosAdapter.selectedPositions;
                    if (!selectedPositionsVideos.contains(Integer.valueOf(linearItemHolder.getAbsoluteAdapterPosition()))) {
                        selectedPositionsVideos.add(Integer.valueOf(linearItemHolder.getAbsoluteAdapterPosition()));
                        Glide.with(linearItemHolder.binding.checkIcon.getContext()).load(checkedIcon).into((AppCompatImageView) linearItemHolder.binding.checkIcon);
                        linearItemHolder.getAbsoluteAdapterPosition();
                        videosAdapter.callback.onVideoSelectionToggled(linearVideoInfo);
                        return;
                    }
                    Glide.with(linearItemHolder.binding.checkIcon.getContext()).load(uncheckedIcon).into((AppCompatImageView) linearItemHolder.binding.checkIcon);
                    VideoActionsListener videoActionsListener = videosAdapter.callback;
                    Integer.valueOf(linearItemHolder.getAbsoluteAdapterPosition());
                    videoActionsListener.onVideoSelectionToggled(linearVideoInfo);
                    // Removal follows the listener call, and an empty list then turns selection
                    // mode off and rebinds every row.
                    selectedPositionsVideos.remove(Integer.valueOf(linearItemHolder.getAbsoluteAdapterPosition()));
                    if (selectedPositionsVideos.size() == 0) {
                        videosAdapter.selectionMode = false;
                        videosAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // Outside selection mode the tap is reported as a plain video click, and no
                // selection state changes.
                videosAdapter.callback.onVideoClicked(linearVideoInfo);
                return;
            case 6:
                VideosAdapter mediaVideosAdapter = (VideosAdapter) first;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) second;
                VideosInfo mediaVideoInfo = (VideosInfo) third;
                // Mirrors case 5 for media rows, using the adapter's selectedPositions and
                // selectionMode the same way, with only the holder type and check-icon view
                // differing.
                if (mediaVideosAdapter.selectionMode) {
                    ArrayList selectedPositionsVideos = mediaVideosAdapter.selectedPositions;
                    if (!selectedPositionsVideos.contains(Integer.valueOf(mediaViewHolder.getAbsoluteAdapterPosition()))) {
                        selectedPositionsVideos.add(Integer.valueOf(mediaViewHolder.getAbsoluteAdapterPosition()));
                        Glide.with(((View) mediaViewHolder.binding.e).getContext()).load(checkedIcon).into((AppCompatImageView) mediaViewHolder.binding.e);
                        mediaViewHolder.getAbsoluteAdapterPosition();
                        mediaVideosAdapter.callback.onVideoSelectionToggled(mediaVideoInfo);
                        return;
                    }
                    Glide.with(((View) mediaViewHolder.binding.e).getContext()).load(uncheckedIcon).into((AppCompatImageView) mediaViewHolder.binding.e);
                    VideoActionsListener videoActionsListener = mediaVideosAdapter.callback;
                    Integer.valueOf(mediaViewHolder.getAbsoluteAdapterPosition());
                    videoActionsListener.onVideoSelectionToggled(mediaVideoInfo);
                    selectedPositionsVideos.remove(Integer.valueOf(mediaViewHolder.getAbsoluteAdapterPosition()));
                    // As in case 5, the last unchecked row ends selection mode for the whole
                    // adapter.
                    if (selectedPositionsVideos.size() == 0) {
                        mediaVideosAdapter.selectionMode = false;
                        mediaVideosAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                mediaVideosAdapter.callback.onVideoClicked(mediaVideoInfo);
                return;
            default:
                // Any tag outside 1 to 6, including 0 or a negative value, lands here and must
                // have been built with a bottom sheet, an Activity and a video in that order.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) first;
                Activity hostActivity = (Activity) second;
                VideosInfo videosInfo = (VideosInfo) third;
                // The sheet is dismissed before the video is handed to AppUtils, so the sheet is
                // already closing when the option handler runs.
                bottomSheetDialog.dismiss();
                AppUtils.handleVideoOption(hostActivity, videosInfo);
                return;
        }
    }
}
