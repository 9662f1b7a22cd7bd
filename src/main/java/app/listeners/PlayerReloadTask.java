/*
 * Coroutine body that hides the player's controls. invoke builds a new instance through create,
 * which copies the activity, and runs its invokeSuspend once, always returning Unit. invokeSuspend
 * rethrows a failed incoming result before calling hideControls.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PlayerReloadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PlayerActivityVp activity;

    public PlayerReloadTask(PlayerActivityVp playerActivityVp, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerReloadTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        PlayerReloadTask task = (PlayerReloadTask) create(coroutineScope, continuation);
        Unit unitResult = Unit.INSTANCE;
        task.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result given as the resume value throws here, so hideControls runs only on
        // success.
        ResultKt.throwOnFailure(result);
        int requestCode = PlayerActivityVp.REQUEST_CODE;
        this.activity.hideControls();
        return Unit.INSTANCE;
    }
}
