/*
 * Loads the VideosInfo rows whose parentDirectory is any one of a list of directories, building an
 * IN clause with one placeholder per entry and mapping each row to a VideosInfo object. The
 * captured repository and directory list pass through create into each new instance, and invoke
 * runs invokeSuspend straight away, without suspending. The query is built and bound first, then
 * run on the dao's RoomDatabase away from the main thread, and the cursor and query are handed
 * back in a finally block. The result has no defined order because the SQL has no ORDER BY.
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
import androidx.room.util.StringUtil;
import util.AppUtils;

public final class LoadVideosByDirectories extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final ArrayList<String> directories;

    public LoadVideosByDirectories(PlaylistRepository repository, ArrayList<String> directories, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.directories = directories;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same list object is handed on to the new instance, so changes the caller makes to it
        // before the query runs are seen here.
        return new LoadVideosByDirectories(this.repository, this.directories, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadVideosByDirectories) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.repository.dao;
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM VideosInfo WHERE parentDirectory in (");
        ArrayList<String> directories = this.directories;
        // The size sets both the number of placeholders and the argument count given to acquire,
        // so the two always agree.
        int size = directories.size();
        // One "?" per directory
        StringUtil.appendPlaceholders(builder, size);
        // For the directories /a and /b, the SQL becomes SELECT * FROM VideosInfo WHERE
        // parentDirectory in (?,?) with two arguments. An empty list gives in () and binds
        // nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        // SQLite argument positions start at 1, so the first directory goes to position 1 and the
        // nth to position n.
        int argIndex = 1;
        for (String directory : directories) {
            if (directory == null) {
                // A null entry binds NULL, and parentDirectory in (NULL) matches no row, so such
                // an entry adds nothing to the result.
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, directory);
            }
            argIndex++;
        }
        RoomDatabase roomDb = videoInfoDao.db;
        // Room throws here if the call is on the main thread and the database does not allow it;
        // binding has already happened by this point.
        roomDb.assertNotMainThread();
        Cursor cursor = roomDb.query(query);
        ArrayList<VideosInfo> videos;
        try {
            // Column indexes are found by name once, so the row loop does not depend on the column
            // order that SELECT * gives.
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
            // The list is presized to the matched row count; when nothing matches, an empty list
            // is returned.
            videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String videoPath = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String videoId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String videoTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String videoArtist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String videoAlbum = cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex);
                // A NULL duration stays null rather than becoming 0.
                Long videoDuration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String videoSize = cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex);
                // The date, flag, A-B and position columns skip the null check, so each always has
                // a primitive value.
                int videoDateModified = cursor.getInt(dateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Any nonzero stored integer reads as true.
                boolean isAbModeSelected = cursor.getInt(abModeSelectedIndex) != 0;
                long abModeStartValue = cursor.getLong(abModeStartIndex);
                long abModeEndingValue = cursor.getLong(abModeEndingIndex);
                boolean isHide = cursor.getInt(hideIndex) != 0;
                boolean isNew = cursor.getInt(newIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // The constructor takes fifteen positional arguments, several of the same type, so
                // their order must match its parameter list.
                videos.add(new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration,
                        videoSize, videoDateModified, parentDirectory, isAbModeSelected, abModeStartValue,
                        abModeEndingValue, isHide, isNew, currentPosition));
            }
        } finally {
            // This runs whether mapping succeeds or throws, and the released query goes back to
            // Room's pool and must not be touched again.
            cursor.close();
            query.release();
        }
        return videos;
    }
}
