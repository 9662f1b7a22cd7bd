/*
 * Hands one VideosInfo to the DAO's insertVideo and returns Unit. create copies the repository and
 * video references into a new instance bound to the given continuation, and invoke runs that copy
 * with Unit, so each launch has its own instance while all of them share the same video object.
 */
package app.data.videos;

import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class UpdateVideoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosInfo video;
    public final PlaylistRepository holder;

    public UpdateVideoTask(PlaylistRepository repo, VideosInfo videosInfo, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.video = videosInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new UpdateVideoTask(this.holder, this.video, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateVideoTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        // Any exception from insertVideo propagates to the caller.
        this.holder.dao.insertVideo(this.video);
        return Unit.INSTANCE;
    }
}
