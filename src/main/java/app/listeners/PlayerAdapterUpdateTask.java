/*
 * Coroutine body that saves a list into the player activity's playback store. Each start goes
 * through create, which copies the activity and list, then invoke runs the copy's invokeSuspend
 * once and returns Unit. invokeSuspend checks the incoming result with AppUtils.throwOnFailure and
 * then calls save with the list. run bypasses create and runs invokeSuspend on this instance with
 * Unit.
 */
package app.listeners;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class PlayerAdapterUpdateTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List newItems;
    public final PlayerActivityVp activity;

    public PlayerAdapterUpdateTask(PlayerActivityVp playerActivityVp, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = playerActivityVp;
        this.newItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerAdapterUpdateTask(this.activity, this.newItems, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        PlayerAdapterUpdateTask task = (PlayerAdapterUpdateTask) create(coroutineScope, continuation);
        Unit unitResult = Unit.INSTANCE;
        task.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        int requestCode = PlayerActivityVp.REQUEST_CODE;
        // The stored list reference is passed to save as it is; create hands the same reference to
        // each new copy.
        this.activity.getPlaybackStore().save(this.newItems);
        return Unit.INSTANCE;
    }

    /** The form VideoLoadTask starts on the main dispatcher with a query result: runs the body once. */
    public PlayerAdapterUpdateTask(PlayerActivityVp playerActivityVp, Object list) {
        // A non-null argument that is not a List fails the cast with ClassCastException; the
        // continuation is null.
        this(playerActivityVp, (List) list, null);
    }

    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }
}
