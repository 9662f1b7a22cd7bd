/*
 * Coroutine body that clears the folder screen's selection. invoke builds a fresh instance through
 * create, which carries over only the activity, then runs that instance's invokeSuspend once;
 * invokeSuspend rethrows a failed incoming result and only then calls clearSelection.
 */
package app.listeners;

import kotlin.ResultKt;

import com.example.videoplayer.views.activities.FolderViewActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FolderRefreshTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FolderViewActivity activity;

    public FolderRefreshTask(FolderViewActivity folderViewActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = folderViewActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderRefreshTask(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        FolderRefreshTask task = (FolderRefreshTask) create(coroutineScope, continuation);
        Unit unitResult = Unit.INSTANCE;
        // The value from invokeSuspend is dropped: invoke always returns Unit, whatever the body
        // returns.
        task.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result passed in as the resume value is thrown here, so clearSelection runs
        // only when the result is a success.
        ResultKt.throwOnFailure(result);
        int requestCode = FolderViewActivity.REQUEST_CODE;
        this.activity.clearSelection();
        return Unit.INSTANCE;
    }
}
