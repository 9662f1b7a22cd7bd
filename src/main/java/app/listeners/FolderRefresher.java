package app.listeners;

import com.example.videoplayer.views.activities.FolderViewActivity;

import bc.Function2;
import ke.CoroutineScope;
import n2.AppUtils;
import qb.Unit;
import ub.Continuation2;
import wb.SuspendLambda;

/**
 * Coroutine body that clears the folder activity's selection. invoke discards the body's result
 * and always returns Unit.
 */
public final class FolderRefresher extends SuspendLambda implements Function2 {

    public final FolderViewActivity folderActivity;

    public FolderRefresher(FolderViewActivity folderActivity, Continuation2 continuation) {
        super(2, continuation);
        this.folderActivity = folderActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FolderRefresher(folderActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FolderRefresher refresher = (FolderRefresher) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        refresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        FolderViewActivity activity = folderActivity;

        int refreshCode = FolderViewActivity.refreshCode;
        // This runs once per launch, with no check on the current selection.
        activity.clearSelection();

        return Unit.INSTANCE;
    }
}
