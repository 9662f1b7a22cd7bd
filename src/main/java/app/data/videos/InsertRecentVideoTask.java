/*
 * Builds a RecentVideo from a video and four extra values through AppUtils.buildRecentVideo and
 * inserts it with the DAO's insertAdapterC inside one transaction. Any Exception from building or
 * inserting is caught and dropped, so the coroutine returns Unit whether or not the row was
 * written; only non-Exception throwables and whatever throwIfFailed throws escape.
 */
package app.data.videos;

import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.RecentVideo;
import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import util.AppUtils;

public final class InsertRecentVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String label;
    public final boolean flag;
    public final String title;
    public final int position;
    public final VideosInfo video;
    public final PlaylistRepository holder;

    /**
     * Argument order differs from field order: str becomes title and str2 becomes label.
     */
    public InsertRecentVideoTask(PlaylistRepository repo, VideosInfo videosInfo, boolean z, String str, String str2, int i, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.video = videosInfo;
        this.flag = z;
        this.title = str;
        this.label = str2;
        this.position = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new InsertRecentVideoTask(this.holder, this.video, this.flag, this.title, this.label, this.position, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertRecentVideoTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        try {
            VideoInfoDao videoInfoDao = this.holder.dao;
            RecentVideo buildRecentVideo = AppUtils.buildRecentVideo(this.video, this.flag, this.title, this.label, this.position);
            RoomDatabase roomDb = videoInfoDao.db;
            roomDb.assertNotSuspendingTransaction();
            roomDb.beginTransaction();
            try {
                videoInfoDao.insertAdapterC.insert(buildRecentVideo);
                roomDb.setTransactionSuccessful();
                roomDb.endTransaction();
            } catch (Throwable th) {
                // Ending the transaction here rolls back the insert before the throwable is
                // rethrown to the outer handler.
                roomDb.endTransaction();
                throw th;
            }
        } catch (Exception unused) {
        }
        // Reached both after a successful insert and after a swallowed Exception.
        return Unit.INSTANCE;
    }
}
