package app.listeners;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.views.activities.PlayerActivityVp;

import org.videolan.libvlc.LibVLC;

import app.player.MediaPlayerWrapper;

import videoplayer.viewmodels.VideoQueryViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Optionally saves playback progress, then stops and releases the given player and the LibVLC
 * instance it was given (the activity's at the call, which a restart may replace before this runs).
 */
public final class PlayerReleaseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    public final PlayerActivityVp activity;
    public final boolean keepPosition;
    public final MediaPlayerWrapper playerWrapper;
    public final LibVLC libVLC;

    public PlayerReleaseCoroutine(PlayerActivityVp playerActivityVp, boolean z, MediaPlayerWrapper mediaPlayerWrapper, LibVLC libVLC, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
        this.keepPosition = z;
        this.playerWrapper = mediaPlayerWrapper;
        this.libVLC = libVLC;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new PlayerReleaseCoroutine(this.activity, this.keepPosition, this.playerWrapper, this.libVLC, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((PlayerReleaseCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Progress is saved only when a video is set and keepPosition is true.
        if (this.activity.videoInfo != null && this.keepPosition) {
            VideoQueryViewModel viewModel = this.activity.getRepository();
            VideosInfo videoInfo = this.activity.videoInfo;
            Intrinsics.checkNotNull(videoInfo);
            String videoPath = videoInfo.getVideoPath();
            // The position comes from playerWrapper, the player being released here, and must be
            // read before the stop and release calls below.
            long position = this.playerWrapper.getPosition();
            viewModel.repository.savePlaybackPosition(position, false, videoPath);
        }
        // Stop comes before release. After release the player must not be used again.
        this.playerWrapper.mediaPlayer.stop();
        this.playerWrapper.mediaPlayer.release();
        // Released after the media player.
        this.libVLC.release();
        return Unit.INSTANCE;
    }
}
