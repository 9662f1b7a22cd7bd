/*
 * Renames the views of an inflated FolderSheetBinding so the playlists tab can drive the folder
 * sheet by row position. The constructor copies each view reference once, so the fields keep
 * pointing at the wrapped sheet's views, and inflate builds a new sheet and wraps it.
 */
package app.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.databinding.FolderSheetBinding;

/**
 * The options sheet (folder_options_sheet) under the playlists tab's names: title and subtitle,
 * then option1 to option6 in the order of the rows.
 */
public final class OptionsSheetBinding {
    public final LinearLayout root;
    public final ShapeableImageView thumbnail;
    public final TextView title;
    public final TextView subtitle;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final TextView option5;
    public final TextView option6;

    /**
     * Row meanings come from FolderSheetBinding, from option1 as backgroundPlay to option6 as
     * delete, so reordering those rows changes what each optionN means.
     */
    public OptionsSheetBinding(FolderSheetBinding sheet) {
        this.root = sheet.root;
        this.thumbnail = sheet.thumbnail;
        this.title = sheet.folderName;
        this.subtitle = sheet.videoCount;
        this.option1 = sheet.backgroundPlay;
        this.option2 = sheet.hideFromScan;
        this.option3 = sheet.addToPlaylist;
        this.option4 = sheet.rename;
        this.option5 = sheet.share;
        this.option6 = sheet.delete;
    }

    public static OptionsSheetBinding inflate(LayoutInflater inflater) {
        return new OptionsSheetBinding(FolderSheetBinding.inflate(inflater));
    }

    /**
     * Returns the root field.
     */
    public View getRoot() {
        return root;
    }
}
