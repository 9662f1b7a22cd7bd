/*
 * Deletes the rows matching a video's path with the DAO's deleteAdapter statement and returns how
 * many rows were removed, boxed as an Integer. The whole step, acquiring and binding the statement
 * included, runs inside one transaction. create and invoke rebind repository and video to a new
 * continuation and start it.
 */
package app.data.videos;

import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import util.AppUtils;

public final class DeleteVideoCountTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosInfo video;
    public final PlaylistRepository holder;

    public DeleteVideoCountTask(PlaylistRepository repo, VideosInfo videosInfo, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.video = videosInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeleteVideoCountTask(this.holder, this.video, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteVideoCountTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        VideosInfo videosInfo = this.video;
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        // The transaction begins before the statement is acquired, so the outer finally ends it
        // whatever happens inside.
        roomDb.beginTransaction();
        try {
            SharedSQLiteStatement statementPool = videoInfoDao.deleteAdapter;
            SupportSQLiteStatement acquire = statementPool.acquire();
            try {
                // getVideoPath is read twice; a null path binds SQL NULL.
                if (videosInfo.getVideoPath() == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, videosInfo.getVideoPath());
                }
                // Example: if two rows share the path, executeUpdateDelete returns 2 and the
                // coroutine result is 2.
                int executeUpdateDelete = acquire.executeUpdateDelete();
                // The statement goes back to the pool before the transaction is marked successful;
                // on failure the catch releases it and rethrows, and endTransaction then rolls
                // back.
                statementPool.release(acquire);
                roomDb.setTransactionSuccessful();
                // number of rows affected
                return new Integer(0 + executeUpdateDelete);
            } catch (Throwable th) {
                statementPool.release(acquire);
                throw th;
            }
        } finally {
            roomDb.endTransaction();
        }
    }
}
