/*
 * Runs the app's Room reads and writes against one RoomDatabase, mainly on the VideosInfo and
 * Playlists tables. Reads acquire a pooled RoomSQLiteQuery, bind it, copy the cursor and then
 * close the cursor and release the query in a finally block. Writes either reuse a shared compiled
 * statement from one of the adapter fields or compile an IN-list statement per call, and each
 * write runs in its own transaction. Every method except getAllVideos checks first that it isn't
 * inside a suspending transaction and blocks the caller; getAllVideos returns LiveData that Room
 * re-queries when VideosInfo changes.
 */
package app.query;

import androidx.lifecycle.LiveData;

import android.database.Cursor;

import com.example.videoplayer.data.appDb.DownloadedSubs;
import com.example.videoplayer.data.appDb.VideosInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoInfoDao {
    /**
     * Every query and statement below runs on this database, which is also handed to each adapter
     * built in the constructor.
     */
    public final RoomDatabase db;
    /**
     * The five insert adapters differ only by the int passed to MediaInsertAdapter.
     */
    public final MediaInsertAdapter insertAdapter;
    public final MediaInsertAdapter insertPlaylistAdapter;
    public final MediaInsertAdapter insertAdapterB;
    public final MediaInsertAdapter insertAdapterC;
    public final MediaInsertAdapter insertAdapterD;
    /**
     * The update and delete adapters differ only by the int passed to MediaUpdateDeleteAdapter,
     * except deleteAdapter, which is built with none; each is a SharedSQLiteStatement that lends
     * one reusable compiled statement through acquire and release.
     */
    public final MediaUpdateDeleteAdapter deleteAdapter;
    public final MediaUpdateDeleteAdapter abStartAdapter;
    public final MediaUpdateDeleteAdapter abModeAdapter;
    public final MediaUpdateDeleteAdapter currentPositionAdapter;
    public final MediaUpdateDeleteAdapter videoTitleAdapter;
    public final MediaUpdateDeleteAdapter renameFolderAdapter;
    public final MediaUpdateDeleteAdapter adapter2;
    public final MediaUpdateDeleteAdapter adapter3;
    public final MediaUpdateDeleteAdapter adapter4;
    public final MediaUpdateDeleteAdapter updateFlagAdapter;
    public final MediaUpdateDeleteAdapter adapter6;
    public final MediaUpdateDeleteAdapter adapter7;
    public final MediaUpdateDeleteAdapter adapter8;
    public final MediaUpdateDeleteAdapter adapter9;
    public final MediaUpdateDeleteAdapter adapter10;
    public final MediaUpdateDeleteAdapter playlistVideoTitleAdapter;
    public final MediaUpdateDeleteAdapter adapter13;
    public final MediaUpdateDeleteAdapter playlistPositionAdapter;
    public final MediaUpdateDeleteAdapter adapter15;
    public final MediaUpdateDeleteAdapter adapter16;
    public final MediaUpdateDeleteAdapter adapter18;
    public final EntityDeletionOrUpdateAdapter<DownloadedSubs> downloadedSubsDeletionAdapter;

    public VideoInfoDao(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new MediaInsertAdapter(database, 0);
        this.insertPlaylistAdapter = new MediaInsertAdapter(database, 1);
        this.insertAdapterB = new MediaInsertAdapter(database, 2);
        this.insertAdapterC = new MediaInsertAdapter(database, 3);
        this.insertAdapterD = new MediaInsertAdapter(database, 4);
        this.deleteAdapter = new MediaUpdateDeleteAdapter(database);
        this.abStartAdapter = new MediaUpdateDeleteAdapter(database, 20);
        this.abModeAdapter = new MediaUpdateDeleteAdapter(database, 21);
        this.currentPositionAdapter = new MediaUpdateDeleteAdapter(database, 22);
        this.videoTitleAdapter = new MediaUpdateDeleteAdapter(database, 0);
        this.renameFolderAdapter = new MediaUpdateDeleteAdapter(database, 1);
        this.adapter2 = new MediaUpdateDeleteAdapter(database, 2);
        this.adapter3 = new MediaUpdateDeleteAdapter(database, 3);
        this.adapter4 = new MediaUpdateDeleteAdapter(database, 4);
        this.updateFlagAdapter = new MediaUpdateDeleteAdapter(database, 5);
        this.adapter6 = new MediaUpdateDeleteAdapter(database, 6);
        this.adapter7 = new MediaUpdateDeleteAdapter(database, 7);
        this.adapter8 = new MediaUpdateDeleteAdapter(database, 8);
        this.adapter9 = new MediaUpdateDeleteAdapter(database, 9);
        this.adapter10 = new MediaUpdateDeleteAdapter(database, 10);
        this.playlistVideoTitleAdapter = new MediaUpdateDeleteAdapter(database, 11);
        new AtomicBoolean(false);
        this.adapter13 = new MediaUpdateDeleteAdapter(database, 13);
        this.playlistPositionAdapter = new MediaUpdateDeleteAdapter(database, 14);
        this.adapter15 = new MediaUpdateDeleteAdapter(database, 15);
        this.adapter16 = new MediaUpdateDeleteAdapter(database, 16);
        new AtomicBoolean(false);
        this.adapter18 = new MediaUpdateDeleteAdapter(database, 18);
        // Deletes one downloaded subtitle row by its id.
        this.downloadedSubsDeletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadedSubs>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DownloadedSubs` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadedSubs subs) {
                // Index 1 is the only ? in createQuery, so each DownloadedSubs passed in removes
                // at most the row carrying its id.
                statement.bindLong(1, subs.getId());
            }
        };
    }

    /**
     * COUNT(*) always yields one row, so an empty table returns 0 from the count itself; the 0
     * fallback covers only a cursor that can't move to that row.
     */
    public final int getRowCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM VideosInfo", 0);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before release hands the query back to Room's pool; the query
            // object must not be touched after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every videoPath in whatever order SQLite yields, since there is no ORDER BY; an
     * empty table gives an empty list, and a NULL path comes back as a null entry.
     */
    public final ArrayList<String> getAllVideoPath() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT videoPath FROM VideosInfo", 0);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // getCount sizes the list up front so it doesn't regrow while rows are copied.
            ArrayList<String> paths = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            return paths;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every VideosInfo row whose path is not in keptPaths, in one statement; bound like
     * deleteVideosByPaths.
     */
    public final void purgeUntrackedVideos(ArrayList keptPaths) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        StringBuilder sql = new StringBuilder();
        // With paths a and b the SQL becomes ...NOT IN (?,?), bound 1=a and 2=b. A null element
        // makes NOT IN never true in SQL, so nothing is deleted. An empty list leaves NOT IN (),
        // which SQLite takes as an empty set, so every row is deleted.
        sql.append("DELETE FROM VideosInfo WHERE videoPath NOT IN (");
        StringUtil.appendPlaceholders(sql, keptPaths.size());
        // The statement is compiled on each call because its placeholder count follows the list
        // size, so the list can't exceed SQLite's limit on bound parameters.
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        int index = 1;
        Iterator<String> it = keptPaths.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, next);
            }
            index++;
        }
        // Binding is done before the transaction opens, and only the execute runs inside it. If
        // the execute throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Binds path to index 1 of the abStartAdapter statement and executes it once; a null path is
     * bound as SQL NULL rather than skipped.
     */
    public final void purgeVideoByPath(String path) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.abStartAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing after endTransaction lets the next caller reuse the same compiled
            // statement, and doing it in finally means a failed execute doesn't keep it checked
            // out.
            adapter.release(statement);
        }
    }

    public final boolean existsByVideoPath(String videoPath) {
        // EXISTS always returns a single row holding 1 or 0, which is mapped to true or false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM VideosInfo WHERE videoPath = ?)", 1);
        query.bindString(1, videoPath);
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * A null argument is bound as NULL, and videoPath = NULL or playlistName = NULL is never true
     * in SQL, so the result is false.
     */
    public final boolean existsInPlaylist(String videoPath, String playlistName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Playlists WHERE videoPath = ? and playlistName = ?)", 2);
        if (videoPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, videoPath);
        }
        if (playlistName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, playlistName);
        }
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every VideosInfo row whose path is in videoPaths with a single statement. For three
     * paths the SQL ends in in (?,?,?), with indexes 1 to 3 bound in iteration order. A null
     * element matches no row, and an empty list gives in (), which deletes nothing.
     */
    public final void deleteVideosByPaths(ArrayList videoPaths) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM VideosInfo WHERE videoPath in (");
        // one bind placeholder per path
        StringUtil.appendPlaceholders(sql, videoPaths.size());
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        int index = 1;
        Iterator<String> it = videoPaths.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (next == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, next);
            }
            index++;
        }
        // As in purgeUntrackedVideos, the compiled statement is bound outside the transaction and
        // only executed inside it.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Maps each Playlists row of playlistName into a VideosInfo, sorted by videoTitle; an unknown
     * or null name gives an empty list.
     */
    public final ArrayList getPlaylistVideos(String playlistName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT a.videoPath, a.videoID, a.videoTitle, a.videoArtist, a.videoAlbum, a.videoDuration, a.videoSize, a.videoDateModified, a.parentDirectory,a.isAbModeSelected,a.aBModeStartValue,a.aBModeEndingValue,a.isHide,a.isNew,a.currentPosition FROM Playlists a WHERE playlistName = ? ORDER BY videoTitle ", 1);
        if (playlistName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, playlistName);
        }
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the SELECT list lacks a column.
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoPath");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoID");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoTitle");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoArtist");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoAlbum");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoDuration");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoSize");
            int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoDateModified");
            int parentDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentDirectory");
            int abModeSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAbModeSelected");
            int abStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aBModeStartValue");
            int abEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aBModeEndingValue");
            int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHide");
            int newIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentPosition");
            ArrayList<VideosInfo> videos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Object-typed values check isNull first so that NULL stays null, while the int,
                // long and boolean values are read directly, so a NULL there reads as 0 or false.
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String artist = cursor.isNull(artistIndex) ? null : cursor.getString(artistIndex);
                String album = cursor.isNull(albumIndex) ? null : cursor.getString(albumIndex);
                Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String size = cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex);
                int dateModified = cursor.getInt(dateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                boolean abModeSelected = cursor.getInt(abModeSelectedIndex) != 0;
                // The constructor arguments follow the SELECT order, and the A-B flag, hide and
                // new flags become true for any nonzero stored value.
                videos.add(new VideosInfo(path, id, title, artist, album, duration, size, dateModified, parentDirectory, abModeSelected, cursor.getLong(abStartIndex), cursor.getLong(abEndIndex), cursor.getInt(hideIndex) != 0, cursor.getInt(newIndex) != 0, cursor.getLong(positionIndex)));
            }
            return videos;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * SQLite has no boolean type, so flag is stored as 1 or 0 at index 1 and the path goes to
     * index 2.
     */
    public final void updateFlagByPath(String path, boolean flag) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.updateFlagAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        statement.bindLong(1, flag ? 1L : 0L);
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /**
     * The single insert is wrapped in its own transaction; any conflict handling comes from
     * insertAdapter's statement.
     */
    public final void insertVideo(VideosInfo videosInfo) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(videosInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * position is bound to index 1 and path to index 2, and a null path is bound as NULL.
     */
    public final void updateCurrentPosition(long position, String path) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.currentPositionAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        statement.bindLong(1, position);
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /**
     * This follows the same value-then-path bind order as updateCurrentPosition, but on the
     * video's Playlists rows.
     */
    public final void updatePlaylistPosition(long position, String path) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.playlistPositionAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        // The statement comes from playlistPositionAdapter, so it is a separate shared statement
        // from the one updateCurrentPosition uses.
        statement.bindLong(1, position);
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /**
     * Index 1 takes the new folder name and index 2 the old one, and either may be null. The
     * title updates below use the same order (the title, then the path).
     */
    public final void renameFolder(String oldFolderName, String newFolderName) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.renameFolderAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        if (newFolderName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, newFolderName);
        }
        if (oldFolderName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, oldFolderName);
        }
        // Both names are bound before the transaction, so a failed execute rolls back the whole
        // rename as a single statement.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /**
     * The parameters arrive as (path, title) but are bound in the reverse order, with the title at
     * index 1.
     */
    public final void updatePlaylistVideoTitle(String path, String title) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.playlistVideoTitleAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /**
     * Takes the same (path, title) parameters as updatePlaylistVideoTitle but runs the
     * videoTitleAdapter statement, and a null title is written as NULL rather than ignored.
     */
    public final void updateVideoTitle(String path, String title) {
        RoomDatabase database = this.db;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement adapter = this.videoTitleAdapter;
        SupportSQLiteStatement statement = adapter.acquire();
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            adapter.release(statement);
        }
    }

    /** Every video of the library, by title; the list follows the table. */
    public final LiveData<Object> getAllVideos() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo ORDER BY videoTitle", 0);
        // Room runs the QueryCallable on its query executor while the LiveData is active and again
        // whenever VideosInfo is invalidated; false means each read isn't wrapped in a
        // transaction. The acquired query is passed to the callable and isn't released here.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"VideosInfo"}, false, new QueryCallable(this, statement, 0));
    }
}
