package app.ui.media;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 only dismisses the folder bottom sheet. Any other type also leaves selection mode
 * first. bottomSheet must be non-null in both, or checkNotNull throws.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final FoldersFragment fragment;

    public DialogClickListener(FoldersFragment foldersFragment, int type) {
        this.type = type;
        this.fragment = foldersFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        FoldersFragment foldersFragment = this.fragment;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                BottomSheetDialog bottomSheetDialog = foldersFragment.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetDialog);
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                // Cleared before selection mode is left. CreatePlaylistWithAllJob then sees only
                // items added after this point.
                foldersFragment.pendingItems.clear();
                foldersFragment.exitSelectionMode();
                BottomSheetDialog bottomSheetDialog2 = foldersFragment.bottomSheet;
                Intrinsics.checkNotNull(bottomSheetDialog2);
                bottomSheetDialog2.dismiss();
                return;
            }
        }
    }
}
