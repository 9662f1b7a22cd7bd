/*
 * Sets a flag for a single folder through the DAO's updateFlagByPath, passing the folder's name as
 * the path argument and the given boolean unchanged. create and invoke rebind the repository,
 * folder and boolean to a new continuation and start it; the result is Unit.
 */
package app.data.videos;

import com.example.videoplayer.others.models.FoldersInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class SetFolderFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FoldersInfo folder;
    public final PlaylistRepository holder;
    public final boolean enabled;

    public SetFolderFlagTask(PlaylistRepository repo, FoldersInfo folder, boolean z, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.folder = folder;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SetFolderFlagTask(this.holder, this.folder, this.enabled, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFolderFlagTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        // Unlike ToggleFlagTask, the boolean is written exactly as given, not negated.
        this.holder.dao.updateFlagByPath(this.folder.getFolderName(), this.enabled);
        return Unit.INSTANCE;
    }
}
