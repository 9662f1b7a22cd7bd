/*
 * Loads every VideosInfo row whose parentDirectory equals a given string and returns them as an
 * ArrayList of VideosInfo. The directory is bound into a pooled RoomSQLiteQuery, the query runs on
 * the DAO's database, and each cursor row is converted field by field into the fifteen-argument
 * VideosInfo constructor. The cursor is closed and the query returned to the pool in the finally
 * block, whether mapping succeeds or throws.
 */
package app.data.videos;

import android.database.Cursor;

import app.query.VideoInfoDao;
import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import util.AppUtils;

public final class VideosByParentDirectoryQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String parentDirectory;
    public final PlaylistRepository holder;

    public VideosByParentDirectoryQuery(PlaylistRepository repo, String str, Continuation continuation2) {
        super(2, continuation2);
        this.holder = repo;
        this.parentDirectory = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new VideosByParentDirectoryQuery(this.holder, this.parentDirectory, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideosByParentDirectoryQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // i and string10 are declared outside the loop because both branches of the
        // parentDirectory check below assign them.
        int i;
        String string10;
        AppUtils.throwIfFailed(obj);
        VideoInfoDao videoInfoDao = this.holder.dao;
        // getClass makes a null dao fail here with NullPointerException before a query object is
        // taken from the pool.
        videoInfoDao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo WHERE parentDirectory=? ", 1);
        String str = this.parentDirectory;
        // A null directory is bound as SQL NULL.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        RoomDatabase roomDb = videoInfoDao.db;
        roomDb.assertNotSuspendingTransaction();
        Cursor query = roomDb.query(acquire);
        try {
            // Positions are looked up once by column name before the loop and reused for every
            // row.
            int columnIndex = AppUtils.columnIndex(query, "videoPath");
            int columnIndex2 = AppUtils.columnIndex(query, "videoID");
            int columnIndex3 = AppUtils.columnIndex(query, "videoTitle");
            int columnIndex4 = AppUtils.columnIndex(query, "videoArtist");
            int columnIndex5 = AppUtils.columnIndex(query, "videoAlbum");
            int columnIndex6 = AppUtils.columnIndex(query, "videoDuration");
            int columnIndex7 = AppUtils.columnIndex(query, "videoSize");
            int columnIndex8 = AppUtils.columnIndex(query, "videoDateModified");
            int columnIndex9 = AppUtils.columnIndex(query, "parentDirectory");
            int columnIndex10 = AppUtils.columnIndex(query, "isAbModeSelected");
            int columnIndex11 = AppUtils.columnIndex(query, "aBModeStartValue");
            int columnIndex12 = AppUtils.columnIndex(query, "aBModeEndingValue");
            int columnIndex13 = AppUtils.columnIndex(query, "isHide");
            int columnIndex14 = AppUtils.columnIndex(query, "isNew");
            int columnIndex15 = AppUtils.columnIndex(query, "currentPosition");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // moveToNext here holds whether videoPath is NULL; it does not move the cursor.
                boolean moveToNext = query.isNull(columnIndex);
                String string11 = moveToNext ? null : query.getString(columnIndex);
                String string12 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string13 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String string14 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                String string15 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // videoDuration stays nullable as a Long, while videoSize on the next line is read
                // as a String.
                Long valueOf = query.isNull(columnIndex6) ? null : Long.valueOf(query.getLong(columnIndex6));
                String string16 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                // videoDateModified is read as an int with no null check.
                int i2 = query.getInt(columnIndex8);
                if (query.isNull(columnIndex9)) {
                    i = columnIndex10;
                    string10 = null;
                } else {
                    string10 = query.getString(columnIndex9);
                    i = columnIndex10;
                }
                // Stored integers map to booleans by != 0, so 1 gives true and 0 gives false;
                // isHide and isNew use the same rule.
                boolean z = query.getInt(i) != 0;
                // The copies into i3 to i8 and the assignments after the add write the same
                // indexes back, so every row uses the positions found before the loop.
                int i3 = columnIndex11;
                long j = query.getLong(i3);
                int i4 = columnIndex12;
                long j2 = query.getLong(i4);
                int i5 = columnIndex13;
                boolean z2 = query.getInt(i5) != 0;
                int i6 = columnIndex14;
                boolean z3 = query.getInt(i6) != 0;
                int i7 = columnIndex;
                int i8 = columnIndex15;
                // currentPosition is read as a long and passed last; the argument order must match
                // the VideosInfo constructor.
                arrayList.add(new VideosInfo(string11, string12, string13, string14, string15, valueOf, string16, i2, string10, z, j, j2, z2, z3, query.getLong(i8)));
                columnIndex11 = i3;
                columnIndex = i7;
                columnIndex12 = i4;
                columnIndex13 = i5;
                columnIndex14 = i6;
                columnIndex15 = i8;
                columnIndex10 = i;
            }
            // With no matching rows the loop never runs and an empty list is returned.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
