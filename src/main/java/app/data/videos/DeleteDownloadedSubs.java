/*
 * Coroutine body that removes one captured DownloadedSubs entity through the DAO's deletion
 * adapter inside a transaction and completes with Unit. invoke makes a fresh copy through create
 * and runs it at once; the body never suspends.
 */
package app.data.videos;

import androidx.room.RoomDatabase;
import app.query.VideoInfoDao;
import util.AppUtils;
import com.example.videoplayer.data.appDb.DownloadedSubs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteDownloadedSubs extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Entity handed unchanged to downloadedSubsDeletionAdapter.handle.
     */
    public final DownloadedSubs $subs;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteDownloadedSubs) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new DeleteDownloadedSubs(this.this$0, this.$subs, continuation);
    }

    public DeleteDownloadedSubs(PlaylistRepository playlistRepository, DownloadedSubs downloadedSubs, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$subs = downloadedSubs;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        DownloadedSubs subs = this.$subs;
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        // assertNotSuspendingTransaction runs before beginTransaction. If handle throws,
        // setTransactionSuccessful is skipped, so endTransaction rolls back and the exception
        // propagates. The value handle returns is not used.
        db.beginTransaction();
        try {
            videoInfoDao.downloadedSubsDeletionAdapter.handle(subs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
