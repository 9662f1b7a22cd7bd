/*
 * Runs two prepared deletions from the DAO, adapter7 and then adapter8, each bound to the same
 * video path. Each statement is acquired from its SharedSQLiteStatement pool, run in its own
 * transaction and handed back to the pool in a finally block, so the first deletion stays
 * committed even if the second fails. create and invoke only rebind the repository and path to a
 * fresh continuation and start it.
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

public final class DeleteAllForPathTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoPath;
    public final PlaylistRepository holder;

    public DeleteAllForPathTask(PlaylistRepository repo, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.videoPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeleteAllForPathTask(this.holder, this.videoPath, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteAllForPathTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementPool = videoInfoDao.adapter7;
        SupportSQLiteStatement acquire = statementPool.acquire();
        String str = this.videoPath;
        // A null path is bound as SQL NULL rather than skipped, so the single parameter is always
        // set.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDb.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
            // Releasing after endTransaction returns the statement for reuse on success and on
            // failure alike.
            statementPool.release(acquire);
        }
        roomDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementPool2 = videoInfoDao.adapter8;
        SupportSQLiteStatement acquire2 = statementPool2.acquire();
        // Same binding as above; str is reused so both deletions receive identical input.
        if (str == null) {
            acquire2.bindNull(1);
        } else {
            acquire2.bindString(1, str);
        }
        roomDb.beginTransaction();
        try {
            acquire2.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
            statementPool2.release(acquire2);
        }
        return Unit.INSTANCE;
    }
}
