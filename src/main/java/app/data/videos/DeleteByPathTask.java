package app.data.videos;

import app.query.VideoInfoDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import r1.f0_2;
import r1.o0_2;
import util.AppUtils;
import v1.g_2;

/**
 * Runs the pooled deleteByPath statement for one video path.
 */
public final class DeleteByPathTask extends SuspendLambda implements Function2 {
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
        f0_2 roomDb = videoInfoDao.db;
        roomDb.b();
        // The statement comes from a pool and is handed back in the finally, so it is returned
        // even when the execute step throws.
        o0_2 statementPool = videoInfoDao.deleteByPathPool;
        g_2 acquire = statementPool.a();
        String str = this.videoPath;
        if (str == null) {
            acquire.r(1);
        } else {
            acquire.l(1, str);
        }
        // Binding happens before c(). The execute step and m() sit inside the try, and j() runs
        // whether or not they throw.
        roomDb.c();
        try {
            acquire.E();
            roomDb.m();
        } finally {
            roomDb.j();
            statementPool.c(acquire);
        }
        return Unit.INSTANCE;
    }
}
