/*
 * Room database implementation over five tables: VideosInfo, Playlists, RecentVideo,
 * PlaylistTitles and DownloadedSubs. While building the database, Room calls createOpenHelper and
 * createInvalidationTracker. The open helper wraps a schema callback that is given this instance,
 * and that callback reaches back into it through the public accessors. The DAO is built lazily on
 * first request and shared after that. clearAllTables empties every table and must not run on the
 * main thread.
 */
package com.example.videoplayer.data.appDb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.query.VideoInfoDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.schema.DatabaseSchemaCallback;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
    public static final int DEFAULT_VALUE;
    // Assigned only inside the synchronized block in getDao; it is volatile so the unlocked read
    // there sees a fully constructed DAO.
    public volatile VideoInfoDao _videoInfoDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, meaning there are no shadow tables and no views, so change
        // notifications cover only the five listed tables.
        return new InvalidationTracker(this, hashMap, hashMap2, "VideosInfo", "Playlists", "RecentVideo", "PlaylistTitles", "DownloadedSubs");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares these identity and legacy hashes with the hash stored in an
        // existing database file to detect a schema mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseSchemaCallback(this, 8, 1), "6bf27bcd11a293a831312d5540865da6", "a684fe516b223b09447b3f25820f861e");
        Context context = configuration.context;
        // A null context is rejected before the factory is used, because the open-helper
        // configuration builder needs one.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list because it needs no type converters.
        hashMap.put(VideoInfoDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Empties the five tables in one transaction; foreign keys are checked only at its end.
     */
    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("PRAGMA defer_foreign_keys = TRUE");
            database.execSQL("DELETE FROM `VideosInfo`");
            database.execSQL("DELETE FROM `Playlists`");
            database.execSQL("DELETE FROM `RecentVideo`");
            database.execSQL("DELETE FROM `PlaylistTitles`");
            database.execSQL("DELETE FROM `DownloadedSubs`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so if any DELETE threw, setTransactionSuccessful was never reached
            // and the transaction rolls back.
            super.endTransaction();
            // A full WAL checkpoint writes the deletions into the main file before VACUUM shrinks
            // it; the cursor is closed at once because its rows are not needed.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    /**
     * The open-helper delegate (DatabaseSchemaCallback) reaches the database's protected state
     * through these three.
     */
    public final List<RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        internalInitInvalidationTracker(database);
    }

    @Override // com.example.videoplayer.data.appDb.AppDb
    public final VideoInfoDao getDao() {
        VideoInfoDao videoInfoDao;
        // This is the lock-free fast path. The check is repeated under the lock so that two
        // threads arriving together do not each build a DAO.
        if (this._videoInfoDao != null) {
            return this._videoInfoDao;
        }
        synchronized (this) {
            if (this._videoInfoDao == null) {
                this._videoInfoDao = new VideoInfoDao(this);
            }
            videoInfoDao = this._videoInfoDao;
        }
        return videoInfoDao;
    }
}
