/*
 * Reads every DownloadedSubs row for one video path and returns them as an ArrayList of
 * DownloadedSubs. It binds the path into a pooled RoomSQLiteQuery, runs it on the DAO's database
 * and maps each cursor row by column name; the finally block closes the cursor and returns the
 * query to the pool even when mapping throws.
 */
package app.data.videos;

import android.database.Cursor;

import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.DownloadedSubs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import util.AppUtils;

public final class SubsByVideoPathQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoPath;
    public final PlaylistRepository holder;

    public SubsByVideoPathQuery(PlaylistRepository repo, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.videoPath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SubsByVideoPathQuery(this.holder, this.videoPath, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubsByVideoPathQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        // getClass makes a null dao fail here with NullPointerException before any query object is
        // taken from the pool.
        videoInfoDao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DownloadedSubs WHERE videoPath = ?", 1);
        String str = this.videoPath;
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        Cursor query = roomDb.query(acquire);
        try {
            // Column positions are looked up once by name, so the mapping does not depend on the
            // table's column order.
            int columnIndex = AppUtils.columnIndex(query, "id");
            int columnIndex2 = AppUtils.columnIndex(query, "subsPath");
            int columnIndex3 = AppUtils.columnIndex(query, "subsName");
            int columnIndex4 = AppUtils.columnIndex(query, "videoPath");
            int columnIndex5 = AppUtils.columnIndex(query, "subsLanguage");
            // The list is presized to the row count; with no rows the result is an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // id is read as a plain int, while the other four columns become null when the
                // stored value is NULL.
                arrayList.add(new DownloadedSubs(query.getInt(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.isNull(columnIndex4) ? null : query.getString(columnIndex4), query.isNull(columnIndex5) ? null : query.getString(columnIndex5)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
