/*
 * Coroutine body with no captured state that completes with Boolean.TRUE without suspending,
 * matching TrueResultSuspend line for line.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class TrueResultSuspendB extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((TrueResultSuspendB) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // There are no fields to copy, so create only binds a new instance to the continuation.
        return new TrueResultSuspendB(continuation);
    }

    public TrueResultSuspendB(Continuation continuation) {
        super(2, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Returned after the AppUtils.throwOnFailure check, the same for every call, whatever the
        // scope.
        return Boolean.TRUE;
    }
}
