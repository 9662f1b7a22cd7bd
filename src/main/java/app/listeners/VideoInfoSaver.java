/*
 * Coroutine body that saves the player's current position for a video. It reads the video path
 * from the given VideosInfo and the position from the activity's player. Both are then passed to
 * the repository's data source along with a fixed false flag. A player that is still null raises
 * the uninitialized-property exception for "player" and nothing is saved.
 */
package app.listeners;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.views.activities.PlayerActivityVp;

import videoplayer.viewmodels.VideoQueryViewModel;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.MediaPlayerWrapper;

public final class VideoInfoSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp $activity;
    public final VideosInfo $videoInfo;

    public VideoInfoSaver(PlayerActivityVp playerActivityVp, VideosInfo videoInfo, Continuation continuation) {
        super(2, continuation);
        this.$activity = playerActivityVp;
        this.$videoInfo = videoInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same activity and video info.
        return new VideoInfoSaver(this.$activity, this.$videoInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoInfoSaver) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int intExtra = PlayerActivityVp.REQUEST_CODE;
        VideoQueryViewModel repository = this.$activity.getRepository();
        // The path is read before the player check, so a missing player still fails after this
        // lookup.
        String videoPath = this.$videoInfo.getVideoPath();
        MediaPlayerWrapper mediaPlayerWrapper = this.$activity.player;
        if (mediaPlayerWrapper != null) {
            // The position is sampled when the coroutine runs, not when it was launched.
            long position = mediaPlayerWrapper.getPosition();
            // A null path throws here, before anything reaches the data source.
            Intrinsics.checkNotNullParameter(videoPath, "videoPath");
            // Argument order is position, flag, path, matching the data source method's signature.
            repository.dataSource.savePlaybackPosition(position, false, videoPath);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("player");
        throw null;
    }
}
