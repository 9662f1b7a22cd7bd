package app.data.videos;

import continuations.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import util.AppUtils;

/**
 * Suspend block that asks the DAO whether a row exists for one path and returns the DAO's answer
 * unchanged.
 */
public final class FindVideoByPath extends SuspendLambda implements Function2 {
    public final PlaylistRepository repository;
    public final String path;

    public FindVideoByPath(PlaylistRepository repository, String path, Continuation2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.path = path;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FindVideoByPath(this.repository, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FindVideoByPath) create(scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resumed result before the lookup.
        AppUtils.throwOnFailure(obj);
        // The path is passed as given, null included.
        return this.repository.dao.existsByVideoPath(this.path);
    }
}
