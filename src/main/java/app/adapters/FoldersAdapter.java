/*
 * Shows folders as RecyclerView rows with a name, a video count and a "new" tag, and lets a long
 * press put the whole list into multi-select mode. Selection state sits in isSelectionMode and
 * selectedPositions. The row listeners created in onBindViewHolder change that state and call back
 * folderSelectionInterface. Binding then reads the same state to pick the drawable shown in each
 * row's folder icon. foldersList is public and nothing in this class adds to it, so whoever fills
 * it must also notify the adapter.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.models.FoldersInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import app.ui.ItemClickListener;
import app.databinding.HeaderRowBinding;
import listeners.FolderSelectionListener;

public final class FoldersAdapter extends RecyclerView.Adapter {

    /**
     * Row data, one FoldersInfo per row. getItemCount reports its size.
     */
    public final ArrayList foldersList;
    /**
     * Receives the folder that starts selection mode, from the long-press listener.
     */
    public final FolderSelectionListener folderSelectionInterface;
    /**
     * While true, each row's icon shows a tick or an empty square instead of the options icon.
     */
    public boolean isSelectionMode;
    /**
     * Holds boxed Integer absolute adapter positions. contains() compares them by value, so a row
     * counts as selected when its current position is in the list.
     */
    public final ArrayList selectedPositions;

    public FoldersAdapter(FolderSelectionListener folderSelectionListener) {
        Intrinsics.checkNotNullParameter(folderSelectionListener, "folderSelectionInterface");
        this.folderSelectionInterface = folderSelectionListener;
        this.foldersList = new ArrayList();
        this.selectedPositions = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.foldersList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Looks up the folder by the holder's absolute position rather than the position argument.
        // The selection check below uses the same value.
        Object entry = this.foldersList.get(holder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(entry, "foldersList[holder.absoluteAdapterPosition]");
        FoldersInfo foldersInfo = (FoldersInfo) entry;
        // Three icon states: a blue tick for a selected row in selection mode, a dark gray square
        // for an unselected row in selection mode, and the options icon outside selection mode.
        if (this.isSelectionMode) {
            if (this.selectedPositions.contains(Integer.valueOf(holder.getAbsoluteAdapterPosition()))) {
                Glide.with(holder.binding.folderIcon.getContext()).load(R.drawable.blue_selected_tick).into(holder.binding.folderIcon);
            } else {
                Glide.with(holder.binding.folderIcon.getContext()).load(R.drawable.square_dark_gray).into(holder.binding.folderIcon);
            }
        } else {
            Glide.with(holder.binding.folderIcon.getContext()).load(R.drawable.options_icon).into(holder.binding.folderIcon);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the tag takes no space when the folder is not
        // new.
        holder.binding.isNewTag.setVisibility(foldersInfo.isNew() ? 0 : 8);
        holder.binding.folderTitle.setText(foldersInfo.getFolderName());
        // Builds the count line as the number, a space, then the videos string resource; for
        // example 12 videos gives "12" followed by that string.
        StringBuilder text = new StringBuilder();
        text.append(foldersInfo.getTotalVideos());
        text.append(' ');
        text.append(holder.itemView.getContext().getResources().getString(R.string.videos));
        holder.binding.totalVideos.setText(text.toString());
        // Every rebind replaces the three listeners, so each one captures the folder currently
        // shown in this recycled holder.
        holder.itemView.setOnClickListener(new com.applovin.impl.adview.activity.selection.m_2(this, holder, foldersInfo, 3));
        // Branch 0 of ItemLongClickListener2 handles folder rows: on the first long press it turns
        // on selection mode with this row selected.
        holder.itemView.setOnLongClickListener(new ItemLongClickListener2(this, holder, foldersInfo, 0));
        // This listener receives the bind-time position argument, while the other two read
        // positions from the holder when they run.
        holder.binding.folderIcon.setOnClickListener(new ItemClickListener(position, 2, this, holder, foldersInfo));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folders_row_layout, viewGroup, false);
        // missingId is updated before each lookup, so the exception below names the first child
        // view that could not be found.
        int missingId = R.id.folderIcon;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.folderIcon);
        if (shapeableImageView != null) {
            missingId = R.id.folderTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.folderTitle);
            if (textView != null) {
                missingId = R.id.isNewTag;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.isNewTag);
                if (textView2 != null) {
                    missingId = R.id.optionButton;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.optionButton);
                    if (appCompatImageView != null) {
                        missingId = R.id.totalVideos;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.totalVideos);
                        if (textView3 != null) {
                            // The inflated root must be a ConstraintLayout for this cast to
                            // succeed.
                            return new FolderViewHolder(new HeaderRowBinding((ConstraintLayout) view, shapeableImageView, textView, textView2, appCompatImageView, textView3));
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent from folders_row_layout; the message gives the
        // resource name of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
