/*
 * Supplies VideosInfo rows to a RecyclerView in either a linear or a grid form, chosen by
 * layoutType, and tracks a multi-select state made of adapter positions. onCreateViewHolder builds
 * a LinearItemHolder or a MediaViewHolder according to layoutType. onBindViewHolder casts the
 * holder back using the same test, then fills in the thumbnail, title and duration. It also sets
 * the row's tick, square or options icon and attaches click, long-click and option-button
 * listeners that each receive this adapter. clearSelection ends selection mode and asks for every
 * row to be rebound.
 */
package app.adapters;

import android.view.View;

import android.support.v4.media.d_2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import app.ui.ItemClickListener;
import app.ui.media.VideosFragment;

import com.bumptech.glide.Glide;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import utils.AppUtils;
import app.databinding.LinearItemBinding;
import listeners.VideoActionsListener;
import kotlin.text.Regex;

public final class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fragment passed to the constructor, held as a VideoActionsListener.
     */
    public final VideoActionsListener callback;
    public boolean selectionMode;
    /**
     * Holds VideosInfo values; onBindViewHolder casts each element to that type.
     */
    public final ArrayList videosList;
    /**
     * Holds the adapter positions of ticked rows, not the rows themselves; contains is called with
     * a boxed int.
     */
    public final ArrayList selectedPositions;
    /**
     * Both onCreateViewHolder and onBindViewHolder read this field, so holders built under one
     * value cannot be bound under the other: the cast in onBindViewHolder would throw
     * ClassCastException.
     */
    public int layoutType;

    public VideosAdapter(VideosFragment videosFragment) {
        this.callback = videosFragment;
        this.videosList = new ArrayList();
        this.selectedPositions = new ArrayList();
        this.layoutType = EnumsInt.LINEAR_LAYOUT.getValue();
    }

    public final void clearSelection() {
        this.selectionMode = false;
        this.selectedPositions.clear();
        // The full rebind puts every option button back to the options icon.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.videosList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int newTagVisibility;
        // The row is looked up by the holder's absolute adapter position rather than the position
        // argument; the argument is still what the option-button listener receives.
        Object data = this.videosList.get(holder.getAbsoluteAdapterPosition());
        VideosInfo videosInfo = (VideosInfo) data;
        Integer selectedIcon = R.drawable.blue_selected_tick;
        Integer unselectedIcon = R.drawable.square_dark_gray;
        Integer optionsIcon = R.drawable.options_icon;

        // Icon rule, applied in both layouts: in selection mode a selected position gets the blue
        // tick and any other position the grey square; outside selection mode every row shows the
        // options icon.
        if (this.layoutType == EnumsInt.LINEAR_LAYOUT.getValue()) {
            LinearItemHolder myViewHolder = (LinearItemHolder) holder;
            if (this.selectionMode) {
                if (this.selectedPositions.contains(myViewHolder.getAbsoluteAdapterPosition())) {
                    Glide.with(myViewHolder.binding.optionButton.getContext()).load(selectedIcon).into((AppCompatImageView) myViewHolder.binding.optionButton);
                } else {
                    Glide.with(myViewHolder.binding.optionButton.getContext()).load(unselectedIcon).into((AppCompatImageView) myViewHolder.binding.optionButton);
                }
            } else {
                Glide.with(myViewHolder.binding.optionButton.getContext()).load(optionsIcon).into((AppCompatImageView) myViewHolder.binding.optionButton);
            }
            ShapeableImageView videoIcon = (ShapeableImageView) myViewHolder.binding.videoIcon;
            String videoPath = videosInfo.getVideoPath();
            AppUtils.loadThumbnail(videoIcon, videoPath, new ObjectKey(videosInfo.getVideoPath()));
            ((TextView) myViewHolder.binding.videoTitle).setText(videosInfo.getVideoTitle());
            ((TextView) myViewHolder.binding.videoSize).setText(AppUtils.formatSize(Long.parseLong(videosInfo.getVideoSize())));
            ((TextView) myViewHolder.binding.newTag).setVisibility(videosInfo.isNew() ? 0 : 8);
            // If formatting the duration throws NumberFormatException, the text is left empty and
            // binding continues. The progress code that follows computes position divided by
            // duration times 100: 45000 of 120000 gives 37.5, so the bar is set to 37 and the text
            // keeps only the part before the dot, "37%".
            try {
                ((TextView) myViewHolder.binding.totalDuration).setText(AppUtils.formatDuration(videosInfo.getVideoDuration()));
            } catch (NumberFormatException e) {
                ((TextView) myViewHolder.binding.totalDuration).setText("");
            }
            // Watched progress is shown only for videos that were started and have a known duration.
            if (((int) videosInfo.getCurrentPosition()) == 0 || videosInfo.getVideoDuration() == null || videosInfo.getVideoDuration().longValue() == 0) {
                ((SeekBar) myViewHolder.binding.progressBar).setVisibility(8);
                ((TextView) myViewHolder.binding.progressText).setVisibility(8);
            } else {
                ((SeekBar) myViewHolder.binding.progressBar).setProgress((int) ((((double) videosInfo.getCurrentPosition()) / ((double) videosInfo.getVideoDuration().longValue())) * 100.0d));
                ((TextView) myViewHolder.binding.progressText).setText(((String) new Regex("\\.").split(String.valueOf((((double) videosInfo.getCurrentPosition()) / ((double) videosInfo.getVideoDuration().longValue())) * 100.0d), 0).get(0)) + "%");
                ((SeekBar) myViewHolder.binding.progressBar).setVisibility(0);
                ((TextView) myViewHolder.binding.progressText).setVisibility(0);
            }
            // Each listener gets this adapter and the row's video; the trailing int is the only
            // argument that differs from the grid branch.
            myViewHolder.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(this, myViewHolder, videosInfo, 5));
            myViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, myViewHolder, videosInfo, 1));
            ((AppCompatImageView) myViewHolder.binding.optionButton).setOnClickListener(new ItemClickListener(this, videosInfo, position, myViewHolder, 3));
            ((SeekBar) myViewHolder.binding.progressBar).setOnTouchListener(new ProgressTouchBlocker());
        } else {
            // The grid branch applies the same icon rule but writes no size and no progress.
            MediaViewHolder myViewHolder2 = (MediaViewHolder) holder;
            if (this.selectionMode) {
                if (this.selectedPositions.contains(myViewHolder2.getAbsoluteAdapterPosition())) {
                    Glide.with(((View) myViewHolder2.binding.e).getContext()).load(selectedIcon).into((AppCompatImageView) myViewHolder2.binding.e);
                } else {
                    Glide.with(((View) myViewHolder2.binding.e).getContext()).load(unselectedIcon).into((AppCompatImageView) myViewHolder2.binding.e);
                }
            } else {
                Glide.with(((View) myViewHolder2.binding.e).getContext()).load(optionsIcon).into((AppCompatImageView) myViewHolder2.binding.e);
            }
            TextView textView = (TextView) myViewHolder2.binding.d;
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            if (videosInfo.isNew()) {
                newTagVisibility = 0;
            } else {
                newTagVisibility = 8;
            }
            textView.setVisibility(newTagVisibility);
            ShapeableImageView videoIcon = (ShapeableImageView) myViewHolder2.binding.g;
            String videoPath = videosInfo.getVideoPath();
            AppUtils.loadThumbnail(videoIcon, videoPath, new ObjectKey(videosInfo.getVideoPath()));
            ((TextView) myViewHolder2.binding.i).setText(videosInfo.getVideoTitle());
            // Same fallback as in the linear row: a duration that fails to format leaves the text
            // empty.
            try {
                ((TextView) myViewHolder2.binding.f).setText(AppUtils.formatDuration(videosInfo.getVideoDuration()));
            } catch (NumberFormatException e) {
                ((TextView) myViewHolder2.binding.f).setText("");
            }
            myViewHolder2.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(this, myViewHolder2, videosInfo, 6));
            myViewHolder2.itemView.setOnLongClickListener(new ItemLongClickListener2(this, myViewHolder2, videosInfo, 2));
            ((AppCompatImageView) myViewHolder2.binding.e).setOnClickListener(new ItemClickListener(this, videosInfo, position, myViewHolder2, 4));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder linearItemHolder;
        // viewType is ignored; layoutType alone chooses the holder kind, matching the cast in
        // onBindViewHolder.
        if (this.layoutType == EnumsInt.LINEAR_LAYOUT.getValue()) {
            LinearItemBinding linearItemBinding = LinearItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            linearItemHolder = new LinearItemHolder(linearItemBinding);
        } else {
            d_2 gridBinding = d_2.j(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            linearItemHolder = new MediaViewHolder(gridBinding);
        }
        return linearItemHolder;
    }
}
