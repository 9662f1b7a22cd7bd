/*
 * Coroutine body that runs two shared DAO statements in turn with the same pair of captured keys,
 * adapter10 first and then adapter9, each inside its own begin/end transaction, and completes with
 * Unit. Both statements get identical bindings in the same order: key one at parameter 1 and key
 * two at parameter 2. A throw from the first statement leaves the method before the second
 * statement is acquired. The body never suspends, so invoke finishes both writes in one call.
 */
package app.data.videos;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.query.VideoInfoDao;
import util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that renames a playlist with the same two keys: in PlaylistTitles first, where a
 * taken name throws before Playlists changes, then in Playlists.
 */
public final class DeleteByKeyPairFromBothTables extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Captured keys bound to slots 1 and 2 of both statements; a null value binds SQL NULL.
     */
    public final String $keyOne;
    public final String $keyTwo;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteByKeyPairFromBothTables) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Fresh instance per invoke, carrying the same repository and keys, bound to the new
        // continuation.
        return new DeleteByKeyPairFromBothTables(this.this$0, this.$keyOne, this.$keyTwo, continuation);
    }

    public DeleteByKeyPairFromBothTables(PlaylistRepository playlistRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$keyOne = str;
        this.$keyTwo = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        PlaylistRepository playlistRepository = this.this$0;
        VideoInfoDao videoInfoDao = playlistRepository.dao;
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement playlistStatement = videoInfoDao.adapter10;
        // adapter10 hands out one shared compiled statement; release in the finally block returns
        // it so later callers can reuse it.
        SupportSQLiteStatement statement = playlistStatement.acquire();
        String keyOne = this.$keyOne;
        if (keyOne == null) {
            // bindString rejects null on Android's SQLite statements, so null keys go through
            // bindNull.
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyOne);
        }
        String keyTwo = this.$keyTwo;
        if (keyTwo == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyTwo);
        }
        // On a throw, setTransactionSuccessful is skipped, so endTransaction rolls back and the
        // exception propagates; the row count from executeUpdateDelete is ignored.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            playlistStatement.release(statement);
        }
        // The second statement reuses keyOne and keyTwo from the first block, so both statements
        // see exactly the same values.
        VideoInfoDao favoritesDao = playlistRepository.dao;
        RoomDatabase favoritesDb = favoritesDao.db;
        favoritesDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement favoritesStatement = favoritesDao.adapter9;
        SupportSQLiteStatement favoritesDelete = favoritesStatement.acquire();
        if (keyOne == null) {
            favoritesDelete.bindNull(1);
        } else {
            favoritesDelete.bindString(1, keyOne);
        }
        if (keyTwo == null) {
            favoritesDelete.bindNull(2);
        } else {
            favoritesDelete.bindString(2, keyTwo);
        }
        // Same commit-or-roll-back pattern as the first block, and the statement goes back to
        // adapter9 even if execution throws.
        favoritesDb.beginTransaction();
        try {
            favoritesDelete.executeUpdateDelete();
            favoritesDb.setTransactionSuccessful();
        } finally {
            favoritesDb.endTransaction();
            favoritesStatement.release(favoritesDelete);
        }
        return Unit.INSTANCE;
    }
}
