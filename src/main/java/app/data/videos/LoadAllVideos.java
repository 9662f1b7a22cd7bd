/*
 * Reads every row of the VideosInfo table, sorted by title with ASCII case ignored, and maps each
 * row to a VideosInfo object in an ArrayList that is the coroutine's result. create and invoke
 * only rebuild the instance around a new continuation and run invokeSuspend straight away. The
 * query runs on the dao's RoomDatabase away from the main thread, and the cursor and the pooled
 * query are handed back in a finally block.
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

public final class LoadAllVideos extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;

    public LoadAllVideos(PlaylistRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadAllVideos(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend never suspends here, so the list it builds is returned directly by invoke.
        return ((LoadAllVideos) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.repository.dao;
        // The SQL has no placeholders, hence the argument count of 0. NOCASE folds only ASCII
        // letters, so the titles apple and Banana sort as apple, Banana rather than in the binary
        // order Banana, apple.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo ORDER BY videoTitle COLLATE NOCASE", 0);
        RoomDatabase roomDb = videoInfoDao.db;
        // Room throws here on the main thread unless the database allows main-thread queries,
        // before any cursor is opened.
        roomDb.assertNotMainThread();
        Cursor cursor = roomDb.query(query);
        ArrayList<VideosInfo> videos;
        try {
            // Each column index is looked up by name once, before the loop, so the loop reads by
            // index and does not depend on the column order that SELECT * gives.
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
            // The list is presized to the row count; an empty table gives an empty list, not null.
            videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String videoPath = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String videoId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String videoTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String videoArtist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String videoAlbum = cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex);
                // Duration is boxed so that a NULL column stays null instead of turning into 0.
                Long videoDuration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String videoSize = cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex);
                // The date, flag, A-B and position columns are read without a null check, so they
                // always carry a primitive value in the result.
                int videoDateModified = cursor.getInt(dateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Flags are stored as integers; any nonzero value, not only 1, reads as true.
                boolean isAbModeSelected = cursor.getInt(abModeSelectedIndex) != 0;
                long abModeStartValue = cursor.getLong(abModeStartIndex);
                long abModeEndingValue = cursor.getLong(abModeEndingIndex);
                boolean isHide = cursor.getInt(hideIndex) != 0;
                boolean isNew = cursor.getInt(newIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // All fifteen constructor arguments are positional, and seven of them are Strings,
                // so a swapped pair here would still compile.
                videos.add(new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration,
                        videoSize, videoDateModified, parentDirectory, isAbModeSelected, abModeStartValue,
                        abModeEndingValue, isHide, isNew, currentPosition));
            }
        } finally {
            // These run even if a column lookup or a row read throws; release returns the query to
            // Room's shared pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
        return videos;
    }
}
