/*
 * Checks the repository's dao for a single video path as a coroutine body. The repository and path
 * are captured once and copied into each fresh instance that create builds, and invokeSuspend does
 * the work without suspending.
 */
package app.data.videos;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.AppUtils;

public final class FindVideoByPath extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistRepository repository;
    public final String path;

    public FindVideoByPath(PlaylistRepository repository, String path, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FindVideoByPath(this.repository, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is built around the given continuation and run at once, so no state
        // leaks between coroutine starts.
        return ((FindVideoByPath) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through AppUtils.throwOnFailure before the lookup, and the dao's
        // answer becomes the coroutine result unchanged.
        AppUtils.throwOnFailure(obj);
        return this.repository.dao.existsByVideoPath(this.path);
    }
}
