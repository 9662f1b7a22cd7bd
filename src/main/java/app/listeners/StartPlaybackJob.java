/*
 * Coroutine body that resets the saved playback position of the player's current video. invoke
 * creates a fresh instance and runs invokeSuspend immediately. That body has no suspension point
 * and calls the repository's video DAO with position 0, flag false and the current video's path.
 */
package app.listeners;

import kotlin.ResultKt;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import videoplayer.viewmodels.VideoQueryViewModel;

public final class StartPlaybackJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp player;

    public StartPlaybackJob(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.player = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartPlaybackJob(this.player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((StartPlaybackJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int defaultId = PlayerActivityVp.DEFAULT_ID;
        PlayerActivityVp playerActivityVp = this.player;
        VideoQueryViewModel repository = playerActivityVp.getRepository();
        VideosInfo videoInfo = playerActivityVp.videoInfo;
        // videoInfo must be set on the player before the job runs; if it is null, this throws
        // NullPointerException and nothing is saved.
        Intrinsics.checkNotNull(videoInfo);
        String videoPath = videoInfo.getVideoPath();
        Intrinsics.checkNotNullParameter((Object) videoPath, "videoPath");
        // The path identifies which video's saved record is updated, and it receives position 0
        // with the flag set to false.
        repository.videoDao.savePlaybackPosition(0L, false, videoPath);
        return Unit.INSTANCE;
    }
}
