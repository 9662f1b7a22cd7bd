package util;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.example.videoplayer.data.appDb.RecentVideo;
import com.example.videoplayer.data.appDb.VideosInfo;

import kotlin.ResultKt;

/**
 * Helpers of the library's database tasks: the first step of every coroutine body, the column
 * lookup of the cursor mappers, and the last-played row.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Rethrows the failure a coroutine body is resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailed(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The index of a column the query selects; a missing column throws. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * The last-played row for video: its fields plus the screen it was played from, the playing
     * flag and the track position. The key is fixed, so RecentVideo keeps one row, the latest.
     */
    public static RecentVideo buildRecentVideo(VideosInfo video, boolean playing, String screenType, String screenTypeName, int position) {
        return new RecentVideo(1, video.getVideoPath(), video.getVideoID(), video.getVideoTitle(), video.getVideoArtist(),
                video.getVideoAlbum(), video.getVideoDuration(), video.getVideoSize(), video.getVideoDateModified(),
                video.getParentDirectory(), video.isAbModeSelected(), video.getABModeStartValue(), video.getABModeEndingValue(),
                video.isHide(), video.isNew(), screenType, screenTypeName, playing, position, video.getCurrentPosition());
    }
}
