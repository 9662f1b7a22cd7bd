/*
 * LinearLayoutManager that holds a requested scroll position and offset until the adapter has
 * items, then applies them during the next layout pass. Restoring saved state drops any held
 * request, so the restored scroll position wins.
 */
package com.example.videoplayer.filepicker.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PosLinearLayoutManager extends LinearLayoutManager {
    /**
     * The public pair with both fields at -1 means no request is pending.
     */
    public int pendingOffset;
    public int pendingPosition;

    public PosLinearLayoutManager(Context context) {
        super(context);
        this.pendingPosition = -1;
        this.pendingOffset = -1;
    }

    public PosLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.pendingPosition = -1;
        this.pendingOffset = -1;
    }

    // Applies a pending scroll once the adapter has items, then clears it
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A null state counts as 0 items, so the request is kept for a later pass. For example,
        // position 5 set while the list is empty waits until items arrive.
        if (this.pendingPosition != -1 && (state != null ? state.getItemCount() : 0) > 0) {
            scrollToPositionWithOffset(this.pendingPosition, this.pendingOffset);
            this.pendingOffset = -1;
            this.pendingPosition = -1;
        }
        // Super runs afterwards, so the target set just above is used in this same layout.
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Cleared before super restores, so an older request cannot override the restored position
        // at the next layout.
        this.pendingPosition = -1;
        this.pendingOffset = -1;
        super.onRestoreInstanceState(parcelable);
    }
}
