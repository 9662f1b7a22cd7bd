/*
 * A coroutine body that calls fetchData(false) on the given PlayerActivityVp and completes with
 * Unit. create builds a fresh instance bound to the same activity and a new continuation, and
 * invoke runs that copy's invokeSuspend, so each launch executes on its own instance.
 * throwOnFailure rethrows a failed resume result before the activity is touched.
 */
package app.listeners;

import kotlin.ResultKt;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerVpHideControls
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final PlayerActivityVp playerActivity;

    public PlayerVpHideControls(PlayerActivityVp playerActivity, Continuation completion) {
        super(2, completion);
        this.playerActivity = playerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PlayerVpHideControls(this.playerActivity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerVpHideControls) create((CoroutineScope) scope,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int defaultAspectMode = PlayerActivityVp.DEFAULT_ASPECT_MODE;
        this.playerActivity.fetchData(false);
        return Unit.INSTANCE;
    }
}
