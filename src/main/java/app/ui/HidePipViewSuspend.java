package app.ui;

import android.view.View;

import bc.Function2;
import ke.CoroutineScope;
import ke.Job;
import n2.AppUtils;
import qb.Unit;
import rb.Intrinsics;
import ub.Continuation;
import wb.SuspendLambda;

/**
 * Coroutine body that hides the PiP controls if they are showing. create builds a fresh instance
 * for each run, so no state carries over between runs.
 */
public final class HidePipViewSuspend extends SuspendLambda implements Function2 {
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
        return ((HidePipViewSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // A null controller view ends in an exception. It is checked both before and after the
        // visibility test.
        if (controller.controller == null) {
            Intrinsics.b2("pipController");
            throw null;
        } else if (controller.controller.getVisibility() == 0) {
            View pipControllerView = controller.controller;
            if (pipControllerView != null) {
                pipControllerView.setVisibility(8);
                Job job = controller.job;
                if (job != null) {
                    job.a(null);
                }
            } else {
                Intrinsics.b2("pipController");
                throw null;
            }
        }
        return Unit.a;
    }
}
