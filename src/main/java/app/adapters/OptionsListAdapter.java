/*
 * Backs three kinds of option list, chosen by viewType: subtitles (0), tracks (1) and a
 * multi-select video list (any other value; the single-argument constructor always uses 2).
 * Subtitle and track lists come from the VideoOptionListener constructor, which keeps a Dialog in
 * extra. The video list comes from the AddToPlaylistListener constructor, where extra is an
 * ArrayList of selected row positions that picks each row's selection drawable. updateData swaps
 * in a new video list and rebuilds those positions from the listener's selectedVideos.
 */
package app.adapters;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.example.videoplayer.others.models.SubtitlesModel;
import com.example.videoplayer.others.models.TrackSelection;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import utils.AppUtils;
import app.databinding.HeaderRowBinding;
import app.databinding.TrackRowBinding;
import listeners.AddToPlaylistListener;
import callbacks.VideoOptionListener;
import app.ui.DispatchClickListener;
import app.ui.media.AddToPlaylistFragment;

import java.util.ArrayList;
import java.util.Locale;

public final class OptionsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: subtitles list, 1: tracks list, anything else: video selection list
    public final int viewType;

    /**
     * Elements are cast per viewType at bind time, so the list must hold SubtitlesModel for 0,
     * TrackSelection for 1 and VideosInfo otherwise.
     */
    public ArrayList items;

    // VideoOptionListener or AddToPlaylistListener
    public final Object listener;

    // Dialog for the subtitles and tracks lists, selected positions for the video selection list
    public final Object extra;


    /**
     * Keeps the list by reference and the Dialog in extra. Because the default bind branch casts
     * extra to ArrayList, that branch needs the other constructor; a null listener makes the check
     * throw after viewType is set.
     */
    public OptionsListAdapter(ArrayList items, VideoOptionListener videoOptionInterface, Dialog dialog, int viewType) {
        this.viewType = viewType;
        Intrinsics.checkNotNullParameter(videoOptionInterface, "videoOptionInterface");
        this.items = items;
        this.listener = videoOptionInterface;
        this.extra = dialog;
    }


    /**
     * Fixes viewType at 2 and starts with no videos and no selected positions, so no rows appear
     * until updateData supplies a list.
     */
    public OptionsListAdapter(AddToPlaylistListener addToPlaylistInterface) {
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(addToPlaylistInterface, "addToPlaylistInterface");
        this.listener = addToPlaylistInterface;
        this.items = new ArrayList<>();
        this.extra = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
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
        // The viewType parameter is ignored. Subtitles and tracks share TrackRowBinding but get
        // different holders: ListRowHolder and TrackViewHolder.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                TrackRowBinding view2 = TrackRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent
                );
                return new ListRowHolder(view2);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                TrackRowBinding view = TrackRowBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent
                );
                return new TrackViewHolder(view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.selection_row_layout, parent, false);
                // i is set to each id just before its lookup, so the exception below names the
                // first view the inflated selection_row_layout lacks. For example, with no
                // videoIcon it reports the resource name of R.id.videoIcon.
                int i = R.id.optionButton;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view3, R.id.optionButton);
                if (appCompatImageView != null) {
                    i = R.id.totalDuration;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view3, R.id.totalDuration);
                    if (textView != null) {
                        i = R.id.videoIcon;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view3, R.id.videoIcon);
                        if (shapeableImageView != null) {
                            i = R.id.videoSize;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view3, R.id.videoSize);
                            if (textView2 != null) {
                                i = R.id.videoTitle;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view3, R.id.videoTitle);
                                if (textView3 != null) {
                                    // Reached only when all five child views exist.
                                    HeaderRowBinding headerRowBinding = new HeaderRowBinding((ConstraintLayout) view3, appCompatImageView, textView, shapeableImageView, textView2, textView3);
                                    return new HeaderRowHolder(headerRowBinding);
                                }
                            }
                        }
                    }
                }
                String resourceName = view3.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");

                // The row reads its item at the holder's absolute adapter position, while the
                // numbering below uses the position argument.
                Object obj3 = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj3, "subtitlesList[holder.absoluteAdapterPosition]");
                SubtitlesModel subtitle = (SubtitlesModel) obj3;


                Context context = ((ListRowHolder) holder).binding.title.getContext();

                ((ListRowHolder) holder).binding.icon.setVisibility(View.GONE);

                String language;

                // Real subtitle entries get a 1-based number taken from the row position; the off
                // and no-subtitles-found strings are shown without one. The off entry also takes a
                // position, so if it is row 0, the subtitle at position 1 reads "2. " followed by
                // its language.
                if (!Intrinsics.areEqual(subtitle.getLanguage(), context.getResources().getString(R.string.off))
                        && !Intrinsics.areEqual(subtitle.getLanguage(), context.getResources().getString(R.string.noSubtitlesFound))) {
                    language = (position + 1) + ". " + subtitle.getLanguage();
                } else {
                    language = subtitle.getLanguage();
                }


                ((ListRowHolder) holder).binding.title.setText(language);


                // A fresh listener is made on every bind, so a recycled row's click goes to its
                // current subtitle.
                holder.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(subtitle, context, this, 4));


                break;
            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");

                Object obj = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "tracksList[holder.absoluteAdapterPosition]");
                TrackSelection track = (TrackSelection) obj;

                Context context2 = holder.itemView.getContext();


                ((TrackViewHolder) holder).binding.icon.setPadding(25, 25, 25, 25);


                // The icon gets 25 pixels of padding on each side. Its radio drawable is chosen in
                // both states on every bind, so a recycled row never shows another track's
                // selection.
                if (track.isSelected()) {
                    Glide.with(context2).load(ContextCompat.getDrawable(context2, R.drawable.ic_radio_checked)).into(((TrackViewHolder) holder).binding.icon);
                } else {
                    Glide.with(context2).load(ContextCompat.getDrawable(context2, R.drawable.ic_radio_unchecked)).into(((TrackViewHolder) holder).binding.icon);
                }


                String text2;
                // Names other than the none and default-track strings are treated as language
                // codes and shown as display names in the default locale; for example, "fr"
                // becomes "French" on an English device.
                if (!Intrinsics.areEqual(track.getTrackLanguageName(), context2.getResources().getString(R.string.none))
                        && !Intrinsics.areEqual(track.getTrackLanguageName(), context2.getResources().getString(R.string.defaultTrack))) {
                    text2 = new Locale(track.getTrackLanguageName()).getDisplayLanguage();
                } else {
                    text2 = track.getTrackLanguageName();
                }


                ((TrackViewHolder) holder).binding.title.setText(text2);


                // Each click listener carries this adapter and the row's TrackSelection.
                holder.itemView.setOnClickListener(new DispatchClickListener(13, this, track));


                break;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");

                Object obj2 = items.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj2, "videosList[holder.absoluteAdapterPosition]");
                VideosInfo video = (VideosInfo) obj2;


                View view = ((HeaderRowHolder) holder).binding.optionButton;
                TextView textView = ((HeaderRowHolder) holder).binding.totalDuration;


                // A row is selected when its absolute position is in extra. Selected rows get
                // square_dark_selected and the others get square_dark_gray_large, loaded into
                // optionButton.
                int color = ((ArrayList) extra).contains(Integer.valueOf(holder.getAbsoluteAdapterPosition())) ? R.drawable.square_dark_selected : R.drawable.square_dark_gray_large;

                Glide.with(view.getContext()).load(color).into(((HeaderRowHolder) holder).binding.optionButton);


                // Glide loads whatever it produces for the video path into the icon, tied to the
                // icon's context.
                Glide.with(((HeaderRowHolder) holder).binding.videoIcon.getContext()).load(video.getVideoPath()).into(((HeaderRowHolder) holder).binding.videoIcon);

                ((HeaderRowHolder) holder).binding.videoTitle.setText(video.getVideoTitle());

                // The stored size is a string; it is parsed as a long before AppUtils.formatSize
                // formats it.
                String text3 = AppUtils.formatSize(Long.parseLong(video.getVideoSize()));

                ((HeaderRowHolder) holder).binding.videoSize.setText(text3);
                // If formatDuration throws NumberFormatException the duration is blanked, so a
                // recycled row never keeps another video's duration.
                try {
                    textView.setText(AppUtils.formatDuration(video.getVideoDuration()));
                } catch (NumberFormatException e) {
                    textView.setText("");
                }


                // A fresh listener per bind ties the click to the current holder and video.
                holder.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(this, holder, video, 1));


                break;
        }

    }



    /** The add-videos screen's name for the selected positions (extra). */
    public final ArrayList getSelectedPositions() {
        // The cast works only when extra came from the AddToPlaylistListener constructor; with a
        // Dialog in extra it throws ClassCastException.
        return (ArrayList) this.extra;
    }

    /** Shows [videos] instead of the current rows (the add-videos screen's search), marking those already selected. */
    public final void updateData(ArrayList videos) {
        // Keeps the new list by reference and rebuilds positions by equality against the
        // listener's selectedVideos. For example, videos [A, B, C] with selectedVideos holding C
        // gives positions [2]. The listener must be an AddToPlaylistFragment or the cast throws.
        this.items = videos;
        getSelectedPositions().clear();
        for (int i = 0; i < videos.size(); i++) {
            if (((AddToPlaylistFragment) listener).selectedVideos.contains(videos.get(i))) getSelectedPositions().add(i);
        }
        // Redraws every row so the selection drawables match the rebuilt positions.
        notifyDataSetChanged();
    }
}
