/*
 * Holds the views of either a folder row or a video selection row in one class. The constructor
 * chosen decides which half of the fields is set, and the rest are null. Code must test the row
 * kind, for example folderTitle != null, before using those fields. checkIcon, selectionIcon and
 * container are set by both constructors.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of two row layouts: folders_row_layout (first constructor) and selection_row_layout
 * (second constructor). The fields of the other layout stay null.
 */
public final class HeaderRowBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView folderIcon;
    public final TextView folderTitle;
    public final TextView isNewTag;
    public final AppCompatImageView optionButton;
    public final TextView totalVideos;
    public final TextView totalDuration;
    public final ShapeableImageView videoIcon;
    public final TextView videoSize;
    public final TextView videoTitle;
    /** The row listeners' names: the selection tick (folderIcon, or optionButton in a selection row) and the root. */
    public final ImageView checkIcon;
    /**
     * Another name for the same view as checkIcon. It is typed ImageView so it can hold a folder
     * row's ShapeableImageView or a selection row's AppCompatImageView, both ImageView subclasses.
     */
    public final ImageView selectionIcon;
    public final ConstraintLayout container;

    /**
     * Chosen by argument types: a ShapeableImageView in second place picks this folder-row form.
     * Each final field must be assigned exactly once, hence the explicit nulls for the four
     * selection-row fields.
     */
    public HeaderRowBinding(ConstraintLayout root, ShapeableImageView folderIcon, TextView folderTitle, TextView isNewTag, AppCompatImageView optionButton, TextView totalVideos) {
        this.root = root;
        this.folderIcon = folderIcon;
        this.folderTitle = folderTitle;
        this.isNewTag = isNewTag;
        this.optionButton = optionButton;
        this.totalVideos = totalVideos;
        this.checkIcon = folderIcon;
        this.selectionIcon = folderIcon;
        this.container = root;
        this.totalDuration = null;
        this.videoIcon = null;
        this.videoSize = null;
        this.videoTitle = null;
    }

    /**
     * An AppCompatImageView in second place picks this form. Here the tick is the option button,
     * and the four folder-row fields are null.
     */
    public HeaderRowBinding(ConstraintLayout root, AppCompatImageView optionButton, TextView totalDuration, ShapeableImageView videoIcon, TextView videoSize, TextView videoTitle) {
        this.root = root;
        this.optionButton = optionButton;
        this.totalDuration = totalDuration;
        this.videoIcon = videoIcon;
        this.videoSize = videoSize;
        this.videoTitle = videoTitle;
        this.checkIcon = optionButton;
        this.selectionIcon = optionButton;
        this.container = root;
        this.folderIcon = null;
        this.folderTitle = null;
        this.isNewTag = null;
        this.totalVideos = null;
    }
}
