/*
 * Coroutine body that looks up the VideosInfo row whose videoPath equals the captured path and
 * maps it into a VideosInfo, or completes with null when no row matches. The path is bound as the
 * query's single argument and the fifteen columns are resolved by name. Only the first row of the
 * result is read. The cursor and the pooled query are freed in a finally block.
 */
package app.data.videos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.query.VideoInfoDao;
import util.AppUtils;
import com.example.videoplayer.data.appDb.VideosInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetVideoByPath extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super VideosInfo>, Object> {
    /**
     * The path to match exactly; it may be null.
     */
    public final String $path;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super VideosInfo> continuation) {
        return ((GetVideoByPath) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new GetVideoByPath(this.this$0, this.$path, continuation);
    }

    public GetVideoByPath(PlaylistRepository playlistRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$path = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VideoInfoDao videoInfoDao = this.this$0.dao;
        // One bind slot, for the videoPath placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo WHERE videoPath=?", 1);
        String path = this.$path;
        if (path == null) {
            // A null path binds SQL NULL. In SQL, videoPath=NULL is never true, so that lookup
            // returns no rows and the result is null.
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        RoomDatabase db = videoInfoDao.db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query);
        VideosInfo videosInfo;
        try {
            // Positions are resolved by name once and then used by every getter below.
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
            // Default result for the case where nothing matches.
            videosInfo = null;
            // If several rows share the path, only the first one returned is mapped; with no ORDER
            // BY, SQLite decides which row that is.
            if (cursor.moveToFirst()) {
                String videoPath = cursor.isNull(videoPathIndex) ? null : cursor.getString(videoPathIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String videoTitle = cursor.isNull(videoTitleIndex) ? null : cursor.getString(videoTitleIndex);
                String videoArtist = cursor.isNull(videoArtistIndex) ? null : cursor.getString(videoArtistIndex);
                String videoAlbum = cursor.isNull(videoAlbumIndex) ? null : cursor.getString(videoAlbumIndex);
                // Nullable Long: a NULL duration stays null rather than becoming a number.
                Long videoDuration = cursor.isNull(videoDurationIndex) ? null : Long.valueOf(cursor.getLong(videoDurationIndex));
                String videoSize = cursor.isNull(videoSizeIndex) ? null : cursor.getString(videoSizeIndex);
                int videoDateModified = cursor.getInt(videoDateModifiedIndex);
                String parentDirectory = cursor.isNull(parentDirectoryIndex) ? null : cursor.getString(parentDirectoryIndex);
                // Integer flags map to booleans with != 0, so 1 gives true and 0 gives false.
                boolean isAbModeSelected = cursor.getInt(isAbModeSelectedIndex) != 0;
                long aBModeStartValue = cursor.getLong(aBModeStartValueIndex);
                long aBModeEndingValue = cursor.getLong(aBModeEndingValueIndex);
                boolean isHide = cursor.getInt(isHideIndex) != 0;
                boolean isNew = cursor.getInt(isNewIndex) != 0;
                long currentPosition = cursor.getLong(currentPositionIndex);
                // Fifteen values in constructor order. Unlike RecentVideo, there is no
                // numberOfVideo, screen, playing-status or track field.
                videosInfo = new VideosInfo(videoPath, videoId, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition);
            }
        } finally {
            // The cursor and the query are freed here even if mapping throws.
            cursor.close();
            query.release();
        }
        return videosInfo;
    }
}
