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
 * Removes one path in two steps, both bound to the same path. The deleteVideoPool statement runs
 * first, then deleteSubsPool.
 */
public final class DeleteAllForPathTask extends SuspendLambda implements Function2 {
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
        f0_2 roomDb = videoInfoDao.db;
        roomDb.b();
        o0_2 statementPool = videoInfoDao.deleteVideoPool;
        g_2 acquire = statementPool.a();
        String str = this.videoPath;
        if (str == null) {
            acquire.r(1);
        } else {
            acquire.l(1, str);
        }
        roomDb.c();
        try {
            acquire.E();
            roomDb.m();
        } finally {
            roomDb.j();
            // Each pooled statement is returned in its own finally.
            statementPool.c(acquire);
        }
        // The second step has its own bracket. If the first step throws, this one never runs, and
        // if this one throws, the first stays done.
        roomDb.b();
        o0_2 statementPool2 = videoInfoDao.deleteSubsPool;
        g_2 acquire2 = statementPool2.a();
        if (str == null) {
            acquire2.r(1);
        } else {
            acquire2.l(1, str);
        }
        roomDb.c();
        try {
            acquire2.E();
            roomDb.m();
        } finally {
            roomDb.j();
            statementPool2.c(acquire2);
        }
        return Unit.INSTANCE;
    }
}
