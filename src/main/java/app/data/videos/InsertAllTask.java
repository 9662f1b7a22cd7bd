/*
 * Inserts a list of Playlists rows in one transaction, reusing a single prepared insert statement
 * from the DAO's insertPlaylistAdapter. Either every row in the list is committed or, if any bind
 * or insert throws, the statement is released, the exception reaches the outer catch and
 * endTransaction rolls back the rows already written.
 */
package app.data.videos;

import app.query.MediaInsertAdapter;
import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.Playlists;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;

public final class InsertAllTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final PlaylistRepository holder;

    public InsertAllTask(PlaylistRepository repo, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new InsertAllTask(this.holder, this.items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertAllTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        ArrayList arrayList = this.items;
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        roomDb.beginTransaction();
        try {
            MediaInsertAdapter mediaInsertAdapter = videoInfoDao.insertPlaylistAdapter;
            SupportSQLiteStatement acquire = mediaInsertAdapter.acquire();
            try {
                // one shared statement, rebound and executed per item
                Iterator it = arrayList.iterator();
                // An empty list commits an empty transaction and still returns Unit.
                while (it.hasNext()) {
                    // bind overwrites the previous item's values on the same statement; each
                    // element must be a Playlists, or the cast throws and the whole batch rolls
                    // back.
                    mediaInsertAdapter.bind(acquire, (Playlists) it.next());
                    acquire.executeInsert();
                }
                mediaInsertAdapter.release(acquire);
                // On success the transaction is marked and ended here, inside the try, so the
                // outer catch runs only on failure.
                roomDb.setTransactionSuccessful();
                roomDb.endTransaction();
                return Unit.INSTANCE;
            } catch (Throwable th) {
                mediaInsertAdapter.release(acquire);
                throw th;
            }
        } catch (Throwable th2) {
            roomDb.endTransaction();
            throw th2;
        }
    }
}
