/*
 * Gives each item of the folder grid its span count from the item's view type in the activity's
 * folderViewAdapter: native and banner ads take 2 spans, and every other type takes 1.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.videoplayer.others.enums.EnumsInt;
import com.example.videoplayer.views.activities.FolderViewActivity;

import app.adapters.VideosAdapter2;
import kotlin.jvm.internal.Intrinsics;

public final class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final FolderViewActivity folderActivity;

    public FolderSpanSizeLookup(FolderViewActivity folderActivity) {
        super();
        this.folderActivity = folderActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        FolderViewActivity activity = this.folderActivity;
        VideosAdapter2 folderAdapter = activity.folderViewAdapter;

        // Throws UninitializedPropertyAccessException if the adapter was never assigned, so the
        // grid must not lay out before folderViewAdapter is set.
        if (folderAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderViewAdapter");
            throw null;
        }

        // Ads take the full row
        int itemViewType = folderAdapter.getItemViewType(position);
        if (itemViewType == EnumsInt.NATIVE_AD.getValue() || itemViewType == EnumsInt.BANNER_AD.getValue()) {
            // 2 fills a whole row only while the grid's span count is 2; changing the span count
            // means changing this value too.
            return 2;
        }

        return 1;
    }
}
