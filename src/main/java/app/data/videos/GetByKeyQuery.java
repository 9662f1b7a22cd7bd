/*
 * Returns the DAO's getPlaylistVideos result for one key as the coroutine's value, with no extra
 * mapping. create copies the repository and key into a new instance for the given continuation,
 * and invoke starts it with Unit.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class GetByKeyQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final PlaylistRepository holder;

    public GetByKeyQuery(PlaylistRepository repo, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new GetByKeyQuery(this.holder, this.key, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetByKeyQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        // Whatever getPlaylistVideos returns, null included, is passed back unchanged to the
        // awaiting caller.
        return this.holder.dao.getPlaylistVideos(this.key);
    }
}
