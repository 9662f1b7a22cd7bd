/*
 * Returns the DAO's existsInPlaylist answer for a key and a value as the coroutine's result.
 * create rebinds the repository and both strings to a new continuation, and invoke starts that
 * copy with Unit.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class LookupByPairTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;
    public final String key;
    public final PlaylistRepository holder;

    /**
     * The first string becomes key and the second value, and they reach existsInPlaylist in that
     * order.
     */
    public LookupByPairTask(PlaylistRepository repo, String str, String str2, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.key = str;
        this.value = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LookupByPairTask(this.holder, this.key, this.value, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LookupByPairTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        return this.holder.dao.existsInPlaylist(this.key, this.value);
    }
}
