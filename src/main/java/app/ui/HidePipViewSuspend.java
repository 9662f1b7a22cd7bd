/*
 * Coroutine body that hides the picture-in-picture controller overlay of a PipPlayerController and
 * cancels the controller's job when the overlay is visible. create binds a fresh copy to a new
 * continuation, and invoke runs that copy's invokeSuspend directly. Nothing in the body suspends,
 * so it finishes in one pass.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HidePipViewSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PipPlayerController controller;

    public HidePipViewSuspend(PipPlayerController pipPlayerController, Continuation continuation) {
        super(2, continuation);
        this.controller = pipPlayerController;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new HidePipViewSuspend(controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is only cast, not used; an argument that is not a CoroutineScope
        // throws ClassCastException.
        return ((HidePipViewSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // A null controller view is reported as an uninitialized property named pipController. The
        // throw null after it is never reached, because the preceding call always throws.
        if (controller.controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pipController");
            throw null;
        } else if (controller.controller.getVisibility() == 0) {
            View pipControllerView = controller.controller;
            if (pipControllerView != null) {
                // 8 is View.GONE. The job is cancelled only after hiding, and only if one exists.
                pipControllerView.setVisibility(8);
                Job job = controller.job;
                if (job != null) {
                    job.cancel(null);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pipController");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
