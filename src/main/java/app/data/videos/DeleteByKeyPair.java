/*
 * Coroutine body that binds two captured strings into the DAO's shared statement adapter6 and
 * executes it once inside a database transaction, completing with Unit. invoke builds a fresh copy
 * through create and runs invokeSuspend straight away; the body has no suspension point, so the
 * whole statement runs within that single call.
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

public final class DeleteByKeyPair extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * $keyOne binds to parameter 1 and $keyTwo to parameter 2; either may be null, which binds SQL
     * NULL.
     */
    public final String $keyOne;
    public final String $keyTwo;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteByKeyPair) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // create copies the repository and both keys into a new instance tied to the given
        // continuation, so each invoke runs on its own object; the scope argument is not used.
        return new DeleteByKeyPair(this.this$0, this.$keyOne, this.$keyTwo, continuation);
    }

    public DeleteByKeyPair(PlaylistRepository playlistRepository, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$keyOne = str;
        this.$keyTwo = str2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = videoInfoDao.adapter6;
        // The statement is shared through adapter6, so it must be handed back with release; that
        // happens in the finally block after endTransaction, even when execution throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        String keyOne = this.$keyOne;
        if (keyOne == null) {
            // Android's SQLite statements reject a null in bindString, so a null key is bound with
            // bindNull instead.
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
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back before the exception leaves the coroutine; the affected-row count
        // it returns is discarded.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
