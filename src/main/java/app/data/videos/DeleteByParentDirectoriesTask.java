package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import of.a_2;
import r1.f0_2;
import util.AppUtils;
import v1.g_2;

import java.util.ArrayList;

/**
 * Deletes the VideosInfo rows whose parentDirectory matches any listed directory. It uses one
 * statement sized to the list.
 */
public final class DeleteByParentDirectoriesTask extends SuspendLambda implements Function2 {
    public final ArrayList parentDirectories;
    public final PlaylistRepository holder;

    public DeleteByParentDirectoriesTask(PlaylistRepository repo, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.parentDirectories = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new DeleteByParentDirectoriesTask(this.holder, this.parentDirectories, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteByParentDirectoriesTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        f0_2 roomDb = this.holder.dao.db;
        roomDb.b();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM VideosInfo WHERE parentDirectory in (");
        ArrayList arrayList = this.parentDirectories;
        // one "?" placeholder per directory
        a_2.a(arrayList.size(), sb);
        sb.append(")");
        // Built anew on each run, since the placeholder count follows the list size. For example,
        // three directories give three placeholders.
        g_2 compileStatement = roomDb.d(sb.toString());
        int i = 1;
        // Parameter indices start at 1 and follow list order. Null entries take their own branch.
        for (String str : (ArrayList<String>) arrayList) {
            if (str == null) {
                compileStatement.r(i);
            } else {
                compileStatement.l(i, str);
            }
            i++;
        }
        roomDb.c();
        try {
            compileStatement.E();
            roomDb.m();
        } finally {
            roomDb.j();
        }
        return Unit.INSTANCE;
    }
}
