/*
 * Coroutine body that clears the selection in a FolderViewActivity: create binds a copy to the
 * same activity and a new continuation, and invoke runs that copy once and returns Unit.
 */
package app.listeners;

import kotlin.ResultKt;

import com.example.videoplayer.views.activities.FolderViewActivity;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FolderRefresher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The activity whose selection is cleared; each copy from create keeps this same instance.
     */
    public final FolderViewActivity folderActivity;

    public FolderRefresher(FolderViewActivity folderActivity, Continuation continuation) {
        super(2, continuation);
        this.folderActivity = folderActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FolderRefresher(folderActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FolderRefresher refresher = (FolderRefresher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // ResultKt.throwOnFailure rethrows when the resume value is a failed Result, so
        // clearSelection runs only on a successful resume.
        ResultKt.throwOnFailure(result);
        FolderViewActivity activity = folderActivity;

        int refreshCode = FolderViewActivity.refreshCode;
        activity.clearSelection();

        return Unit.INSTANCE;
    }
}
