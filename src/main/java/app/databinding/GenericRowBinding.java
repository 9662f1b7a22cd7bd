package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the two-view rows: subtitle_colors_row_layout (viewType 13: colour image, selected
 * circle) and player_options_item_layout_landscape (viewType 12: option icon, option name).
 */
public final class GenericRowBinding {
    public final ConstraintLayout root;
    public final View firstChild;
    public final View secondChild;
    public final int viewType;

    public GenericRowBinding(ConstraintLayout root, View firstChild, View secondChild, int viewType) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.viewType = viewType;
    }
}
