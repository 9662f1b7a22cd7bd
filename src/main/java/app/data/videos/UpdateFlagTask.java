/*
 * Writes one boolean for a given video path through two shared Room statements from the dao,
 * adapter4 then adapter15, as a coroutine body. Each statement takes the flag as 0 or 1 at
 * argument 1 and the path at argument 2, and runs in its own transaction. The statements are
 * acquired and released in turn, and the work runs away from the main thread.
 */
package app.data.videos;

import app.query.VideoInfoDao;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import kotlin.jvm.functions.Function2;
import androidx.sqlite.db.SupportSQLiteStatement;
import util.AppUtils;

public final class UpdateFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final String path;
    public final boolean flag;

    public UpdateFlagTask(PlaylistRepository repository, String path, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateFlagTask(this.repository, this.path, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The result of invokeSuspend is discarded and Unit is returned, which matches what
        // invokeSuspend returns itself.
        UpdateFlagTask task = (UpdateFlagTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        PlaylistRepository repository = this.repository;
        VideoInfoDao videoInfoDao = repository.dao;
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotMainThread();
        // A SharedSQLiteStatement is reused across calls; acquire hands it out, and it must be
        // released after use so later callers can take it again.
        SharedSQLiteStatement flagPool = videoInfoDao.adapter4;
        SupportSQLiteStatement acquire = flagPool.acquire();
        // The flag is stored as 0 or 1
        long flagValue = (long) (this.flag ? 1 : 0);
        // Argument 1 is the flag value and argument 2 is the path; both statements below rely on
        // this order.
        acquire.bindLong(1, flagValue);
        String path = this.path;
        if (path == null) {
            // A null path binds NULL, which an equality test in SQL never matches, so no row would
            // change.
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, path);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back this update.
        roomDb.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
            // The statement is released only after the transaction ends, on both the success and
            // the failure paths.
            flagPool.release(acquire);
        }
        // The second update reuses the same flag value and path but commits separately; if it
        // fails, the adapter4 update stays committed.
        VideoInfoDao videoInfoDao2 = repository.dao;
        RoomDatabase roomDb2 = videoInfoDao2.db;
        roomDb2.assertNotMainThread();
        SharedSQLiteStatement playlistPool = videoInfoDao2.adapter15;
        SupportSQLiteStatement acquire2 = playlistPool.acquire();
        acquire2.bindLong(1, flagValue);
        if (path == null) {
            acquire2.bindNull(2);
        } else {
            acquire2.bindString(2, path);
        }
        roomDb2.beginTransaction();
        try {
            acquire2.executeUpdateDelete();
            roomDb2.setTransactionSuccessful();
        } finally {
            roomDb2.endTransaction();
            playlistPool.release(acquire2);
        }
        return Unit.INSTANCE;
    }
}
