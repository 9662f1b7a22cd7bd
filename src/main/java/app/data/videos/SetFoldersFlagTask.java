/*
 * Applies one boolean to every folder in a list by calling the DAO's updateFlagByPath once per
 * folder, in list order, with each folder's name. An empty list makes no calls and still returns
 * Unit.
 */
package app.data.videos;

import com.example.videoplayer.others.models.FoldersInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class SetFoldersFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList folders;
    public final PlaylistRepository holder;
    public final boolean enabled;

    /**
     * Unlike the single-folder task, the list comes first in the constructor and the repository
     * second.
     */
    public SetFoldersFlagTask(ArrayList arrayList, PlaylistRepository repo, boolean z, Continuation continuation2) {
        super(2, continuation2);
        this.folders = arrayList;
        this.holder = repo;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SetFoldersFlagTask(this.folders, this.holder, this.enabled, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFoldersFlagTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        Iterator it = this.folders.iterator();
        // If one call throws, folders later in the list are not updated, while the earlier calls
        // have already run.
        while (it.hasNext()) {
            this.holder.dao.updateFlagByPath(((FoldersInfo) it.next()).getFolderName(), this.enabled);
        }
        return Unit.INSTANCE;
    }
}
