/*
 * Callback for a MediaScannerConnection scan of a saved image. It logs the scanned path and its
 * content Uri, then shows a toast with the savedIn string followed by the path.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SaveImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public SaveImageScanListener(PlayerActivityVp context) {
        this.context = context;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$this_saveImage");
        Log.e("ExternalStorage", "Scanned " + path + ":");
        Log.e("ExternalStorage", "-> uri=" + uri);
        // The toast shows the file path, not the Uri; the Uri is null when the scan failed, and
        // then logs as null.
        AppUtils.showToast(context, context.getResources().getString(R.string.savedIn) + " " + path);
    }
}
