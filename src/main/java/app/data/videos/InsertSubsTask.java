/*
 * Runs as a coroutine body that stores one DownloadedSubs row through the repository's dao inside
 * a Room transaction. invoke builds a fresh instance through create and runs its invokeSuspend,
 * which does all its work without suspending and returns Unit.
 */
package app.data.videos;

import kotlin.ResultKt;
import androidx.room.RoomDatabase;
import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.DownloadedSubs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that records a downloaded subtitle through the dao's DownloadedSubs insert
 * (insertAdapterD); an id of 0 gets a generated key.
 */
public final class InsertSubsTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DownloadedSubs $subs;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InsertSubsTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each call gets a new instance holding the same repository and subtitle, so the body
        // always starts from its beginning.
        return new InsertSubsTask(this.this$0, this.$subs, continuation);
    }

    public InsertSubsTask(PlaylistRepository playlistRepository, DownloadedSubs downloadedSubs, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$subs = downloadedSubs;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any database work.
        ResultKt.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        RoomDatabase db = videoInfoDao.db;
        // Room throws here if a suspending transaction is already active.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            videoInfoDao.insertAdapterD.insert(this.$subs);
            db.setTransactionSuccessful();
        } finally {
            // This runs whether or not insert throws, so a failed insert is rolled back and its
            // exception still propagates.
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
