/*
 * Coroutine body that writes the A-B mode flag, start value and end value for one path through two
 * shared DAO statements, adapter2 and then adapter13, each in its own transaction, and completes
 * with Unit. The four bindings are computed once into locals and applied to both statements in the
 * same slot order. If the first statement throws, the method exits before the second is acquired.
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

public final class UpdateAbModeState extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The constructor takes these as flag, start, end and path, and create passes them back in
     * that same order.
     */
    public final long $aBModeEndingValue;
    public final long $aBModeStartValue;
    public final boolean $isAbModeSelected;
    public final String $path;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UpdateAbModeState) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new UpdateAbModeState(this.this$0, this.$isAbModeSelected, this.$aBModeStartValue, this.$aBModeEndingValue, this.$path, continuation);
    }

    public UpdateAbModeState(PlaylistRepository playlistRepository, boolean z, long j, long j2, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$isAbModeSelected = z;
        this.$aBModeStartValue = j;
        this.$aBModeEndingValue = j2;
        this.$path = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        PlaylistRepository playlistRepository = this.this$0;
        VideoInfoDao videoInfoDao = playlistRepository.dao;
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement abModeStatement = videoInfoDao.adapter2;
        SupportSQLiteStatement statement = abModeStatement.acquire();
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        long isAbModeSelected = this.$isAbModeSelected ? 1L : 0L;
        // Slots 1 to 3 take the flag, start and end; slot 4 takes the path.
        statement.bindLong(1, isAbModeSelected);
        long aBModeStartValue = this.$aBModeStartValue;
        statement.bindLong(2, aBModeStartValue);
        long aBModeEndingValue = this.$aBModeEndingValue;
        statement.bindLong(3, aBModeEndingValue);
        String path = this.$path;
        if (path == null) {
            // A null path binds SQL NULL, since bindString rejects null.
            statement.bindNull(4);
        } else {
            statement.bindString(4, path);
        }
        // On a throw, setTransactionSuccessful is skipped and endTransaction rolls back; the
        // statement still goes back to adapter2 either way.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            abModeStatement.release(statement);
        }
        // The same values are written again through the second statement.
        VideoInfoDao mirrorDao = playlistRepository.dao;
        RoomDatabase mirrorDb = mirrorDao.db;
        mirrorDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement mirrorStatement = mirrorDao.adapter13;
        SupportSQLiteStatement mirrorUpdate = mirrorStatement.acquire();
        // Reuses the locals from the first block, so adapter13 gets exactly the values adapter2
        // got, for example 1, 5000, 9000 and the same path.
        mirrorUpdate.bindLong(1, isAbModeSelected);
        mirrorUpdate.bindLong(2, aBModeStartValue);
        mirrorUpdate.bindLong(3, aBModeEndingValue);
        if (path == null) {
            mirrorUpdate.bindNull(4);
        } else {
            mirrorUpdate.bindString(4, path);
        }
        // A transaction separate from the first one; the statement returns to adapter13 in
        // finally.
        mirrorDb.beginTransaction();
        try {
            mirrorUpdate.executeUpdateDelete();
            mirrorDb.setTransactionSuccessful();
        } finally {
            mirrorDb.endTransaction();
            mirrorStatement.release(mirrorUpdate);
        }
        return Unit.INSTANCE;
    }
}
