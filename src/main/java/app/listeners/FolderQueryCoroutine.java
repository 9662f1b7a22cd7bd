/*
 * Runs a coroutine that clears the folder screen's selection. The coroutine holds only the
 * activity, and it runs once with no suspension point.
 */
package app.listeners;

import com.example.videoplayer.views.activities.FolderViewActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FolderQueryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<?>, Object> {
    public final FolderViewActivity activity;

    public FolderQueryCoroutine(FolderViewActivity folderViewActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = folderViewActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderQueryCoroutine(this.activity, continuation);
    }

    /**
     * Builds a fresh copy through create and runs its body right away, then returns Unit whatever
     * the body produced.
     */
    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<?> continuation) {
        ((FolderQueryCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int requestCode = FolderViewActivity.REQUEST_CODE;
        // This is the only real work: it clears the activity's selection on the coroutine's
        // thread.
        this.activity.clearSelection();
        return Unit.INSTANCE;
    }
}
