/*
 * Writes one playback position for a given video path through three shared Room statements from
 * the dao, run in this order: abModeAdapter, adapter16, then adapter18, as a coroutine body. Each
 * takes the position at argument 1 and the path at argument 2, runs in its own transaction, and is
 * released in a finally block. The calls must run away from the main thread, and each update
 * commits separately, so a failure partway leaves the earlier updates in place.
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

public final class UpdatePositionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final String path;
    public final long position;

    public UpdatePositionTask(PlaylistRepository repository, String path, long position, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.path = path;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdatePositionTask(this.repository, this.path, this.position, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UpdatePositionTask task = (UpdatePositionTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and Unit is returned either way.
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
        // The statement is shared and reused; it must go back through release after use so that
        // later calls can acquire it.
        SharedSQLiteStatement positionPool = videoInfoDao.abModeAdapter;
        SupportSQLiteStatement acquire = positionPool.acquire();
        long position = this.position;
        // The position is bound unchanged as a long, with no range check, so a negative or zero
        // value is written as given.
        acquire.bindLong(1, position);
        String path = this.path;
        if (path == null) {
            // A null path binds NULL, and an equality test against NULL matches no row, so nothing
            // is updated.
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, path);
        }
        // endTransaction without setTransactionSuccessful rolls back, so a throw from
        // executeUpdateDelete undoes only this statement.
        roomDb.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
            positionPool.release(acquire);
        }
        // The second statement uses the same arguments but its own transaction, committed after
        // the first.
        VideoInfoDao videoInfoDao2 = repository.dao;
        RoomDatabase roomDb2 = videoInfoDao2.db;
        roomDb2.assertNotMainThread();
        SharedSQLiteStatement playlistPool = videoInfoDao2.adapter16;
        SupportSQLiteStatement acquire2 = playlistPool.acquire();
        acquire2.bindLong(1, position);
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
        // The third update runs last on the same dao and database, again with position first and
        // path second.
        RoomDatabase roomDb3 = videoInfoDao2.db;
        roomDb3.assertNotMainThread();
        SharedSQLiteStatement bPool = videoInfoDao2.adapter18;
        SupportSQLiteStatement acquire3 = bPool.acquire();
        acquire3.bindLong(1, position);
        if (path == null) {
            acquire3.bindNull(2);
        } else {
            acquire3.bindString(2, path);
        }
        roomDb3.beginTransaction();
        try {
            acquire3.executeUpdateDelete();
            roomDb3.setTransactionSuccessful();
        } finally {
            roomDb3.endTransaction();
            // Release happens after endTransaction on every path, so the shared statement is never
            // left held.
            bPool.release(acquire3);
        }
        return Unit.INSTANCE;
    }
}
