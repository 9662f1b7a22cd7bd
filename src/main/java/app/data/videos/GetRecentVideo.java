/*
 * Coroutine body that reads the RecentVideo table and turns its first row into a RecentVideo, or
 * completes with null when the table is empty. The query takes no arguments and has no ORDER BY,
 * so with several rows the one returned is whichever SQLite yields first. Column positions are
 * resolved once by name. Each of the twenty values is then read, with an isNull check for nullable
 * columns, and converted to the constructor's types. The cursor and the pooled query are both
 * freed in a finally block.
 */
package app.data.videos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.query.VideoInfoDao;
import util.AppUtils;
import com.example.videoplayer.data.appDb.RecentVideo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetRecentVideo extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super RecentVideo>, Object> {
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super RecentVideo> continuation) {
        return ((GetRecentVideo) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetRecentVideo(this.this$0, continuation);
    }

    public GetRecentVideo(PlaylistRepository playlistRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        // RoomSQLiteQuery.acquire takes the query object from Room's shared pool with zero bind
        // arguments; release in the finally block returns it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecentVideo", 0);
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        // The query runs synchronously on the calling thread. The cursor is closed in finally even
        // if a column lookup or a getter throws.
        Cursor cursor = db.query(query);
        RecentVideo recentVideo;
        try {
            // Each index is resolved by column name before any row is read and is reused for every
            // getter below, so the mapping does not depend on the table's column order.
            int numberOfVideoIndex = AppUtils.getColumnIndexOrThrow(cursor, "numberOfVideo");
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
            int screenTypeIndex = AppUtils.getColumnIndexOrThrow(cursor, "screenType");
            int screenTypeNameIndex = AppUtils.getColumnIndexOrThrow(cursor, "screenTypeName");
            int playingStatusIndex = AppUtils.getColumnIndexOrThrow(cursor, "playingStatus");
            int trackCurrentPositionIndex = AppUtils.getColumnIndexOrThrow(cursor, "trackCurrentPosition");
            int currentPositionIndex = AppUtils.getColumnIndexOrThrow(cursor, "currentPosition");
            // Starts as null so that an empty result, where moveToFirst returns false, yields null
            // rather than an object.
            recentVideo = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                int numberOfVideo = cursor.getInt(numberOfVideoIndex);
                // Nullable columns are checked with isNull first, so a SQL NULL comes back as Java
                // null.
                String videoPath = cursor.isNull(videoPathIndex) ? null : cursor.getString(videoPathIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String videoArtist = cursor.isNull(videoArtistIndex) ? null : cursor.getString(videoArtistIndex);
                String videoAlbum = cursor.isNull(videoAlbumIndex) ? null : cursor.getString(videoAlbumIndex);
                // For videoDuration the isNull check keeps a NULL as a null Long instead of
                // turning it into a number.
                Long videoDuration = cursor.isNull(videoDurationIndex) ? null : Long.valueOf(cursor.getLong(videoDurationIndex));
                String videoSize = cursor.isNull(videoSizeIndex) ? null : cursor.getString(videoSizeIndex);
                // numberOfVideo, videoDateModified and the position and A-B values are read as
                // primitives with no null check.
                int videoDateModified = cursor.getInt(videoDateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Flag columns are stored as integers: any non-zero value, such as 1 or 2, becomes
                // true, and 0 becomes false.
                boolean isAbModeSelected = cursor.getInt(isAbModeSelectedIndex) != 0;
                long aBModeStartValue = cursor.getLong(aBModeStartValueIndex);
                long aBModeEndingValue = cursor.getLong(aBModeEndingValueIndex);
                boolean isHide = cursor.getInt(isHideIndex) != 0;
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                String screenType = cursor.isNull(screenTypeIndex) ? null : cursor.getString(screenTypeIndex);
                String screenTypeName = cursor.isNull(screenTypeNameIndex) ? null : cursor.getString(screenTypeNameIndex);
                // Read as a nullable Integer first, so a NULL column can stay null through the
                // Boolean conversion below.
                Integer playingStatusValue = cursor.isNull(playingStatusIndex) ? null : Integer.valueOf(cursor.getInt(playingStatusIndex));
                // playingStatus is stored as a nullable integer flag
                Boolean playingStatus = playingStatusValue == null ? null : Boolean.valueOf(playingStatusValue.intValue() != 0);
                // trackCurrentPosition stays nullable as an Integer, while currentPosition is read
                // as a plain long.
                Integer trackCurrentPosition = cursor.isNull(trackCurrentPositionIndex) ? null : Integer.valueOf(cursor.getInt(trackCurrentPositionIndex));
                long currentPosition = cursor.getLong(currentPositionIndex);
                // Arguments go in the constructor's parameter order, which matches the order of
                // the index lookups above.
                recentVideo = new RecentVideo(numberOfVideo, videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, screenType, screenTypeName, playingStatus, trackCurrentPosition, currentPosition);
            }
        } finally {
            // The cursor is closed before the query is released, and both steps run whether the
            // mapping succeeded or threw.
            cursor.close();
            query.release();
        }
        return recentVideo;
    }
}
