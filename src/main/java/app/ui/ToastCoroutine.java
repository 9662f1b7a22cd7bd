/*
 * Shows one short Toast with a fixed context and message, written as a two-argument SuspendLambda.
 * create makes a fresh copy bound to a new continuation, and invoke runs that copy at once; the
 * body never suspends.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String message;

    public ToastCoroutine(Context context, String message, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToastCoroutine(context, message, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; the
        // result of invokeSuspend is dropped and Unit is returned.
        ToastCoroutine toastCoroutine = (ToastCoroutine) create((CoroutineScope) value, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        toastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        AppUtils.throwOnFailure(resultValue);
        Context context = this.context;
        String message = this.message;
        // Toast needs a thread with a Looper, so this body must run on a dispatcher such as the
        // main one.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
