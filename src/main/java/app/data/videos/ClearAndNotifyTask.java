/*
 * Empties a shared list, tells a callback the work finished and then cancels a Deferred, all in
 * one Kotlin suspend lambda that never suspends. create copies the three captured references into
 * a new instance bound to the given continuation, and invoke builds that copy and runs it with
 * Unit.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;
import kotlinx.coroutines.Deferred;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class ClearAndNotifyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final Function1 callback;
    public final Deferred sink;

    public ClearAndNotifyTask(ArrayList arrayList, Function1 callback, Deferred stateSink, Continuation continuation2) {
        super(2, continuation2);
        this.items = arrayList;
        this.callback = callback;
        this.sink = stateSink;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearAndNotifyTask(this.items, this.callback, this.sink, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAndNotifyTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        // The list is cleared before the callback runs, so the callback already sees it empty.
        this.items.clear();
        this.callback.invoke(Boolean.TRUE);
        // A null cause cancels with a default CancellationException; cancelling a Deferred that
        // has already completed has no effect.
        this.sink.cancel((CancellationException) null);
        return Unit.INSTANCE;
    }
}
