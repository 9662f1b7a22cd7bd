/*
 * Keeps the on-disk SQLite layout of a five-table video database in step with the schema written
 * into this class. createAllTables issues the CREATE statements and writes a row into
 * room_master_table, and dropAllTables removes the five tables. onOpen binds the open connection
 * to the AppDb_Impl held in database, turns on foreign keys and forwards the open to the
 * registered callbacks. onValidateSchema builds the expected TableInfo of each table, compares it
 * with what TableInfo.read finds in the database, and stops at the first mismatch. Each table's
 * shape is written twice, once as SQL in createAllTables and once as TableInfo objects in
 * onValidateSchema, so a change to one must be mirrored in the other.
 */
package app.db.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.videoplayer.data.appDb.AppDb_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The open-helper delegate of the video app's database: creates, drops, opens and validates its
 * five tables.
 */
public final class DatabaseSchemaCallback extends RoomOpenHelper.Delegate {
    // Stored unchanged; the video app's database passes 1
    public final int kind;
    /**
     * Must be an AppDb_Impl; dropAllTables, onCreate and onOpen cast it and throw
     * ClassCastException on a mismatch.
     */
    public final RoomDatabase database;

    /**
     * schemaKind is stored unchanged. version goes to the superclass as given.
     */
    public DatabaseSchemaCallback(RoomDatabase database, int version, int schemaKind) {
        super(version);
        this.kind = schemaKind;
        this.database = database;
    }

    /**
     * Each CREATE uses IF NOT EXISTS, so running this against a database that already holds some
     * of these tables leaves those tables as they are instead of failing.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase connection) {
        // VideosInfo is keyed by videoPath, the column that Playlists and RecentVideo point at
        // with ON DELETE CASCADE, so deleting a video row also deletes its playlist and recent
        // rows once foreign keys are on (see onOpen). videoDuration is the only column here that
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `VideosInfo` (`videoPath` TEXT NOT NULL, `videoID` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `videoArtist` TEXT NOT NULL, `videoAlbum` TEXT NOT NULL, `videoDuration` INTEGER, `videoSize` TEXT NOT NULL, `videoDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, `isAbModeSelected` INTEGER NOT NULL, `aBModeStartValue` INTEGER NOT NULL, `aBModeEndingValue` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, PRIMARY KEY(`videoPath`))");
        // Playlists has its own AUTOINCREMENT id, so the same videoPath may appear in many rows,
        // for example one per playlistName. playlistName here is plain text with no foreign key to
        // PlaylistTitles.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoPath` TEXT NOT NULL, `videoID` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `videoArtist` TEXT NOT NULL, `videoAlbum` TEXT NOT NULL, `videoDuration` INTEGER, `videoSize` TEXT NOT NULL, `videoDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, `playlistName` TEXT NOT NULL, `isAbModeSelected` INTEGER NOT NULL, `aBModeStartValue` INTEGER NOT NULL, `aBModeEndingValue` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, FOREIGN KEY(`videoPath`) REFERENCES `VideosInfo`(`videoPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // RecentVideo is keyed by numberOfVideo, which has no AUTOINCREMENT. playingStatus,
        // trackCurrentPosition and videoDuration are its nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentVideo` (`numberOfVideo` INTEGER NOT NULL, `videoPath` TEXT NOT NULL, `videoID` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `videoArtist` TEXT NOT NULL, `videoAlbum` TEXT NOT NULL, `videoDuration` INTEGER, `videoSize` TEXT NOT NULL, `videoDateModified` INTEGER NOT NULL, `parentDirectory` TEXT NOT NULL, `isAbModeSelected` INTEGER NOT NULL, `aBModeStartValue` INTEGER NOT NULL, `aBModeEndingValue` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `screenType` TEXT NOT NULL, `screenTypeName` TEXT NOT NULL, `playingStatus` INTEGER, `trackCurrentPosition` INTEGER, `currentPosition` INTEGER NOT NULL, PRIMARY KEY(`numberOfVideo`), FOREIGN KEY(`videoPath`) REFERENCES `VideosInfo`(`videoPath`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // PlaylistTitles holds only distinct names, so inserting a duplicate playlistName violates
        // its primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistTitles` (`playlistName` TEXT NOT NULL, PRIMARY KEY(`playlistName`))");
        // DownloadedSubs stores videoPath without a foreign key, so its rows stay when the
        // matching VideosInfo row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSubs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subsPath` TEXT NOT NULL, `subsName` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `subsLanguage` TEXT NOT NULL)");
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id, so a rerun overwrites identity_hash
        // instead of failing on the key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bf27bcd11a293a831312d5540865da6')");
    }

    /**
     * Only the five data tables are dropped; room_master_table and its row survive this call.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase doneWorker) {
        // IF EXISTS lets this run even when some of the tables are already gone.
        doneWorker.execSQL("DROP TABLE IF EXISTS `VideosInfo`");
        doneWorker.execSQL("DROP TABLE IF EXISTS `Playlists`");
        doneWorker.execSQL("DROP TABLE IF EXISTS `RecentVideo`");
        doneWorker.execSQL("DROP TABLE IF EXISTS `PlaylistTitles`");
        doneWorker.execSQL("DROP TABLE IF EXISTS `DownloadedSubs`");
        // The database must be an AppDb_Impl.
        AppDb_Impl appDb = (AppDb_Impl) this.database;
        // The size is read once before the loop, while each pass fetches the list again and casts
        // the entry, so every entry must be a RoomDatabase.Callback or the cast throws
        // ClassCastException.
        List callbacks = appDb.getCallbacks();
        // A null callback list skips the loop.
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) appDb.getCallbacks().get(i)).getClass();
            }
        }
    }

    /**
     * Creates no tables itself; it only walks the callback list in the same way as dropAllTables.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase databaseConnection) {
        AppDb_Impl appDb = (AppDb_Impl) this.database;
        List callbacks = appDb.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) appDb.getCallbacks().get(i)).getClass();
            }
        }
    }

    /**
     * The order matters: the connection is handed to the AppDb_Impl first, foreign keys are
     * enabled before anything else uses it, the invalidation tracker is set up next, and only then
     * are callbacks told of the open, so a callback sees a fully prepared connection.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase databaseConnection) {
        ((AppDb_Impl) this.database).setDatabase(databaseConnection);
        databaseConnection.execSQL("PRAGMA foreign_keys = ON");
        ((AppDb_Impl) this.database).initInvalidationTracker(databaseConnection);
        // Unlike the loops in dropAllTables and onCreate, this one calls onOpen on each callback
        // with the same connection, in list order; a null list skips it.
        List callbacks = ((AppDb_Impl) this.database).getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) ((AppDb_Impl) this.database).getCallbacks().get(i)).onOpen(databaseConnection);
            }
        }
    }

    /**
     * No work is needed before a migration.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        // This is the only step after a migration; createAllTables makes no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the tables in a fixed order (VideosInfo, Playlists, RecentVideo, PlaylistTitles,
     * DownloadedSubs) and returns at the first table whose read shape differs from the expected
     * one. The failure message names the table and prints both shapes, and later tables are not
     * read. Only when all five match does it return a valid result with a null message.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity equals the column count, 15 here. Each Column gives the name, the declared
        // type, the not-null flag, the position in the primary key (1 for the key column, 0
        // otherwise), a null default and a trailing 1 used for every column. For example,
        // videoDuration has not-null false because its SQL reads just INTEGER.
        HashMap videosInfoColumns = new HashMap<>(15);
        videosInfoColumns.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 1, null, 1));
        videosInfoColumns.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("videoArtist", new TableInfo.Column("videoArtist", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("videoAlbum", new TableInfo.Column("videoAlbum", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, 1));
        videosInfoColumns.put("videoSize", new TableInfo.Column("videoSize", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("videoDateModified", new TableInfo.Column("videoDateModified", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("parentDirectory", new TableInfo.Column("parentDirectory", "TEXT", true, 0, null, 1));
        videosInfoColumns.put("isAbModeSelected", new TableInfo.Column("isAbModeSelected", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("aBModeStartValue", new TableInfo.Column("aBModeStartValue", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("aBModeEndingValue", new TableInfo.Column("aBModeEndingValue", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("isHide", new TableInfo.Column("isHide", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        videosInfoColumns.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0, null, 1));
        // VideosInfo has no foreign keys or indices, so both sets stay empty, and the table found
        // in the database must have none either to compare equal.
        HashSet videosInfoForeignKeys = new HashSet<>(0);
        HashSet videosInfoIndices = new HashSet<>(0);
        TableInfo videosInfoExpected = new TableInfo("VideosInfo", videosInfoColumns, videosInfoForeignKeys, videosInfoIndices);
        // Reads the table as it actually exists in db, for comparison with the shape built above.
        TableInfo videosInfoFound = TableInfo.read(db, "VideosInfo");
        RoomOpenHelper.ValidationResult result;
        if (!videosInfoExpected.equals(videosInfoFound)) {
            result = new RoomOpenHelper.ValidationResult(false,
                    "VideosInfo(com.example.videoplayer.data.appDb.VideosInfo).\n Expected:\n" + videosInfoExpected
                    + "\n Found:\n" + videosInfoFound);
        } else {
            HashMap playlistsColumns = new HashMap<>(17);
            playlistsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            playlistsColumns.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoArtist", new TableInfo.Column("videoArtist", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoAlbum", new TableInfo.Column("videoAlbum", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, 1));
            playlistsColumns.put("videoSize", new TableInfo.Column("videoSize", "TEXT", true, 0, null, 1));
            playlistsColumns.put("videoDateModified", new TableInfo.Column("videoDateModified", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("parentDirectory", new TableInfo.Column("parentDirectory", "TEXT", true, 0, null, 1));
            playlistsColumns.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 0, null, 1));
            playlistsColumns.put("isAbModeSelected", new TableInfo.Column("isAbModeSelected", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("aBModeStartValue", new TableInfo.Column("aBModeStartValue", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("aBModeEndingValue", new TableInfo.Column("aBModeEndingValue", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("isHide", new TableInfo.Column("isHide", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
            playlistsColumns.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0, null, 1));
            HashSet playlistsForeignKeys = new HashSet<>(1);
            // The key lists the referenced table, the on-delete action, the on-update action, then
            // the local and referenced columns. This matches ON DELETE CASCADE ON UPDATE NO ACTION
            // in createAllTables, so swapping the two actions would make validation fail.
            playlistsForeignKeys.add(new TableInfo.ForeignKey("VideosInfo", "CASCADE", "NO ACTION",
                    Arrays.asList(new String[]{"videoPath"}), Arrays.asList(new String[]{"videoPath"})));
            HashSet playlistsIndices = new HashSet<>(0);
            TableInfo playlistsExpected = new TableInfo("Playlists", playlistsColumns, playlistsForeignKeys, playlistsIndices);
            TableInfo playlistsFound = TableInfo.read(db, "Playlists");
            if (!playlistsExpected.equals(playlistsFound)) {
                result = new RoomOpenHelper.ValidationResult(false,
                        "Playlists(com.example.videoplayer.data.appDb.Playlists).\n Expected:\n" + playlistsExpected
                        + "\n Found:\n" + playlistsFound);
            } else {
                // Twenty columns. playingStatus, trackCurrentPosition and videoDuration carry
                // false for not-null, matching their plain INTEGER declarations.
                HashMap recentVideoColumns = new HashMap<>(20);
                recentVideoColumns.put("numberOfVideo", new TableInfo.Column("numberOfVideo", "INTEGER", true, 1, null, 1));
                recentVideoColumns.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoArtist", new TableInfo.Column("videoArtist", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoAlbum", new TableInfo.Column("videoAlbum", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, 1));
                recentVideoColumns.put("videoSize", new TableInfo.Column("videoSize", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("videoDateModified", new TableInfo.Column("videoDateModified", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("parentDirectory", new TableInfo.Column("parentDirectory", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("isAbModeSelected", new TableInfo.Column("isAbModeSelected", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("aBModeStartValue", new TableInfo.Column("aBModeStartValue", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("aBModeEndingValue", new TableInfo.Column("aBModeEndingValue", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("isHide", new TableInfo.Column("isHide", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
                recentVideoColumns.put("screenType", new TableInfo.Column("screenType", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("screenTypeName", new TableInfo.Column("screenTypeName", "TEXT", true, 0, null, 1));
                recentVideoColumns.put("playingStatus", new TableInfo.Column("playingStatus", "INTEGER", false, 0, null, 1));
                recentVideoColumns.put("trackCurrentPosition",
                        new TableInfo.Column("trackCurrentPosition", "INTEGER", false, 0, null, 1));
                recentVideoColumns.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0, null, 1));
                HashSet recentVideoForeignKeys = new HashSet<>(1);
                recentVideoForeignKeys.add(new TableInfo.ForeignKey("VideosInfo", "CASCADE", "NO ACTION",
                        Arrays.asList(new String[]{"videoPath"}), Arrays.asList(new String[]{"videoPath"})));
                HashSet recentVideoIndices = new HashSet<>(0);
                TableInfo recentVideoExpected = new TableInfo("RecentVideo", recentVideoColumns, recentVideoForeignKeys, recentVideoIndices);
                TableInfo recentVideoFound = TableInfo.read(db, "RecentVideo");
                if (!recentVideoExpected.equals(recentVideoFound)) {
                    result = new RoomOpenHelper.ValidationResult(false,
                            "RecentVideo(com.example.videoplayer.data.appDb.RecentVideo).\n Expected:\n"
                            + recentVideoExpected + "\n Found:\n" + recentVideoFound);
                } else {
                    // One column, which is also the whole primary key.
                    HashMap playlistTitlesColumns = new HashMap<>(1);
                    playlistTitlesColumns.put("playlistName", new TableInfo.Column("playlistName", "TEXT", true, 1, null, 1));
                    HashSet playlistTitlesForeignKeys = new HashSet<>(0);
                    HashSet playlistTitlesIndices = new HashSet<>(0);
                    TableInfo playlistTitlesExpected = new TableInfo("PlaylistTitles", playlistTitlesColumns, playlistTitlesForeignKeys, playlistTitlesIndices);
                    TableInfo playlistTitlesFound = TableInfo.read(db, "PlaylistTitles");
                    if (!playlistTitlesExpected.equals(playlistTitlesFound)) {
                        result = new RoomOpenHelper.ValidationResult(false,
                                "PlaylistTitles(com.example.videoplayer.data.appDb.PlaylistTitles).\n Expected:\n"
                                + playlistTitlesExpected + "\n Found:\n" + playlistTitlesFound);
                    } else {
                        HashMap downloadedSubsColumns = new HashMap<>(5);
                        downloadedSubsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        downloadedSubsColumns.put("subsPath", new TableInfo.Column("subsPath", "TEXT", true, 0, null, 1));
                        downloadedSubsColumns.put("subsName", new TableInfo.Column("subsName", "TEXT", true, 0, null, 1));
                        downloadedSubsColumns.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
                        downloadedSubsColumns.put("subsLanguage", new TableInfo.Column("subsLanguage", "TEXT", true, 0, null, 1));
                        // No foreign key is expected, matching the CREATE statement, so adding one
                        // in the SQL without adding it here would fail this check.
                        HashSet downloadedSubsForeignKeys = new HashSet<>(0);
                        HashSet downloadedSubsIndices = new HashSet<>(0);
                        TableInfo downloadedSubsExpected = new TableInfo("DownloadedSubs", downloadedSubsColumns, downloadedSubsForeignKeys, downloadedSubsIndices);
                        TableInfo downloadedSubsFound = TableInfo.read(db, "DownloadedSubs");
                        // As the last table, its comparison alone decides between a failure and
                        // the valid result.
                        result = !downloadedSubsExpected.equals(downloadedSubsFound)
                                ? new RoomOpenHelper.ValidationResult(false,
                                "DownloadedSubs(com.example.videoplayer.data.appDb.DownloadedSubs).\n Expected:\n"
                                + downloadedSubsExpected + "\n Found:\n" + downloadedSubsFound) : new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }
        // Every branch of the nested ifs assigns result, so exactly one outcome reaches this
        // return.
        return result;
    }
}
