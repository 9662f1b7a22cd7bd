/*
 * Feeds one of three row kinds, chosen by viewType: video queue rows (0, set by the list
 * constructor), portrait option buttons (1) and landscape option buttons (any other value). Option
 * adapters start empty and get their OptionButtons through setItems, which swaps the list and
 * redraws every row. Each bind reads the element at the holder's absolute position, casts it to
 * the type its branch expects, fills the row and installs a DispatchClickListener carrying this
 * adapter and that element.
 */
package app.adapters;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.OptionButtons;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import utils.AppUtils;
import app.databinding.SortingBinding;
import app.databinding.TrackRowBinding;
import app.databinding.GenericRowBinding;
import callbacks.VideoOptionListener;
import app.ui.DispatchClickListener;

import java.util.ArrayList;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both constructors check it and throw if it is null.
     */
    public final VideoOptionListener optionInterface;
    /**
     * The elements are cast per viewType at bind time: VideosInfo for 0 and OptionButtons
     * otherwise.
     */
    public ArrayList<?> items;

    public final int viewType;

    /**
     * Queue constructor: viewType is 0 and the given list is shown as it is; both arguments must
     * be non-null.
     */
    public VideoListAdapter(ArrayList<VideosInfo> videosList, VideoOptionListener videoOptionInterface) {
        viewType = 0;
        Intrinsics.checkNotNullParameter(videosList, "videosList");
        Intrinsics.checkNotNullParameter(videoOptionInterface, "videoOptionInterface");
        this.items = videosList;
        this.optionInterface = videoOptionInterface;
    }

    // For Option List
    public VideoListAdapter(VideoOptionListener optionInterface, int viewType) {
        // Both branches do the same work, so viewType only changes the layout and the binding. The
        // list starts empty, and rows appear after setItems.
        this.viewType = viewType;
        if (viewType != 2) {
            Intrinsics.checkNotNullParameter(optionInterface, "videoOptionInterface");

            this.optionInterface = optionInterface;
            items = new ArrayList<>();
        } else {
            Intrinsics.checkNotNullParameter(optionInterface, "videoOptionInterface");

            this.optionInterface = optionInterface;
            items = new ArrayList<>();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<?> optionsList) {
        // Every branch stores the list by reference and calls notifyDataSetChanged, which rebinds
        // all rows rather than only the changed ones. The list must be non-null.
        switch (viewType) {
            case 1:
                Intrinsics.checkNotNullParameter(optionsList, "optionsList");

                this.items = optionsList;
                notifyDataSetChanged();
                break;
            default:
                Intrinsics.checkNotNullParameter(optionsList, "optionsList");

                this.items = optionsList;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the list size.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType parameter is ignored and the adapter-wide field picks the layout, so every
        // row of one adapter uses the same holder class.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.queue_list_row_layout, parent, false);

                // Each id is stored just before its lookup, so a null result falls through to the
                // exception naming that view. For example, a layout without videoSize reports the
                // resource name of R.id.videoSize.
                int i2 = R.id.totalDuration;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView2, R.id.totalDuration);
                if (textView2 != null) {
                    i2 = R.id.videoIcon;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(itemView2, R.id.videoIcon);
                    if (shapeableImageView != null) {
                        i2 = R.id.videoSize;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView2, R.id.videoSize);
                        if (textView3 != null) {
                            i2 = R.id.videoTitle;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView2, R.id.videoTitle);
                            if (textView4 != null) {
                                // Reached only when all four child views exist.
                                SortingBinding binding2 = new SortingBinding((ConstraintLayout) itemView2, textView2, shapeableImageView, textView3, textView4, 4);
                                return new QueueViewHolder(binding2);
                            }
                        }
                    }
                }
                String resourceName2 = itemView2.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Portrait options use player_options_item_layout and require optionIcon and
                // optionName.
                View itemView4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_options_item_layout, parent, false);

                int i4 = R.id.optionIcon;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(itemView4, R.id.optionIcon);
                if (appCompatImageView3 != null) {
                    i4 = R.id.optionName;
                    TextView textView6 = (TextView) ViewBindings.findChildViewById(itemView4, R.id.optionName);
                    if (textView6 != null) {
                        TrackRowBinding binding4 = new TrackRowBinding((ConstraintLayout) itemView4, appCompatImageView3, textView6, 0);
                        return new OptionViewHolder(binding4);
                    }
                }
                String resourceName4 = itemView4.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Landscape options use their own layout with the same two ids, but wrap them in
                // GenericRowBinding and LandscapeOptionViewHolder.
                View itemView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_options_item_layout_landscape, parent, false);

                int i3 = R.id.optionIcon;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(itemView3, R.id.optionIcon);
                if (appCompatImageView2 != null) {
                    i3 = R.id.optionName;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(itemView3, R.id.optionName);
                    if (textView5 != null) {
                        GenericRowBinding binding3 = new GenericRowBinding((ConstraintLayout) itemView3, appCompatImageView2, textView5, 12);
                        return new LandscapeOptionViewHolder(binding3);
                    }
                }
                String resourceName3 = itemView3.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");

                // Reads by the holder's absolute adapter position; a null element makes the Kotlin
                // check throw.
                Object obj = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "videosList[holder.absoluteAdapterPosition]");
                VideosInfo video = (VideosInfo) obj;

                Glide.with(((ShapeableImageView) ((QueueViewHolder) holder).binding.iconView).getContext()).load(video.getVideoPath()).into((ShapeableImageView) ((QueueViewHolder) holder).binding.iconView);

                ((TextView) ((QueueViewHolder) holder).binding.titleView).setText(video.getVideoTitle());

                // The size string is parsed as a long before AppUtils.formatSize formats it.
                String videoSize = AppUtils.formatSize(Long.parseLong(video.getVideoSize()));

                ((TextView) ((QueueViewHolder) holder).binding.sizeView).setText(videoSize);

                // If formatDuration throws NumberFormatException the duration text is blanked, so
                // a recycled row never shows another video's duration.
                try {
                    ((TextView) ((QueueViewHolder) holder).binding.durationView).setText(AppUtils.formatDuration(video.getVideoDuration()));
                } catch (NumberFormatException e) {
                    ((TextView) ((QueueViewHolder) holder).binding.durationView).setText("");
                }

                // A new listener per bind ties the click to this row's video and this adapter.
                holder.itemView.setOnClickListener(new DispatchClickListener(5, this, video));

                break;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");

                Object obj2 = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj2, "optionsList[holder.absoluteAdapterPosition]");
                OptionButtons option3 = (OptionButtons) obj2;

                // The background is set on every bind, blue circle when selected and dark gray
                // otherwise, so a recycled row never keeps another option's highlight. Glide then
                // puts the option image into the same view, drawn over that background.
                if (option3.isSelected()) {
                    View view = ((OptionViewHolder) holder).binding.icon;
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.circle_blue));
                } else {
                    View view2 = ((OptionViewHolder) holder).binding.icon;
                    view2.setBackground(ContextCompat.getDrawable(view2.getContext(), R.drawable.circle_dark_gray));
                }

                Glide.with(((OptionViewHolder) holder).binding.icon.getContext()).load(option3.getOptionImage()).into(((OptionViewHolder) holder).binding.icon);


                ((OptionViewHolder) holder).binding.title.setText(option3.getOptionName());


                // Each click listener carries this adapter and the tapped OptionButtons.
                holder.itemView.setOnClickListener(new DispatchClickListener(8, this, option3));


                break;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");

                Object obj4 = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj4, "optionsList[holder.absoluteAdapterPosition]");
                OptionButtons option2 = (OptionButtons) obj4;

                // Uses the same selection and image logic as the portrait branch, applied to the
                // binding's firstChild image and secondChild title.
                if (option2.isSelected()) {
                    View view6 = (AppCompatImageView) ((LandscapeOptionViewHolder) holder).binding.firstChild;
                    view6.setBackground(ContextCompat.getDrawable(view6.getContext(), R.drawable.circle_blue));
                } else {
                    View view7 = (AppCompatImageView) ((LandscapeOptionViewHolder) holder).binding.firstChild;
                    view7.setBackground(ContextCompat.getDrawable(view7.getContext(), R.drawable.circle_dark_gray));
                }

                Glide.with(((AppCompatImageView) ((LandscapeOptionViewHolder) holder).binding.firstChild).getContext()).load(option2.getOptionImage()).into((AppCompatImageView) ((LandscapeOptionViewHolder) holder).binding.firstChild);


                ((TextView) ((LandscapeOptionViewHolder) holder).binding.secondChild).setText(option2.getOptionName());


                // Landscape clicks pass 9 as the listener's first argument, where portrait clicks
                // pass 8, together with the same adapter and option.
                holder.itemView.setOnClickListener(new DispatchClickListener(9, this, option2));


                break;
        }
    }
}
