package app.sheets;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The playlists tab's options sheet: a material bottom sheet under the name its listeners use.
 */
public class ExitBottomSheetDialog extends BottomSheetDialog {
    public ExitBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
