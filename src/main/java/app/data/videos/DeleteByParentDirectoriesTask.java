/*
 * Deletes every VideosInfo row whose parentDirectory appears in a given list, using one SQL
 * statement sized to that list. The statement is compiled on the DAO's database, each directory is
 * bound in list order, and the delete runs in a single transaction, so all matching rows go or
 * none do.
 */
package app.data.videos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.util.StringUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import util.AppUtils;

public final class DeleteByParentDirectoriesTask extends SuspendLambda implements Function2<Object, Object, Object> {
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
        RoomDatabase roomDb = this.holder.dao.db;
        roomDb.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM VideosInfo WHERE parentDirectory in (");
        ArrayList arrayList = this.parentDirectories;
        // one "?" placeholder per directory
        StringUtil.appendPlaceholders(sb, arrayList.size());
        // Example: three directories give DELETE FROM VideosInfo WHERE parentDirectory in (?,?,?);
        // with an empty list nothing is bound below.
        sb.append(")");
        SupportSQLiteStatement compileStatement = roomDb.compileStatement(sb.toString());
        // SQLite parameters are 1-based, so the first directory binds to index 1 and the n-th to
        // index n.
        int i = 1;
        for (String str : (ArrayList<String>) arrayList) {
            // Null entries are bound as SQL NULL.
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        roomDb.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
        } finally {
            roomDb.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
