/*
 * One long-press handler shared by three kinds of row, chosen by the int stored in position: 0 for
 * FoldersAdapter rows, 1 for linear VideosAdapter rows, and any other value for grid VideosAdapter
 * rows. Each branch casts the stored adapter, holder and item to its own types. On the first long
 * press it turns on the adapter's selection mode, records the row's absolute position as selected,
 * reports the item to the adapter's callback and redraws every row. When selection mode is already
 * on, a long press changes nothing but is still consumed.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.FoldersInfo;


public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final RecyclerView.Adapter owner;
    public final Object item;
    /**
     * Despite its name, this is the branch selector, not a row position; the row position is read
     * from the holder when the press happens.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ItemLongClickListener2(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object item, int position) {
        this.position = position;
        this.owner = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        int type = this.position;
        Object entry = this.item;
        RecyclerView.ViewHolder viewHolder = this.holder;
        RecyclerView.Adapter adapter = this.owner;
        // The casts in each branch throw ClassCastException if the constructor received an
        // adapter, holder or item that does not match the selector.
        switch (type) {
            case 0:
                FoldersAdapter foldersAdapter = (FoldersAdapter) adapter;
                FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
                FoldersInfo foldersInfo = (FoldersInfo) entry;
                // Throws NullPointerException naming the parameter if the captured value is null.
                Intrinsics.checkNotNullParameter(foldersAdapter, "this$0");
                Intrinsics.checkNotNullParameter(folderViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(foldersInfo, "$foldersInfo");
                // Only the press that starts selection mode selects the row, so repeated long
                // presses cannot add the same position twice.
                if (!foldersAdapter.isSelectionMode) {
                    foldersAdapter.isSelectionMode = true;
                    // The position is boxed so that the adapter's later contains() checks compare
                    // it by value.
                    foldersAdapter.selectedPositions.add(Integer.valueOf(folderViewHolder.getAbsoluteAdapterPosition()));
                    // The result is discarded, so this call has no effect.
                    folderViewHolder.getAbsoluteAdapterPosition();
                    foldersAdapter.folderSelectionInterface.onFolderChanged(foldersInfo);
                    // A full refresh is needed because every row's icon switches to tick-or-square
                    // mode, not just this one.
                    foldersAdapter.notifyDataSetChanged();
                }
                // Consumed, so the release does not also tap the row and untick it.
                return true;
            case 1:
                VideosAdapter videosAdapter = (VideosAdapter) adapter;
                LinearItemHolder videoRowViewHolder = (LinearItemHolder) viewHolder;
                VideosInfo videosInfo = (VideosInfo) entry;
                Intrinsics.checkNotNullParameter(videosAdapter, "this$0");
                Intrinsics.checkNotNullParameter(videoRowViewHolder, "$myViewHolder");
                Intrinsics.checkNotNullParameter(videosInfo, "$videoInfo");
                if (!videosAdapter.selectionMode) {
                    videosAdapter.selectionMode = true;
                    // This is the position at the moment of the press; it is stored in the same
                    // list that the adapter checks when binding.
                    videosAdapter.selectedPositions.add(Integer.valueOf(videoRowViewHolder.getAbsoluteAdapterPosition()));
                    videoRowViewHolder.getAbsoluteAdapterPosition();
                    videosAdapter.callback.onVideoSelected(videosInfo);
                    videosAdapter.notifyDataSetChanged();
                }
                // Consumed, so the release does not also tap the row and untick it.
                return true;
            // Catches every selector value other than 0 and 1.
            default:
                VideosAdapter videosAdapter2 = (VideosAdapter) adapter;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
                VideosInfo videosInfo2 = (VideosInfo) entry;
                Intrinsics.checkNotNullParameter(videosAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(mediaViewHolder, "$myViewHolder");
                Intrinsics.checkNotNullParameter(videosInfo2, "$videoInfo");
                if (!videosAdapter2.selectionMode) {
                    videosAdapter2.selectionMode = true;
                    videosAdapter2.selectedPositions.add(Integer.valueOf(mediaViewHolder.getAbsoluteAdapterPosition()));
                    mediaViewHolder.getAbsoluteAdapterPosition();
                    videosAdapter2.callback.onVideoSelected(videosInfo2);
                    videosAdapter2.notifyDataSetChanged();
                }
                return true;
        }
    }
}
