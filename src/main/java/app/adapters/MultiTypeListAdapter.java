/*
 * Backs several RecyclerView lists with one adapter whose final kind field, fixed by the chosen
 * constructor, picks in every callback which row layout to inflate, which holder class to cast to
 * and how to bind one element of the shared untyped dataList. Callers fill dataList with items of
 * the matching type (SubtitleDto, PlaylistInfo, FoldersInfo or VideosInfo); a mismatch surfaces as
 * a ClassCastException during binding. Row clicks are handed to DispatchClickListener or
 * PlaylistClickListener together with this adapter, and PlaylistClickListener reads the listener
 * field back, so its runtime type must also match kind. Each bind reads the item at the holder's
 * absolute adapter position rather than the position argument.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.captionsOnline.SubtitleDto;
import com.example.videoplayer.others.models.FoldersInfo;
import com.example.videoplayer.others.models.PlaylistInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import utils.AppUtils;
import common.CoroutineScopeState;
import app.databinding.LinearItemBinding;
import androidx.core.content.ContextCompat;
import app.databinding.SortingBinding;
import app.databinding.ThumbnailRowBinding;
import listeners.HideFolderListener;
import listeners.PlaylistSelectionListener;
import listeners.SearchListener;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DispatchClickListener;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

/**
 * Adapter shared by several lists; {@code kind} selects the row type:
 * 0 subtitles ({@link SubtitleRowHolder}), 1 playlists ({@link PlaylistFragmentRowHolder}),
 * 2 folders ({@link ScanRowHolder}), anything else videos ({@link VideoRowHolder}).
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    /**
     * Set once per constructor: 0 by the no-argument one, 1 for playlists, 2 for folders and 3 for
     * search; 3 has no case of its own and falls to the default video branch everywhere.
     */
    public final int kind;

    /**
     * Starts empty for every kind and is filled by callers; nothing in this class calls a notify
     * method after it changes, so callers must do that themselves.
     */
    public ArrayList dataList;
    // the row callback, or for subtitles the selected position
    public Object listener;

    /**
     * Folder mode; checkNotNullParameter throws NullPointerException on a null listener before it
     * is stored, though kind is already set by then.
     */
    public MultiTypeListAdapter(HideFolderListener hideFolderListener) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(hideFolderListener, "hideFolderInterface");
        this.listener = hideFolderListener;
        this.dataList = new ArrayList();
    }

    /**
     * Playlist mode; PlaylistClickListener later casts the stored listener back to
     * PlaylistSelectionListener.
     */
    public MultiTypeListAdapter(PlaylistSelectionListener playlistSelectionListener) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(playlistSelectionListener, "playlistSelectionInterface");
        this.listener = playlistSelectionListener;
        this.dataList = new ArrayList();
    }

    /**
     * Search mode, bound with the video row layout because kind 3 takes the default branches.
     */
    public MultiTypeListAdapter(SearchListener searchListener) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(searchListener, "searchInterface");
        this.listener = searchListener;
        this.dataList = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the row count does not depend on kind.
        switch (this.kind) {
            case 0:
                return this.dataList.size();
            case 1:
                return this.dataList.size();
            case 2:
                return this.dataList.size();
            default:
                return this.dataList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShapeableImageView shapeableImageView3;
        switch (this.kind) {
            case 0:
                SubtitleRowHolder subtitleRowHolder = (SubtitleRowHolder) viewHolder;
                Intrinsics.checkNotNullParameter(subtitleRowHolder, "holder");
                // The item is looked up by the holder's absolute adapter position rather than the
                // i argument, and that same position is compared with the selection below.
                Object obj = this.dataList.get(subtitleRowHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "subsList[holder.absoluteAdapterPosition]");
                SubtitleDto subtitleDto = (SubtitleDto) obj;
                CoroutineScopeState coroutineScopeState = subtitleRowHolder.binding;
                ((TextView) coroutineScopeState.titleText).setText(subtitleDto.getSubFileName());
                // In subtitle mode listener holds the selected row as an Integer or null; any
                // other type fails this cast. The no-argument constructor leaves it null.
                Integer num = (Integer) this.listener;
                int absoluteAdapterPosition = subtitleRowHolder.getAbsoluteAdapterPosition();
                // A null selection ticks no row; with listener 2, only the row at position 2 gets
                // the ticked square and every other row the empty one, so rebinding after a change
                // refreshes all icons.
                if (num != null && num.intValue() == absoluteAdapterPosition) {
                    Glide.with(((AppCompatImageView) coroutineScopeState.checkIcon).getContext()).load(R.drawable.blue_square_tick).into((AppCompatImageView) coroutineScopeState.checkIcon);
                } else {
                    Glide.with(((AppCompatImageView) coroutineScopeState.checkIcon).getContext()).load(R.drawable.square_blue_empty).into((AppCompatImageView) coroutineScopeState.checkIcon);
                }
                // The click is dispatched with this adapter and the holder itself rather than a
                // captured item.
                subtitleRowHolder.itemView.setOnClickListener(new DispatchClickListener(3, this, viewHolder));
                return;
            case 1:
                PlaylistFragmentRowHolder playlistFragmentRowHolder = (PlaylistFragmentRowHolder) viewHolder;
                Intrinsics.checkNotNullParameter(playlistFragmentRowHolder, "holder");
                Object obj2 = this.dataList.get(playlistFragmentRowHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj2, "allPlaylists[holder.absoluteAdapterPosition]");
                PlaylistInfo playlistInfo = (PlaylistInfo) obj2;
                ThumbnailRowBinding thumbnailRowBinding = playlistFragmentRowHolder.binding;
                Context context = thumbnailRowBinding.thumbnail.getContext();
                AppCompatImageView appCompatImageView = thumbnailRowBinding.badgeImage;
                // Positions 0 and 1 are the fixed entries that PlaylistClickListener routes to
                // add-playlist and recently-added, so they hide the badge (8 is GONE, 0 is
                // VISIBLE) that other rows use as an options button.
                if (playlistFragmentRowHolder.getAbsoluteAdapterPosition() == 0 || playlistFragmentRowHolder.getAbsoluteAdapterPosition() == 1) {
                    appCompatImageView.setVisibility(8);
                } else {
                    appCompatImageView.setVisibility(0);
                }
                // Fixed entries show bundled drawables; every other row loads the playlist's own
                // thumbnail, center-cropped, with a placeholder shown while it loads.
                if (playlistFragmentRowHolder.getAbsoluteAdapterPosition() == 0) {
                    shapeableImageView3 = thumbnailRowBinding.thumbnail;
                    Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.add_playlist_icon)).into(shapeableImageView3);
                } else if (playlistFragmentRowHolder.getAbsoluteAdapterPosition() != 1) {
                    Glide.with(context).load(playlistInfo.getPlaylistThumb()).centerCrop().placeholder(R.drawable.ic_playlist_placeholder).into(thumbnailRowBinding.thumbnail);
                } else {
                    shapeableImageView3 = thumbnailRowBinding.thumbnail;
                    Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.recently_added_icon)).into(shapeableImageView3);
                }
                thumbnailRowBinding.titleText.setText(playlistInfo.getPlaylistName());
                TextView textView = thumbnailRowBinding.durationText;
                // The count description is shown as-is, then a space and the localized videos
                // word, e.g. a description of "4" shows as "4" plus the space and that word.
                textView.setText(playlistInfo.getPlaylistTotalVideosDescription() + " " + context.getResources().getString(R.string.videos));
                // Two PlaylistClickListener variants, told apart only by constructor argument
                // order: the badge gets the options variant, the whole row the navigation variant
                // that branches on position.
                appCompatImageView.setOnClickListener(new PlaylistClickListener(this, playlistInfo, playlistFragmentRowHolder));
                playlistFragmentRowHolder.itemView.setOnClickListener(new PlaylistClickListener(playlistFragmentRowHolder, this, playlistInfo));
                return;
            case 2:
                ScanRowHolder scanRowHolder = (ScanRowHolder) viewHolder;
                Intrinsics.checkNotNullParameter(scanRowHolder, "holder");
                Object obj3 = this.dataList.get(scanRowHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj3, "foldersList[holder.absoluteAdapterPosition]");
                FoldersInfo foldersInfo = (FoldersInfo) obj3;
                SortingBinding sortingBinding = scanRowHolder.binding;
                ((TextView) sortingBinding.titleText).setText(foldersInfo.getFolderName());
                ((TextView) sortingBinding.pathText).setText(foldersInfo.getFolderPath());
                // Hidden folders get a filled blue Show button and struck-through title and path;
                // visible ones a gray Hide button. Bit 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed in
                // to set it and AND-ed with -17 (every bit but 16) to clear it, so other paint
                // flags survive and a recycled row never keeps a stale strike.
                if (foldersInfo.isHide()) {
                    ((TextView) sortingBinding.hideButton).setText(((TextView) sortingBinding.hideButton).getContext().getResources().getString(R.string.show));
                    ((TextView) sortingBinding.hideButton).setBackgroundResource(R.drawable.square_blue_round_corners);
                    ((TextView) sortingBinding.hideButton).setTextColor(ContextCompat.getColor(((TextView) sortingBinding.hideButton).getContext(), R.color.white));
                    ((TextView) sortingBinding.titleText).setPaintFlags(((TextView) sortingBinding.titleText).getPaintFlags() | 16);
                    ((TextView) sortingBinding.pathText).setPaintFlags(((TextView) sortingBinding.pathText).getPaintFlags() | 16);
                } else {
                    ((TextView) sortingBinding.hideButton).setText(((TextView) sortingBinding.hideButton).getContext().getResources().getString(R.string.hide));
                    ((TextView) sortingBinding.hideButton).setBackgroundResource(R.drawable.square_gray_round_corner);
                    ((TextView) sortingBinding.hideButton).setTextColor(ContextCompat.getColor(((TextView) sortingBinding.hideButton).getContext(), R.color.gray));
                    ((TextView) sortingBinding.titleText).setPaintFlags(((TextView) sortingBinding.titleText).getPaintFlags() & (-17));
                    ((TextView) sortingBinding.pathText).setPaintFlags(((TextView) sortingBinding.pathText).getPaintFlags() & (-17));
                }
                ((TextView) sortingBinding.hideButton).setOnClickListener(new DispatchClickListener(11, this, foldersInfo));
                return;
            default:
                VideoRowHolder videoRowHolder = (VideoRowHolder) viewHolder;
                Intrinsics.checkNotNullParameter(videoRowHolder, "holder");
                Object obj4 = this.dataList.get(videoRowHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj4, "videosList[holder.absoluteAdapterPosition]");
                VideosInfo videosInfo = (VideosInfo) obj4;
                LinearItemBinding linearItemBinding = videoRowHolder.binding;
                Object obj5 = linearItemBinding.optionsButton;
                Object obj6 = linearItemBinding.durationText;
                Glide.with(((AppCompatImageView) obj5).getContext()).load(R.drawable.options_icon).into((AppCompatImageView) linearItemBinding.optionsButton);
                Glide.with(((ShapeableImageView) linearItemBinding.thumbnail).getContext()).load(videosInfo.getVideoPath()).into((ShapeableImageView) linearItemBinding.thumbnail);
                ((AppCompatImageView) linearItemBinding.optionsButton).setVisibility(8);
                // A search row shows no watched progress.
                linearItemBinding.progressBar.setVisibility(8);
                // Together with the options button and progress bar above, this leaves only
                // thumbnail, title, size, duration and the new badge visible in this mode.
                linearItemBinding.progressText.setVisibility(8);
                ((TextView) linearItemBinding.titleText).setText(videosInfo.getVideoTitle());
                ((TextView) linearItemBinding.sizeText).setText(AppUtils.formatFileSize(Long.parseLong(videosInfo.getVideoSize())));
                // Visibility is set both ways so a recycled holder does not keep the badge of its
                // previous video.
                if (videosInfo.isNew()) {
                    ((TextView) linearItemBinding.newBadge).setVisibility(0);
                } else {
                    ((TextView) linearItemBinding.newBadge).setVisibility(8);
                }
                // A NumberFormatException from formatting the duration leaves the text empty
                // instead of failing the bind, which also clears the old duration of a recycled
                // row.
                try {
                    ((TextView) obj6).setText(AppUtils.formatDuration(videosInfo.getVideoDuration()));
                } catch (NumberFormatException e) {
                    ((TextView) obj6).setText("");
                }
                // The dispatcher receives the row's VideosInfo captured at bind time rather than
                // the holder.
                videoRowHolder.itemView.setOnClickListener(new DispatchClickListener(12, this, videosInfo));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated without attaching to the parent, since RecyclerView adds the row view
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.available_subs_row_layout, viewGroup, false);
                // i2 always holds the ID being looked up, so when a lookup returns null the nested
                // checks fall through and the exception names that view; e.g. a layout lacking
                // subsIcon reports the resource name of R.id.subsIcon.
                int i2 = R.id.downloadButton;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.downloadButton);
                if (appCompatImageView != null) {
                    i2 = R.id.subsIcon;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.subsIcon);
                    if (shapeableImageView != null) {
                        i2 = R.id.subsTitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.subsTitle);
                        if (textView != null) {
                            return new SubtitleRowHolder(new CoroutineScopeState((ConstraintLayout) inflate, appCompatImageView, shapeableImageView, textView, 11));
                        }
                    }
                }
                // Reached only when one of the three required child views is absent from the
                // inflated layout.
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_fragment_row_layout, viewGroup, false);
                // Same pattern as above: i3 tracks the current ID so the exception below names the
                // first missing view among the four.
                int i3 = R.id.folderIcon;
                ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(inflate2, R.id.folderIcon);
                if (shapeableImageView2 != null) {
                    i3 = R.id.folderTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.folderTitle);
                    if (textView2 != null) {
                        i3 = R.id.optionButton;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.optionButton);
                        if (appCompatImageView2 != null) {
                            i3 = R.id.totalVideos;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.totalVideos);
                            if (textView3 != null) {
                                return new PlaylistFragmentRowHolder(new ThumbnailRowBinding((ConstraintLayout) inflate2, shapeableImageView2, textView2, appCompatImageView2, textView3, 0));
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_row_layout, viewGroup, false);
                // i4 tracks the current ID; the divider view1 is required as well, so its absence
                // also throws.
                int i4 = R.id.folderPath;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.folderPath);
                if (textView4 != null) {
                    i4 = R.id.folderTitle;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.folderTitle);
                    if (textView5 != null) {
                        i4 = R.id.hideUnHideBtn;
                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.hideUnHideBtn);
                        if (textView6 != null) {
                            i4 = R.id.view1;
                            View dividerView = ViewBindings.findChildViewById(inflate3, R.id.view1);
                            if (dividerView != null) {
                                return new ScanRowHolder(new SortingBinding((ConstraintLayout) inflate3, textView4, textView5, textView6, dividerView, 5));
                            }
                        }
                    }
                }
                String resourceName3 = inflate3.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Video and search rows use the generated LinearItemBinding inflate instead of
                // manual view lookups.
                return new VideoRowHolder(LinearItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
    }

    /**
     * Subtitle mode (kind 0); no listener is taken, so listener stays null and no row is ticked
     * until a position Integer is stored there.
     */
    public MultiTypeListAdapter() {
        this.kind = 0;
        this.dataList = new ArrayList();
    }

    /** The playlists tab's name for dataList. */
    public final ArrayList getPlaylists() {
        return this.dataList;
    }
}
