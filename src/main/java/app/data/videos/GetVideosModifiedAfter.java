/*
 * Coroutine body that returns every VideosInfo row whose videoDateModified is strictly greater
 * than the captured value, sorted by videoTitle, as a list of VideosInfo. The value is bound as a
 * long. Each row is mapped with the same fifteen-column layout used for the single lookup by path.
 * An empty result yields an empty list rather than null. The cursor and the pooled query are
 * released in a finally block.
 */
package app.data.videos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.query.VideoInfoDao;
import util.AppUtils;
import com.example.videoplayer.data.appDb.VideosInfo;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetVideosModifiedAfter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<VideosInfo>>, Object> {
    /**
     * The lower bound is exclusive: with 100, a row modified at 100 is left out and one modified
     * at 101 is kept.
     */
    public final long $dateModified;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super List<VideosInfo>> continuation) {
        return ((GetVideosModifiedAfter) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetVideosModifiedAfter(this.this$0, this.$dateModified, continuation);
    }

    public GetVideosModifiedAfter(PlaylistRepository playlistRepository, long j, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$dateModified = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        // Rows come back ordered by videoTitle under SQLite's default collation; rows with equal
        // titles have no further ordering.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo WHERE videoDateModified > ? ORDER BY videoTitle", 1);
        // Bound as a 64-bit integer into the single placeholder.
        query.bindLong(1, this.$dateModified);
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        ArrayList<VideosInfo> videos;
        try {
            int videoPathIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoPath");
            int videoIdIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoID");
            int videoTitleIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoTitle");
            int videoArtistIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoArtist");
            int videoAlbumIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoAlbum");
            int videoDurationIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoDuration");
            int videoSizeIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoSize");
            int videoDateModifiedIndex = AppUtils.getColumnIndexOrThrow(cursor, "videoDateModified");
            int parentDirectoryIndex = AppUtils.getColumnIndexOrThrow(cursor, "parentDirectory");
            int isAbModeSelectedIndex = AppUtils.getColumnIndexOrThrow(cursor, "isAbModeSelected");
            int aBModeStartValueIndex = AppUtils.getColumnIndexOrThrow(cursor, "aBModeStartValue");
            int aBModeEndingValueIndex = AppUtils.getColumnIndexOrThrow(cursor, "aBModeEndingValue");
            int isHideIndex = AppUtils.getColumnIndexOrThrow(cursor, "isHide");
            int isNewIndex = AppUtils.getColumnIndexOrThrow(cursor, "isNew");
            int currentPositionIndex = AppUtils.getColumnIndexOrThrow(cursor, "currentPosition");
            // The list is sized from getCount so it does not grow while rows are added. A count of
            // zero gives an empty list, and that list is still returned.
            videos = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row in order, the
            // first one included, and stops after the last.
            while (cursor.moveToNext()) {
                String videoPath = cursor.isNull(videoPathIndex) ? null : cursor.getString(videoPathIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String videoArtist = cursor.isNull(videoArtistIndex) ? null : cursor.getString(videoArtistIndex);
                String videoAlbum = cursor.isNull(videoAlbumIndex) ? null : cursor.getString(videoAlbumIndex);
                Long videoDuration = cursor.isNull(videoDurationIndex) ? null : Long.valueOf(cursor.getLong(videoDurationIndex));
                String videoSize = cursor.isNull(videoSizeIndex) ? null : cursor.getString(videoSizeIndex);
                // Non-null columns are read straight into primitives; only the text columns and
                // videoDuration get an isNull check.
                int videoDateModified = cursor.getInt(videoDateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Flags: any non-zero integer is true.
                boolean isAbModeSelected = cursor.getInt(isAbModeSelectedIndex) != 0;
                long aBModeStartValue = cursor.getLong(aBModeStartValueIndex);
                long aBModeEndingValue = cursor.getLong(aBModeEndingValueIndex);
                boolean isHide = cursor.getInt(isHideIndex) != 0;
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // Rows are appended in cursor order, so the list keeps the videoTitle sort.
                videos.add(new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition));
            }
        } finally {
            // The cursor and the query are freed even if mapping a row throws; the partly filled
            // list is then dropped along with the exception.
            cursor.close();
            query.release();
        }
        return videos;
    }
}
