/*
 * Runs the DAO's adapter3 prepared statement once, with a video path as its only argument. The
 * shared statement is acquired, bound, executed inside a transaction and handed back to its pool
 * in the finally block; create and invoke rebind the repository and path to a new continuation and
 * start it.
 */
package app.data.videos;

import app.query.VideoInfoDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import util.AppUtils;

public final class DeleteByPathTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoPath;
    public final PlaylistRepository holder;

    public DeleteByPathTask(PlaylistRepository repo, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.videoPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeleteByPathTask(this.holder, this.videoPath, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteByPathTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementPool = videoInfoDao.adapter3;
        SupportSQLiteStatement acquire = statementPool.acquire();
        String str = this.videoPath;
        // A null path binds SQL NULL, so parameter 1 is set either way.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDb.beginTransaction();
        try {
            // The affected-row count is discarded; on success the coroutine returns Unit.
            acquire.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            // Ending the transaction before release means a failed delete is rolled back and the
            // statement still returns to the pool.
            roomDb.endTransaction();
            statementPool.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
