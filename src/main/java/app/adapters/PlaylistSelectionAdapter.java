/*
 * Lists playlists with a radio icon per row: selectedPositions holds the ticked row positions and
 * onBindViewHolder picks the checked or unchecked drawable from it. updateSelection changes the
 * selection, moves the playlist's count description one up or down and asks for that row to be
 * rebound. Row 0 is a fixed entry with the add-playlist icon, no radio badge and its description
 * shown bare. Row clicks go to an external listener built with this adapter, the holder and the
 * playlist.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.PlaylistInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import androidx.core.content.ContextCompat;
import app.databinding.ThumbnailRowBinding;
import listeners.PlaylistSelectionListener;
import listeners.VideoActionsListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class PlaylistSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the count edits in updateSelection change the PlaylistInfo objects in
     * the caller's list too.
     */
    public final ArrayList allPlaylists;

    public final PlaylistSelectionListener playlistSelectionListener;

    /**
     * Same object as videoActionsListener; both are assigned from one constructor argument.
     */
    public final VideoActionsListener playlistInterface;

    /** The row listener's name for playlistInterface. */
    public final VideoActionsListener videoActionsListener;

    /**
     * Boxed Integer row positions, compared by value through contains and remove(Object).
     */
    public final ArrayList selectedPositions;

    public final VideosInfo videoInfo;

    public PlaylistSelectionAdapter(ArrayList arrayList, VideosInfo videosInfo, VideoActionsListener videoActionsListener, PlaylistSelectionListener playlistSelectionListener) {
        Intrinsics.checkNotNullParameter(arrayList, "allPlaylists");
        this.allPlaylists = arrayList;
        this.videoInfo = videosInfo;
        this.playlistInterface = videoActionsListener;
        this.videoActionsListener = videoActionsListener;
        this.playlistSelectionListener = playlistSelectionListener;
        this.selectedPositions = new ArrayList();
    }

    /**
     * Precondition: i is a valid index and its description parses as an int, else parseInt throws
     * NumberFormatException. Selecting turns a description of "3" into "4"; unselecting turns it
     * back into "3".
     */
    public final void updateSelection(Activity activity, int i, boolean z) {
        Intrinsics.checkNotNullParameter(activity, "context");

        ArrayList arrayList = this.selectedPositions;
        ArrayList arrayList2 = this.allPlaylists;

        if (z) {
            // add does not check for an existing entry, so selecting the same row twice stores it
            // twice and adds 2 to the count.
            arrayList.add(Integer.valueOf(i));
            PlaylistInfo playlistInfo = (PlaylistInfo) arrayList2.get(i);
            String playlistTotalVideosDescription = ((PlaylistInfo) arrayList2.get(i)).getPlaylistTotalVideosDescription();
            playlistInfo.setPlaylistTotalVideosDescription(String.valueOf(Integer.parseInt(playlistTotalVideosDescription) + 1));
            // Rebinds only this row so its radio icon and count text pick up the change.
            notifyItemChanged(i);
        } else {
            // Integer.valueOf makes this remove(Object), dropping the first entry equal to i; a
            // plain int would call remove(int) and drop whatever sits at index i instead. The
            // count is decremented even if i was not selected.
            arrayList.remove(Integer.valueOf(i));
            PlaylistInfo playlistInfo2 = (PlaylistInfo) arrayList2.get(i);
            String playlistTotalVideosDescription2 = ((PlaylistInfo) arrayList2.get(i)).getPlaylistTotalVideosDescription();
            playlistInfo2.setPlaylistTotalVideosDescription(String.valueOf(Integer.parseInt(playlistTotalVideosDescription2) - 1));
            notifyItemChanged(i);
        }
    }

    @Override
    public final int getItemCount() {
        return this.allPlaylists.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaylistRowHolder playlistRowHolder = (PlaylistRowHolder) viewHolder;
        Intrinsics.checkNotNullParameter(playlistRowHolder, "holder");
        Object obj = this.allPlaylists.get(playlistRowHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "allPlaylists[holder.absoluteAdapterPosition]");
        final PlaylistInfo playlistInfo = (PlaylistInfo) obj;
        Context context = playlistRowHolder.itemView.getContext();
        ThumbnailRowBinding thumbnailRowBinding = playlistRowHolder.binding;

        // setPadding takes pixels, so the 25 px inset is not scaled to screen density.
        thumbnailRowBinding.badgeImage.setPadding(25, 25, 25, 25);

        // Row 0 hides the radio badge (8 is GONE), though the icon below is still loaded into it.
        if (playlistRowHolder.getAbsoluteAdapterPosition() == 0) {
            thumbnailRowBinding.badgeImage.setVisibility(8);
        } else {
            thumbnailRowBinding.badgeImage.setVisibility(0);
        }
        // The int position autoboxes to Integer, so this matches the values updateSelection
        // stored.
        if (this.selectedPositions.contains(playlistRowHolder.getAbsoluteAdapterPosition())) {
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_radio_checked)).into(thumbnailRowBinding.badgeImage);
        } else {
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.ic_radio_unchecked)).into(thumbnailRowBinding.badgeImage);
        }
        if (playlistRowHolder.getAbsoluteAdapterPosition() == 0) {
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.add_playlist_icon)).into(thumbnailRowBinding.thumbnailImage);
        } else {
            Glide.with(context).load(playlistInfo.getPlaylistThumb()).centerCrop().placeholder(R.drawable.ic_playlist_placeholder).into(thumbnailRowBinding.thumbnailImage);
        }
        thumbnailRowBinding.titleText.setText(playlistInfo.getPlaylistName());
        // Row 0 shows its description alone; other rows append a space and the localized videos
        // word, e.g. "3" followed by that word.
        if (playlistRowHolder.getAbsoluteAdapterPosition() == 0) {
            thumbnailRowBinding.durationText.setText(playlistInfo.getPlaylistTotalVideosDescription());
        } else {
            thumbnailRowBinding.durationText.setText(playlistInfo.getPlaylistTotalVideosDescription() + " " + context.getResources().getString(R.string.videos));
        }
        // The listener receives this adapter, the holder and the row's playlist captured at this
        // bind.
        playlistRowHolder.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(this, playlistRowHolder, playlistInfo, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_row_layout, viewGroup, false);
        // i2 tracks the ID being looked up so the exception below names the first of the four
        // views the layout lacks.
        int i2 = R.id.folderIcon;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.folderIcon);
        if (shapeableImageView != null) {
            i2 = R.id.folderTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.folderTitle);
            if (textView != null) {
                i2 = R.id.optionButton;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.optionButton);
                if (appCompatImageView != null) {
                    i2 = R.id.totalVideos;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.totalVideos);
                    if (textView2 != null) {
                        return new PlaylistRowHolder(new ThumbnailRowBinding((ConstraintLayout) inflate, shapeableImageView, textView, appCompatImageView, textView2, 1));
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
