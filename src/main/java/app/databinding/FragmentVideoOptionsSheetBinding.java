/*
 * Groups the options sheet's views: a title, container and list for play options, the same three
 * for other options, and the root. The caller passes every view. There is no lookup, no null check
 * and no getRoot, so code reads root directly.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The player's options sheet (layout fragment_video_options_sheet): play options above, other
 * options below.
 */
public final class FragmentVideoOptionsSheetBinding {
    public final ConstraintLayout root;
    public final TextView otherOptions;
    public final ConstraintLayout otherOptionsView;
    public final RecyclerView othersOptionsRecycler;
    public final TextView playOptions;
    public final RecyclerView playOptionsRecycler;
    public final ConstraintLayout playOptionsView;

    /**
     * The other-options views come first, then the play-options views. The two RecyclerView
     * arguments share a type and are easy to swap unnoticed.
     */
    public FragmentVideoOptionsSheetBinding(ConstraintLayout root, TextView otherOptions, ConstraintLayout otherOptionsView,
            RecyclerView othersOptionsRecycler, TextView playOptions, RecyclerView playOptionsRecycler,
            ConstraintLayout playOptionsView) {
        this.root = root;
        this.otherOptions = otherOptions;
        this.otherOptionsView = otherOptionsView;
        this.othersOptionsRecycler = othersOptionsRecycler;
        this.playOptions = playOptions;
        this.playOptionsRecycler = playOptionsRecycler;
        this.playOptionsView = playOptionsView;
    }
}
