/*
 * Loads all VideosInfo rows in title order, with ASCII case ignored, and turns them into an
 * ArrayList of VideosInfo objects that is returned as the coroutine's result. The repository is
 * the only captured state; create copies it into a new instance for each start, and invoke runs
 * invokeSuspend at once. The database work must run away from the main thread, and the cursor and
 * query are given back in a finally block whether or not mapping succeeds.
 */
package app.data.videos;

import android.database.Cursor;

import com.example.videoplayer.data.appDb.VideosInfo;

import java.util.ArrayList;

import app.query.VideoInfoDao;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function2;
import util.AppUtils;

public final class LoadAllVideosByTitle extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;

    public LoadAllVideosByTitle(PlaylistRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadAllVideosByTitle(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Because invokeSuspend does not suspend, invoke yields the finished list and not a
        // suspension marker.
        return ((LoadAllVideosByTitle) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.repository.dao;
        // Zero arguments are bound. COLLATE NOCASE makes Banana and apple sort as apple, Banana;
        // non-ASCII letters keep their case-sensitive order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo ORDER BY videoTitle COLLATE NOCASE", 0);
        RoomDatabase roomDb = videoInfoDao.db;
        // Room rejects a call on the main thread here, before the cursor is opened, unless the
        // database was built to allow it.
        roomDb.assertNotMainThread();
        Cursor cursor = roomDb.query(query);
        ArrayList<VideosInfo> videos;
        try {
            // Indexes are resolved by column name ahead of the loop, so a change in the table's
            // column order does not break the mapping below.
            int pathIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoPath");
            int idIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoID");
            int titleIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoTitle");
            int artistIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoArtist");
            int albumIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoAlbum");
            int durationIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoDuration");
            int sizeIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoSize");
            int dateModifiedIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoDateModified");
            int parentDirectoryIndex = AppUtils.getColumnIndexOrThrow(cursor, "parentDirectory");
            int abModeSelectedIndex = AppUtils.getColumnIndexOrThrow(cursor, "isAbModeSelected");
            int abModeStartIndex = AppUtils.getColumnIndexOrThrow(cursor, "aBModeStartValue");
            int abModeEndingIndex = AppUtils.getColumnIndexOrThrow(cursor, "aBModeEndingValue");
            int hideIndex = AppUtils.getColumnIndexOrThrow(cursor, "isHide");
            int newIndex = AppUtils.getColumnIndexOrThrow(cursor, "isNew");
            int currentPositionIndex = AppUtils.getColumnIndexOrThrow(cursor, "currentPosition");
            // The capacity is taken from the row count; with no rows the loop is skipped and an
            // empty list is returned.
            videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String videoPath = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String videoId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String videoTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String videoArtist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String videoAlbum = cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex);
                // A NULL duration stays null in the boxed Long rather than reading as 0.
                Long videoDuration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String videoSize = cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex);
                // These numeric columns, unlike the text columns and duration, have no isNull
                // check, so the result never holds null for them.
                int videoDateModified = cursor.getInt(dateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // An integer flag counts as true when it is anything but 0.
                boolean isAbModeSelected = cursor.getInt(abModeSelectedIndex) != 0;
                long abModeStartValue = cursor.getLong(abModeStartIndex);
                long abModeEndingValue = cursor.getLong(abModeEndingIndex);
                boolean isHide = cursor.getInt(hideIndex) != 0;
                boolean isNew = cursor.getInt(newIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // The arguments are matched to the constructor by position only, so their order
                // must follow its parameter list exactly.
                videos.add(new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration,
                        videoSize, videoDateModified, parentDirectory, isAbModeSelected, abModeStartValue,
                        abModeEndingValue, isHide, isNew, currentPosition));
            }
        } finally {
            // The cursor is closed and the pooled query released on every path out of the try; the
            // query must not be reused after release.
            cursor.close();
            query.release();
        }
        return videos;
    }
}
