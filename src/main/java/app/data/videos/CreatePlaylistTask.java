/*
 * Records a new playlist title and then adds one video to that playlist through the repository's
 * DAO, as a suspend lambda. It writes two rows in two separate Room transactions: first a
 * PlaylistTitles row holding only the title, then a Playlists row that copies the given
 * VideosInfo's fields and tags them with the same title. create rebinds the captured repository,
 * title and video to a new continuation, and invoke runs that copy.
 */
package app.data.videos;

import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.PlaylistTitles;
import com.example.videoplayer.data.appDb.Playlists;
import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import util.AppUtils;

public final class CreatePlaylistTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final VideosInfo video;
    public final PlaylistRepository holder;

    public CreatePlaylistTask(PlaylistRepository repo, String str, VideosInfo videosInfo, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.title = str;
        this.video = videosInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CreatePlaylistTask(this.holder, this.title, this.video, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreatePlaylistTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        PlaylistRepository repository = this.holder;
        VideoInfoDao videoInfoDao = repository.dao;
        PlaylistTitles playlistTitles = new PlaylistTitles(this.title);
        RoomDatabase roomDb = videoInfoDao.db;
        // Room's guard against doing this blocking write inside a suspending transaction.
        roomDb.assertNotSuspendingTransaction();
        roomDb.beginTransaction();
        try {
            videoInfoDao.insertAdapterB.insert(playlistTitles);
            roomDb.setTransactionSuccessful();
        } finally {
            // Because endTransaction sits in finally, it commits only if setTransactionSuccessful
            // was reached and otherwise rolls the insert back.
            roomDb.endTransaction();
        }
        VideosInfo videosInfo = this.video;
        // Entry row: the first argument 0 and the last 0L are fixed, the title slot gets
        // this.title, and every other value comes from the video's getters in constructor order.
        Playlists playlists = new Playlists(0, videosInfo.getVideoPath(), videosInfo.getVideoID(), videosInfo.getVideoTitle(), videosInfo.getVideoArtist(), videosInfo.getVideoAlbum(), videosInfo.getVideoDuration(), videosInfo.getVideoSize(), videosInfo.getVideoDateModified(), videosInfo.getParentDirectory(), this.title, videosInfo.isAbModeSelected(), videosInfo.getABModeStartValue(), videosInfo.getABModeEndingValue(), videosInfo.isHide(), videosInfo.isNew(), 0L);
        // The second insert commits on its own, so a failure here leaves the title row from the
        // first transaction in place.
        RoomDatabase roomDb2 = repository.dao.db;
        roomDb2.assertNotSuspendingTransaction();
        roomDb2.beginTransaction();
        try {
            repository.dao.insertPlaylistAdapter.insert(playlists);
            roomDb2.setTransactionSuccessful();
        } finally {
            roomDb2.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
