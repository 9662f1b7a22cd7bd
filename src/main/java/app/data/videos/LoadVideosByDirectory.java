/*
 * Loads the VideosInfo rows whose parentDirectory equals one given directory, sorted by title with
 * ASCII case ignored, and returns them as an ArrayList of VideosInfo objects. The repository and
 * directory are captured, copied by create into each new instance, and used by invokeSuspend,
 * which invoke runs at once without suspending. The query is bound, run on the dao's RoomDatabase
 * away from the main thread, mapped row by row, and the cursor and query are given back in a
 * finally block.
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

public final class LoadVideosByDirectory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final String directory;

    public LoadVideosByDirectory(PlaylistRepository repository, String directory, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.directory = directory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadVideosByDirectory(this.repository, this.directory, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend never suspends, so invoke returns the finished list directly.
        return ((LoadVideosByDirectory) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.repository.dao;
        // One argument is bound. With NOCASE, the titles apple and Banana come back as apple,
        // Banana; only ASCII letters are folded.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM VideosInfo WHERE parentDirectory = ? ORDER BY videoTitle COLLATE NOCASE", 1);
        String directory = this.directory;
        if (directory == null) {
            // A null directory binds NULL, and parentDirectory = NULL is never true in SQL, so the
            // result is then an empty list.
            query.bindNull(1);
        } else {
            query.bindString(1, directory);
        }
        RoomDatabase roomDb = videoInfoDao.db;
        // Room throws here on the main thread unless main-thread queries are allowed.
        roomDb.assertNotMainThread();
        Cursor cursor = roomDb.query(query);
        ArrayList<VideosInfo> videos;
        try {
            // Each index is resolved by name before the loop, so the mapping does not rely on the
            // column order that SELECT * gives.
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
            // The list is sized to the matched row count; if no video is in that directory, an
            // empty list is returned.
            videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String videoPath = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String videoId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String videoTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String videoArtist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String videoAlbum = cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex);
                // Duration is kept as a boxed Long so that NULL stays null.
                Long videoDuration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String videoSize = cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex);
                // These numeric columns are read without an isNull check, so they never appear as
                // null in the result.
                int videoDateModified = cursor.getInt(dateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Stored flags count as true for any nonzero integer.
                boolean isAbModeSelected = cursor.getInt(abModeSelectedIndex) != 0;
                long abModeStartValue = cursor.getLong(abModeStartIndex);
                long abModeEndingValue = cursor.getLong(abModeEndingIndex);
                boolean isHide = cursor.getInt(hideIndex) != 0;
                boolean isNew = cursor.getInt(newIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // The fifteen arguments are positional; seven Strings and three longs sit among
                // them, so a swapped pair would still compile.
                videos.add(new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration,
                        videoSize, videoDateModified, parentDirectory, isAbModeSelected, abModeStartValue,
                        abModeEndingValue, isHide, isNew, currentPosition));
            }
        } finally {
            // Both resources are given back even if a lookup or row read throws; the query returns
            // to Room's pool and must not be used afterwards.
            cursor.close();
            query.release();
        }
        return videos;
    }
}
