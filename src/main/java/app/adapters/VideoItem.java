/*
 * One video row in VideosAdapter2's mixed list of videos and ad rows. It reports the content view
 * type and draws itself into whichever holder RecyclerView provides. bind branches on the holder
 * type. A LinearItemHolder gets the option icon, new tag, thumbnail, title, size, duration and a
 * watched-progress bar with a percentage. Any other holder is treated as a MediaViewHolder and
 * gets the same fields except size and progress. In both branches the option icon follows the
 * selection state passed in.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import android.support.v4.media.d_2;
import utils.AppUtils;
import app.databinding.LinearItemBinding;
import kotlin.text.Regex;
import app.adapters.LinearItemHolder;
import listeners.VideoActionsListener;

public final class VideoItem extends ListEntry {
    /**
     * Public so the adapter can read the video directly, for example when collecting selected
     * videos or rebuilding rows.
     */
    public final VideosInfo videoInfo;

    /** FolderViewActivity's name for videoInfo. */
    public final VideosInfo getVideo() {
        return this.videoInfo;
    }

    public VideoItem(VideosInfo videosInfo) {
        Intrinsics.checkNotNullParameter(videosInfo, "videoInfo");
        this.videoInfo = videosInfo;
    }

    @Override
    public final int getViewType() {
        // Every video row reports the same type; the adapter's layoutType, not this value, decides
        // between linear and grid holders.
        return EnumsInt.CONTENT.getValue();
    }

    @Override
    public final void bind(RecyclerView.ViewHolder holder, int position, VideoActionsListener videosSelectionInterface, boolean selectionMode, ArrayList list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(videosSelectionInterface, "videosSelectionInterface");
        Intrinsics.checkNotNullParameter(list, "selectedItemList");
        // Any holder that is not linear falls through to the grid branch below and is cast to
        // MediaViewHolder, which throws ClassCastException for any other type.
        boolean isLinear = holder instanceof LinearItemHolder;
        Integer selectedIcon = Integer.valueOf(R.drawable.blue_selected_tick);
        Integer unselectedIcon = Integer.valueOf(R.drawable.square_dark_gray);
        Integer optionsIcon = Integer.valueOf(R.drawable.options_icon);
        VideosInfo videosInfo = this.videoInfo;
        if (isLinear) {
            LinearItemHolder linearItemHolder = (LinearItemHolder) holder;
            Intrinsics.checkNotNullParameter(videosInfo, "videoInfo");
            LinearItemBinding linearItemBinding = linearItemHolder.binding;
            if (selectionMode) {
                // The list holds boxed Integer row positions, so the position is boxed to be
                // compared by value. Outside selection mode the list is not consulted at all.
                if (list.contains(Integer.valueOf(position))) {
                    Glide.with(linearItemBinding.optionButton.getContext()).load(selectedIcon).into((AppCompatImageView) linearItemBinding.optionButton);
                } else {
                    Glide.with(linearItemBinding.optionButton.getContext()).load(unselectedIcon).into((AppCompatImageView) linearItemBinding.optionButton);
                }
            } else {
                Glide.with(linearItemBinding.optionButton.getContext()).load(optionsIcon).into((AppCompatImageView) linearItemBinding.optionButton);
            }
            ((TextView) linearItemBinding.newTag).setVisibility(videosInfo.isNew() ? 0 : 8);
            ShapeableImageView shapeableImageView = (ShapeableImageView) linearItemBinding.videoIcon;
            // Glide loads the thumbnail from the video's file path.
            Glide.with(shapeableImageView.getContext()).load(videosInfo.getVideoPath()).into((ShapeableImageView) linearItemBinding.videoIcon);
            ((TextView) linearItemBinding.videoTitle).setText(videosInfo.getVideoTitle());
            ((TextView) linearItemBinding.videoSize).setText(AppUtils.formatSize(Long.parseLong(videosInfo.getVideoSize())));
            // A NumberFormatException while formatting the duration leaves the duration text empty
            // instead of failing the bind.
            try {
                ((TextView) linearItemBinding.totalDuration).setText(AppUtils.formatDuration(videosInfo.getVideoDuration()));
            } catch (NumberFormatException e) {
                ((TextView) linearItemBinding.totalDuration).setText("");
            }
            // Progress is hidden when nothing has been watched or when the duration is missing or
            // zero. The early return also means the division below never runs with a zero
            // duration.
            if (((int) videosInfo.getCurrentPosition()) == 0 || videosInfo.getVideoDuration() == null || videosInfo.getVideoDuration().longValue() == 0L) {
                ((SeekBar) linearItemBinding.progressBar).setVisibility(8);
                ((TextView) linearItemBinding.progressText).setVisibility(8);
                return;
            }
            ((SeekBar) linearItemBinding.progressBar).setProgress((int) ((((double) videosInfo.getCurrentPosition()) / ((double) videosInfo.getVideoDuration().longValue())) * ((double) 100)));
            TextView textView = (TextView) linearItemBinding.progressText;
            // The same percentage as text. For example, 40000 of 120000 gives "33.33333333333333",
            // and the split below keeps "33", so the label reads "33%".
            String percent = String.valueOf((((double) videosInfo.getCurrentPosition()) / ((double) videosInfo.getVideoDuration().longValue())) * ((double) 100));
            // Show only the integer part of the watched percentage
            textView.setText((String) new Regex("\\.").split(percent, 0).get(0) + "%");
            ((SeekBar) linearItemBinding.progressBar).setVisibility(0);
            // The bar and the label are made visible again because a recycled holder may have had
            // them hidden by an earlier early return.
            textView.setVisibility(0);
            return;
        }
        MediaViewHolder gridItemHolder = (MediaViewHolder) holder;
        Intrinsics.checkNotNullParameter(videosInfo, "videoInfo");
        // The grid branch fills the grid binding's views in the same order and with the same rules
        // as the linear branch, but without the size or the progress views.
        d_2 rowBinding = gridItemHolder.binding;
        if (selectionMode) {
            if (list.contains(Integer.valueOf(position))) {
                Glide.with(((View) rowBinding.e).getContext()).load(selectedIcon).into((AppCompatImageView) rowBinding.e);
            } else {
                Glide.with(((View) rowBinding.e).getContext()).load(unselectedIcon).into((AppCompatImageView) rowBinding.e);
            }
        } else {
            Glide.with(((View) rowBinding.e).getContext()).load(optionsIcon).into((AppCompatImageView) rowBinding.e);
        }
        ((TextView) rowBinding.d).setVisibility(videosInfo.isNew() ? 0 : 8);
        Glide.with(((ShapeableImageView) rowBinding.g).getContext()).load(videosInfo.getVideoPath()).into((ShapeableImageView) rowBinding.g);
        ((TextView) rowBinding.i).setText(videosInfo.getVideoTitle());
        // As in the linear branch, a formatting failure leaves the duration blank.
        try {
            ((TextView) rowBinding.f).setText(AppUtils.formatDuration(videosInfo.getVideoDuration()));
        } catch (NumberFormatException e) {
            ((TextView) rowBinding.f).setText("");
        }
    }
}
