/*
 * Runs one prepared Room query against the app's database and turns the returned cursor rows into
 * model objects, with the shape of the result picked by an integer kind fixed at construction. The
 * caller builds it with a DAO, a RoomSQLiteQuery and the kind, then hands it to whatever executes
 * Callables, and call() dispatches on the kind. Kinds 0 to 4 go through queryList(), which returns
 * a list of video, folder or playlist records, while kind 5 reads at most one row into a single
 * recent-video record or null. Any other kind falls back to the video-list mapping. Each branch
 * closes its cursor in a finally block, and the query object is released only when finalize()
 * runs.
 */
package app.query;

import android.database.Cursor;

import com.example.videoplayer.data.appDb.RecentVideo;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.models.FoldersInfo;
import com.example.videoplayer.others.models.PlaylistInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import util.AppUtils;

/**
 * Declared with the raw Callable type, so call() returns Object and callers must cast the result
 * to an ArrayList or to RecentVideo according to the kind they passed in.
 */
public final class QueryCallable implements Callable {
    // Selects which query and row mapping this callable runs.
    public final int kind;

    /**
     * Supplies the database through its db field, which every branch queries; this class only
     * reads that field and never modifies the DAO.
     */
    public final VideoInfoDao dao;

    /**
     * Statement with its arguments already bound by the caller; every branch runs this same
     * object, so the chosen kind must match the columns the SQL actually selects, and the
     * statement is released in finalize().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments as given, without checks; a null dao or query is not noticed here
     * and only surfaces when call() or finalize() dereferences it. The parameter order is dao,
     * query, kind, which differs from the order the fields are assigned, but nothing else runs in
     * between, so the order does not matter.
     */
    public QueryCallable(VideoInfoDao videoInfoDao, RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.dao = videoInfoDao;
        this.query = roomSqlQuery;
    }

    // Runs the query and maps every row for the kinds that return a list.
    public final ArrayList queryList() {
        // Kinds 0, 2 and 4 and the default branch map the same fifteen columns into VideosInfo and
        // differ only in which SQL the caller bound into the query; kind 1 builds FoldersInfo and
        // kind 3 builds PlaylistInfo. Kind 5 has no case here, so calling queryList() directly
        // with kind 5 would map its rows as VideosInfo; call() handles kind 5 itself before this
        // method is reached.
        switch (this.kind) {
            case 0:

                // The cursor is opened before the try, so if the query itself throws there is no
                // cursor to close and the exception propagates unchanged to the caller of call().
                Cursor cursor = this.dao.db.query(this.query);

                ArrayList list;
                try {
                    int videoPathColumnIndex;
                    int videoIDColumnIndex;
                    int videoTitleColumnIndex;
                    int videoArtistColumnIndex;
                    int videoAlbumColumnIndex;
                    int videoDurationColumnIndex;
                    int videoSizeColumnIndex;
                    int videoDateModifiedColumnIndex;
                    int parentDirectoryColumnIndex;
                    int isAbModeSelectedColumnIndex;
                    int aBModeStartValueColumnIndex;
                    int aBModeEndingValueColumnIndex;
                    int isHideColumnIndex;
                    int isNewColumnIndex;
                    int currentPositionColumnIndex;
                    // Column positions are looked up by name once, before the loop, so each row
                    // only does index-based reads; every name here must match a column name or
                    // alias the bound SQL returns, or the reads below will not pick up the
                    // intended field.
                    videoPathColumnIndex = AppUtils.getColumnIndex(cursor, "videoPath");
                    videoIDColumnIndex = AppUtils.getColumnIndex(cursor, "videoID");
                    videoTitleColumnIndex = AppUtils.getColumnIndex(cursor, "videoTitle");
                    videoArtistColumnIndex = AppUtils.getColumnIndex(cursor, "videoArtist");
                    videoAlbumColumnIndex = AppUtils.getColumnIndex(cursor, "videoAlbum");
                    videoDurationColumnIndex = AppUtils.getColumnIndex(cursor, "videoDuration");
                    videoSizeColumnIndex = AppUtils.getColumnIndex(cursor, "videoSize");
                    videoDateModifiedColumnIndex = AppUtils.getColumnIndex(cursor, "videoDateModified");
                    parentDirectoryColumnIndex = AppUtils.getColumnIndex(cursor, "parentDirectory");
                    isAbModeSelectedColumnIndex = AppUtils.getColumnIndex(cursor, "isAbModeSelected");
                    aBModeStartValueColumnIndex = AppUtils.getColumnIndex(cursor, "aBModeStartValue");
                    aBModeEndingValueColumnIndex = AppUtils.getColumnIndex(cursor, "aBModeEndingValue");
                    isHideColumnIndex = AppUtils.getColumnIndex(cursor, "isHide");
                    isNewColumnIndex = AppUtils.getColumnIndex(cursor, "isNew");
                    currentPositionColumnIndex = AppUtils.getColumnIndex(cursor, "currentPosition");
                    // Sizing the list by getCount() avoids regrowth while filling; for example, 12
                    // matching rows give a capacity of 12 and exactly 12 elements after the loop,
                    // while an empty result returns an empty list rather than null.
                    list = new ArrayList<>(cursor.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext() lands on
                    // row 0 and the loop ends after the last row; no moveToFirst() call is needed.
                    while (cursor.moveToNext()) {
                        String videoPath;
                        // Each nullable text column is tested with isNull() first, so a SQL NULL
                        // is mapped explicitly to a Java null; the same pattern repeats for every
                        // nullable field below.
                        if (cursor.isNull(videoPathColumnIndex)) {
                            videoPath = null;
                        } else {
                            videoPath = cursor.getString(videoPathColumnIndex);
                        }
                        String videoID;
                        if (cursor.isNull(videoIDColumnIndex)) {
                            videoID = null;
                        } else {
                            videoID = cursor.getString(videoIDColumnIndex);
                        }
                        String videoTitle;
                        if (cursor.isNull(videoTitleColumnIndex)) {
                            videoTitle = null;
                        } else {
                            videoTitle = cursor.getString(videoTitleColumnIndex);
                        }
                        String videoArtist;
                        if (cursor.isNull(videoArtistColumnIndex)) {
                            videoArtist = null;
                        } else {
                            videoArtist = cursor.getString(videoArtistColumnIndex);
                        }
                        String videoAlbum;
                        if (cursor.isNull(videoAlbumColumnIndex)) {
                            videoAlbum = null;
                        } else {
                            videoAlbum = cursor.getString(videoAlbumColumnIndex);
                        }
                        // Duration is boxed as Long so that a NULL duration reaches VideosInfo as
                        // null instead of being turned into 0L.
                        Long videoDuration;
                        if (cursor.isNull(videoDurationColumnIndex)) {
                            videoDuration = null;
                        } else {
                            videoDuration = cursor.getLong(videoDurationColumnIndex);
                        }
                        String videoSize;
                        if (cursor.isNull(videoSizeColumnIndex)) {
                            videoSize = null;
                        } else {
                            videoSize = cursor.getString(videoSizeColumnIndex);
                        }
                        // The modified date is read as an int with no null check, unlike the text
                        // fields around it; on Android's SQLite cursors a NULL here comes back as
                        // 0.
                        int videoDateModified = cursor.getInt(videoDateModifiedColumnIndex);
                        String parentDirectory;
                        if (cursor.isNull(parentDirectoryColumnIndex)) {
                            parentDirectory = null;
                        } else {
                            parentDirectory = cursor.getString(parentDirectoryColumnIndex);
                        }
                        boolean isAbModeSelected;
                        // Flags are stored as integers and any nonzero value counts as true, so 1
                        // and 2 both give true and only 0 gives false; a NULL flag is not checked
                        // and reads as 0, meaning false.
                        if (cursor.getInt(isAbModeSelectedColumnIndex) != 0) {
                            isAbModeSelected = true;
                        } else {
                            isAbModeSelected = false;
                        }
                        // The A-B start and end values are plain longs without null checks, so
                        // every row passes a number to VideosInfo even if the column is NULL.
                        long aBModeStartValue = cursor.getLong(aBModeStartValueColumnIndex);
                        long aBModeEndingValue = cursor.getLong(aBModeEndingValueColumnIndex);
                        boolean isHide;
                        if (cursor.getInt(isHideColumnIndex) != 0) {
                            isHide = true;
                        } else {
                            isHide = false;
                        }
                        boolean isNew;
                        if (cursor.getInt(isNewColumnIndex) != 0) {
                            isNew = true;
                        } else {
                            isNew = false;
                        }
                        // The playback position is likewise read without a null check, so it is
                        // always a primitive long.
                        long currentPosition = cursor.getLong(currentPositionColumnIndex);
                        // The arguments follow the VideosInfo constructor's parameter order;
                        // swapping two arguments of the same type, such as the A-B start and end
                        // values, would still compile but store them in the wrong fields.
                        list.add(
                                new VideosInfo(videoPath, videoID, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition));
                    }
                } finally {
                    // Closing in finally releases the cursor even if a read or the VideosInfo
                    // constructor throws mid-loop; in that case the partly filled list is dropped
                    // and the exception escapes.
                    cursor.close();
                }
                return list;
            // Folder rows need only five columns, each mapped into one FoldersInfo.
            case 1:

                Cursor cursor2 = this.dao.db.query(this.query);

                ArrayList list2;
                try {
                    int folderNameColumnIndex;
                    int isHideColumnIndex;
                    int isNewColumnIndex;
                    int folderPathColumnIndex;
                    int totalVideosColumnIndex;
                    // These names must match the columns or aliases the folder query selects,
                    // including totalVideos, which a query would typically compute as a count.
                    folderNameColumnIndex = AppUtils.getColumnIndex(cursor2, "folderName");
                    isHideColumnIndex = AppUtils.getColumnIndex(cursor2, "isHide");
                    isNewColumnIndex = AppUtils.getColumnIndex(cursor2, "isNew");
                    folderPathColumnIndex = AppUtils.getColumnIndex(cursor2, "folderPath");
                    totalVideosColumnIndex = AppUtils.getColumnIndex(cursor2, "totalVideos");
                    // As in the video branch, an empty result gives an empty list, never null.
                    list2 = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        String folderName;
                        if (cursor2.isNull(folderNameColumnIndex)) {
                            folderName = null;
                        } else {
                            folderName = cursor2.getString(folderNameColumnIndex);
                        }
                        boolean isHide;
                        // Same integer-to-boolean rule as for videos: nonzero is true, 0 or NULL
                        // is false.
                        if (cursor2.getInt(isHideColumnIndex) != 0) {
                            isHide = true;
                        } else {
                            isHide = false;
                        }
                        boolean isNew;
                        if (cursor2.getInt(isNewColumnIndex) != 0) {
                            isNew = true;
                        } else {
                            isNew = false;
                        }
                        String folderPath;
                        if (cursor2.isNull(folderPathColumnIndex)) {
                            folderPath = null;
                        } else {
                            folderPath = cursor2.getString(folderPathColumnIndex);
                        }
                        // The video count is boxed as Integer so a NULL count stays null rather
                        // than becoming 0.
                        Integer totalVideos;
                        if (cursor2.isNull(totalVideosColumnIndex)) {
                            totalVideos = null;
                        } else {
                            totalVideos = cursor2.getInt(totalVideosColumnIndex);
                        }
                        // FoldersInfo takes its arguments as name, count, hidden flag, path, new
                        // flag, which is not the order the columns were read above, so any edit
                        // must keep the positions aligned with the constructor.
                        list2.add(
                                new FoldersInfo(folderName, totalVideos, isHide, folderPath, isNew));
                    }
                } finally {
                    // Closed in finally for the same reason as in the first branch, covering both
                    // normal exit and an exception thrown while mapping.
                    cursor2.close();
                }
                return list2;
            // Kind 2 repeats the kind 0 video mapping line for line with its own cursor and index
            // variables; only the bound SQL differs.
            case 2:

                Cursor cursor3 = this.dao.db.query(this.query);

                ArrayList list3;
                try {
                    int videoPathColumnIndex2;
                    int videoIDColumnIndex2;
                    int videoTitleColumnIndex2;
                    int videoArtistColumnIndex2;
                    int videoAlbumColumnIndex2;
                    int videoDurationColumnIndex2;
                    int videoSizeColumnIndex2;
                    int videoDateModifiedColumnIndex2;
                    int parentDirectoryColumnIndex2;
                    int isAbModeSelectedColumnIndex2;
                    int aBModeStartValueColumnIndex2;
                    int aBModeEndingValueColumnIndex2;
                    int isHideColumnIndex2;
                    int isNewColumnIndex2;
                    int currentPositionColumnIndex2;
                    // The same fifteen column names as kind 0; a column added to VideosInfo has to
                    // be added here and in kinds 0, 4 and the default branch too, because each
                    // copy reads the cursor independently.
                    videoPathColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoPath");
                    videoIDColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoID");
                    videoTitleColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoTitle");
                    videoArtistColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoArtist");
                    videoAlbumColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoAlbum");
                    videoDurationColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoDuration");
                    videoSizeColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoSize");
                    videoDateModifiedColumnIndex2 = AppUtils.getColumnIndex(cursor3, "videoDateModified");
                    parentDirectoryColumnIndex2 = AppUtils.getColumnIndex(cursor3, "parentDirectory");
                    isAbModeSelectedColumnIndex2 = AppUtils.getColumnIndex(cursor3, "isAbModeSelected");
                    aBModeStartValueColumnIndex2 = AppUtils.getColumnIndex(cursor3, "aBModeStartValue");
                    aBModeEndingValueColumnIndex2 = AppUtils.getColumnIndex(cursor3, "aBModeEndingValue");
                    isHideColumnIndex2 = AppUtils.getColumnIndex(cursor3, "isHide");
                    isNewColumnIndex2 = AppUtils.getColumnIndex(cursor3, "isNew");
                    currentPositionColumnIndex2 = AppUtils.getColumnIndex(cursor3, "currentPosition");
                    // Capacity again comes from the row count, so zero rows produce an empty list
                    // that is still returned.
                    list3 = new ArrayList<>(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        String videoPath;
                        if (cursor3.isNull(videoPathColumnIndex2)) {
                            videoPath = null;
                        } else {
                            videoPath = cursor3.getString(videoPathColumnIndex2);
                        }
                        String videoID;
                        if (cursor3.isNull(videoIDColumnIndex2)) {
                            videoID = null;
                        } else {
                            videoID = cursor3.getString(videoIDColumnIndex2);
                        }
                        String videoTitle;
                        if (cursor3.isNull(videoTitleColumnIndex2)) {
                            videoTitle = null;
                        } else {
                            videoTitle = cursor3.getString(videoTitleColumnIndex2);
                        }
                        String videoArtist;
                        if (cursor3.isNull(videoArtistColumnIndex2)) {
                            videoArtist = null;
                        } else {
                            videoArtist = cursor3.getString(videoArtistColumnIndex2);
                        }
                        String videoAlbum;
                        if (cursor3.isNull(videoAlbumColumnIndex2)) {
                            videoAlbum = null;
                        } else {
                            videoAlbum = cursor3.getString(videoAlbumColumnIndex2);
                        }
                        Long videoDuration;
                        if (cursor3.isNull(videoDurationColumnIndex2)) {
                            videoDuration = null;
                        } else {
                            videoDuration = cursor3.getLong(videoDurationColumnIndex2);
                        }
                        String videoSize;
                        if (cursor3.isNull(videoSizeColumnIndex2)) {
                            videoSize = null;
                        } else {
                            videoSize = cursor3.getString(videoSizeColumnIndex2);
                        }
                        // As in kind 0, the modified date has no null check and is read as an int.
                        int videoDateModified = cursor3.getInt(videoDateModifiedColumnIndex2);
                        String parentDirectory;
                        if (cursor3.isNull(parentDirectoryColumnIndex2)) {
                            parentDirectory = null;
                        } else {
                            parentDirectory = cursor3.getString(parentDirectoryColumnIndex2);
                        }
                        boolean isAbModeSelected;
                        // Nonzero means true, so only a stored 0 or NULL gives false.
                        if (cursor3.getInt(isAbModeSelectedColumnIndex2) != 0) {
                            isAbModeSelected = true;
                        } else {
                            isAbModeSelected = false;
                        }
                        long aBModeStartValue = cursor3.getLong(aBModeStartValueColumnIndex2);
                        long aBModeEndingValue = cursor3.getLong(aBModeEndingValueColumnIndex2);
                        boolean isHide;
                        if (cursor3.getInt(isHideColumnIndex2) != 0) {
                            isHide = true;
                        } else {
                            isHide = false;
                        }
                        boolean isNew;
                        if (cursor3.getInt(isNewColumnIndex2) != 0) {
                            isNew = true;
                        } else {
                            isNew = false;
                        }
                        long currentPosition = cursor3.getLong(currentPositionColumnIndex2);
                        // Same VideosInfo argument order as in kind 0, so both branches produce
                        // records laid out identically.
                        list3.add(
                                new VideosInfo(videoPath, videoID, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition));
                    }
                } finally {
                    // Released in finally so the cursor is closed whether the loop finishes or
                    // throws.
                    cursor3.close();
                }
                return list3;
            // Playlist rows carry three text columns, each of which may be NULL, mapped into
            // PlaylistInfo.
            case 3:

                Cursor cursor4 = this.dao.db.query(this.query);

                ArrayList list4;
                try {
                    int playlistNameColumnIndex;
                    int playlistTotalVideosDescriptionColumnIndex;
                    int playlistThumbColumnIndex;
                    playlistNameColumnIndex = AppUtils.getColumnIndex(cursor4, "playlistName");
                    // The total-videos description is read as text, not as a number, so whatever
                    // string the query produces is passed through unchanged.
                    playlistTotalVideosDescriptionColumnIndex = AppUtils.getColumnIndex(cursor4, "playlistTotalVideosDescription");
                    playlistThumbColumnIndex = AppUtils.getColumnIndex(cursor4, "playlistThumb");
                    // An empty playlist result gives an empty list, not null.
                    list4 = new ArrayList<>(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        String playlistName;
                        if (cursor4.isNull(playlistNameColumnIndex)) {
                            playlistName = null;
                        } else {
                            playlistName = cursor4.getString(playlistNameColumnIndex);
                        }
                        String playlistTotalVideosDescription;
                        if (cursor4.isNull(playlistTotalVideosDescriptionColumnIndex)) {
                            playlistTotalVideosDescription = null;
                        } else {
                            playlistTotalVideosDescription = cursor4.getString(playlistTotalVideosDescriptionColumnIndex);
                        }
                        String playlistThumb;
                        if (cursor4.isNull(playlistThumbColumnIndex)) {
                            playlistThumb = null;
                        } else {
                            playlistThumb = cursor4.getString(playlistThumbColumnIndex);
                        }
                        // Any of the three PlaylistInfo fields is null when its column is NULL, so
                        // consumers of these records must allow for null names and thumbnails.
                        list4.add(new PlaylistInfo(playlistName, playlistTotalVideosDescription, playlistThumb));
                    }
                } finally {
                    // Closed in finally on every exit from this branch.
                    cursor4.close();
                }
                return list4;
            // Kind 4 is another copy of the video mapping; its results match kinds 0 and 2 except
            // for the rows the bound query selects.
            case 4:

                Cursor cursor5 = this.dao.db.query(this.query);

                ArrayList list5;
                try {
                    int videoPathColumnIndex3;
                    int videoIDColumnIndex3;
                    int videoTitleColumnIndex3;
                    int videoArtistColumnIndex3;
                    int videoAlbumColumnIndex3;
                    int videoDurationColumnIndex3;
                    int videoSizeColumnIndex3;
                    int videoDateModifiedColumnIndex3;
                    int parentDirectoryColumnIndex3;
                    int isAbModeSelectedColumnIndex3;
                    int aBModeStartValueColumnIndex3;
                    int aBModeEndingValueColumnIndex3;
                    int isHideColumnIndex3;
                    int isNewColumnIndex3;
                    int currentPositionColumnIndex3;
                    // Same names as the other video branches, resolved once before the loop.
                    videoPathColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoPath");
                    videoIDColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoID");
                    videoTitleColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoTitle");
                    videoArtistColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoArtist");
                    videoAlbumColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoAlbum");
                    videoDurationColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoDuration");
                    videoSizeColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoSize");
                    videoDateModifiedColumnIndex3 = AppUtils.getColumnIndex(cursor5, "videoDateModified");
                    parentDirectoryColumnIndex3 = AppUtils.getColumnIndex(cursor5, "parentDirectory");
                    isAbModeSelectedColumnIndex3 = AppUtils.getColumnIndex(cursor5, "isAbModeSelected");
                    aBModeStartValueColumnIndex3 = AppUtils.getColumnIndex(cursor5, "aBModeStartValue");
                    aBModeEndingValueColumnIndex3 = AppUtils.getColumnIndex(cursor5, "aBModeEndingValue");
                    isHideColumnIndex3 = AppUtils.getColumnIndex(cursor5, "isHide");
                    isNewColumnIndex3 = AppUtils.getColumnIndex(cursor5, "isNew");
                    currentPositionColumnIndex3 = AppUtils.getColumnIndex(cursor5, "currentPosition");
                    // Sized by the row count, so zero rows give an empty list.
                    list5 = new ArrayList<>(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        String videoPath;
                        if (cursor5.isNull(videoPathColumnIndex3)) {
                            videoPath = null;
                        } else {
                            videoPath = cursor5.getString(videoPathColumnIndex3);
                        }
                        String videoID;
                        if (cursor5.isNull(videoIDColumnIndex3)) {
                            videoID = null;
                        } else {
                            videoID = cursor5.getString(videoIDColumnIndex3);
                        }
                        String videoTitle;
                        if (cursor5.isNull(videoTitleColumnIndex3)) {
                            videoTitle = null;
                        } else {
                            videoTitle = cursor5.getString(videoTitleColumnIndex3);
                        }
                        String videoArtist;
                        if (cursor5.isNull(videoArtistColumnIndex3)) {
                            videoArtist = null;
                        } else {
                            videoArtist = cursor5.getString(videoArtistColumnIndex3);
                        }
                        String videoAlbum;
                        if (cursor5.isNull(videoAlbumColumnIndex3)) {
                            videoAlbum = null;
                        } else {
                            videoAlbum = cursor5.getString(videoAlbumColumnIndex3);
                        }
                        Long videoDuration;
                        if (cursor5.isNull(videoDurationColumnIndex3)) {
                            videoDuration = null;
                        } else {
                            videoDuration = cursor5.getLong(videoDurationColumnIndex3);
                        }
                        String videoSize;
                        if (cursor5.isNull(videoSizeColumnIndex3)) {
                            videoSize = null;
                        } else {
                            videoSize = cursor5.getString(videoSizeColumnIndex3);
                        }
                        // Read as an int without a null check, as in the other video branches.
                        int videoDateModified = cursor5.getInt(videoDateModifiedColumnIndex3);
                        String parentDirectory;
                        if (cursor5.isNull(parentDirectoryColumnIndex3)) {
                            parentDirectory = null;
                        } else {
                            parentDirectory = cursor5.getString(parentDirectoryColumnIndex3);
                        }
                        boolean isAbModeSelected;
                        if (cursor5.getInt(isAbModeSelectedColumnIndex3) != 0) {
                            isAbModeSelected = true;
                        } else {
                            isAbModeSelected = false;
                        }
                        long aBModeStartValue = cursor5.getLong(aBModeStartValueColumnIndex3);
                        long aBModeEndingValue = cursor5.getLong(aBModeEndingValueColumnIndex3);
                        boolean isHide;
                        if (cursor5.getInt(isHideColumnIndex3) != 0) {
                            isHide = true;
                        } else {
                            isHide = false;
                        }
                        boolean isNew;
                        if (cursor5.getInt(isNewColumnIndex3) != 0) {
                            isNew = true;
                        } else {
                            isNew = false;
                        }
                        long currentPosition = cursor5.getLong(currentPositionColumnIndex3);
                        // Built with the same argument order as the other VideosInfo branches.
                        list5.add(
                                new VideosInfo(videoPath, videoID, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition));
                    }
                } finally {
                    // Closed in finally so an exception while mapping still releases the cursor.
                    cursor5.close();
                }
                return list5;
            // Every kind outside 0 to 4 lands here, including 5, negative values and numbers above
            // 5, and gets the same fifteen-column video mapping.
            default:
                // Opened outside the try, as in the other branches, so a failing query leaves
                // nothing to close.
                Cursor cursor7 = this.dao.db.query(this.query);

                ArrayList list6;
                try {
                    int videoPathColumnIndex5;
                    int videoIDColumnIndex5;
                    int videoTitleColumnIndex5;
                    int videoArtistColumnIndex5;
                    int videoAlbumColumnIndex5;
                    int videoDurationColumnIndex5;
                    int videoSizeColumnIndex5;
                    int videoDateModifiedColumnIndex5;
                    int parentDirectoryColumnIndex5;
                    int isAbModeSelectedColumnIndex5;
                    int aBModeStartValueColumnIndex5;
                    int aBModeEndingValueColumnIndex5;
                    int isHideColumnIndex5;
                    int isNewColumnIndex5;
                    int currentPositionColumnIndex5;
                    videoPathColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoPath");
                    videoIDColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoID");
                    videoTitleColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoTitle");
                    videoArtistColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoArtist");
                    videoAlbumColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoAlbum");
                    videoDurationColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoDuration");
                    videoSizeColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoSize");
                    videoDateModifiedColumnIndex5 = AppUtils.getColumnIndex(cursor7, "videoDateModified");
                    parentDirectoryColumnIndex5 = AppUtils.getColumnIndex(cursor7, "parentDirectory");
                    isAbModeSelectedColumnIndex5 = AppUtils.getColumnIndex(cursor7, "isAbModeSelected");
                    aBModeStartValueColumnIndex5 = AppUtils.getColumnIndex(cursor7, "aBModeStartValue");
                    aBModeEndingValueColumnIndex5 = AppUtils.getColumnIndex(cursor7, "aBModeEndingValue");
                    isHideColumnIndex5 = AppUtils.getColumnIndex(cursor7, "isHide");
                    isNewColumnIndex5 = AppUtils.getColumnIndex(cursor7, "isNew");
                    currentPositionColumnIndex5 = AppUtils.getColumnIndex(cursor7, "currentPosition");
                    // Zero rows give an empty list, returned as is.
                    list6 = new ArrayList<>(cursor7.getCount());
                    while (cursor7.moveToNext()) {
                        String videoPath;
                        if (cursor7.isNull(videoPathColumnIndex5)) {
                            videoPath = null;
                        } else {
                            videoPath = cursor7.getString(videoPathColumnIndex5);
                        }
                        String videoID;
                        if (cursor7.isNull(videoIDColumnIndex5)) {
                            videoID = null;
                        } else {
                            videoID = cursor7.getString(videoIDColumnIndex5);
                        }
                        String videoTitle;
                        if (cursor7.isNull(videoTitleColumnIndex5)) {
                            videoTitle = null;
                        } else {
                            videoTitle = cursor7.getString(videoTitleColumnIndex5);
                        }
                        String videoArtist;
                        if (cursor7.isNull(videoArtistColumnIndex5)) {
                            videoArtist = null;
                        } else {
                            videoArtist = cursor7.getString(videoArtistColumnIndex5);
                        }
                        String videoAlbum;
                        if (cursor7.isNull(videoAlbumColumnIndex5)) {
                            videoAlbum = null;
                        } else {
                            videoAlbum = cursor7.getString(videoAlbumColumnIndex5);
                        }
                        Long videoDuration;
                        if (cursor7.isNull(videoDurationColumnIndex5)) {
                            videoDuration = null;
                        } else {
                            videoDuration = cursor7.getLong(videoDurationColumnIndex5);
                        }
                        String videoSize;
                        if (cursor7.isNull(videoSizeColumnIndex5)) {
                            videoSize = null;
                        } else {
                            videoSize = cursor7.getString(videoSizeColumnIndex5);
                        }
                        // Modified date read as a plain int, as in the other video mappings.
                        int videoDateModified = cursor7.getInt(videoDateModifiedColumnIndex5);
                        String parentDirectory;
                        if (cursor7.isNull(parentDirectoryColumnIndex5)) {
                            parentDirectory = null;
                        } else {
                            parentDirectory = cursor7.getString(parentDirectoryColumnIndex5);
                        }
                        boolean isAbModeSelected;
                        if (cursor7.getInt(isAbModeSelectedColumnIndex5) != 0) {
                            isAbModeSelected = true;
                        } else {
                            isAbModeSelected = false;
                        }
                        long aBModeStartValue = cursor7.getLong(aBModeStartValueColumnIndex5);
                        long aBModeEndingValue = cursor7.getLong(aBModeEndingValueColumnIndex5);
                        boolean isHide;
                        if (cursor7.getInt(isHideColumnIndex5) != 0) {
                            isHide = true;
                        } else {
                            isHide = false;
                        }
                        boolean isNew;
                        if (cursor7.getInt(isNewColumnIndex5) != 0) {
                            isNew = true;
                        } else {
                            isNew = false;
                        }
                        long currentPosition = cursor7.getLong(currentPositionColumnIndex5);
                        // Same VideosInfo argument order as every other video branch.
                        list6.add(
                                new VideosInfo(videoPath, videoID, videoTitle, videoArtist, videoAlbum, videoDuration, videoSize, videoDateModified, parentDirectory, isAbModeSelected, aBModeStartValue, aBModeEndingValue, isHide, isNew, currentPosition));
                    }
                } finally {
                    // Closed in finally so the cursor is released whether the loop ends normally
                    // or throws.
                    cursor7.close();
                }
                return list6;
        }
    }

    /**
     * Kinds 0 to 4 delegate to queryList() and so return an ArrayList; kind 5 is handled inline
     * and returns a single RecentVideo or null; any other value also goes to queryList(), whose
     * default branch maps video rows. The query is not released here, so the same callable can run
     * it again until finalize() runs.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            case 2:
                return queryList();
            case 3:
                return queryList();
            case 4:
                return queryList();
            case 5:

                // The cursor is opened outside the try, so a failing query propagates without any
                // cursor to close.
                Cursor cursor6 = this.dao.db.query(this.query);

                Object obj;
                try {
                    int numberOfVideoColumnIndex;
                    int videoPathColumnIndex4;
                    int videoIDColumnIndex4;
                    int videoTitleColumnIndex4;
                    int videoArtistColumnIndex4;
                    int videoAlbumColumnIndex4;
                    int videoDurationColumnIndex4;
                    int videoSizeColumnIndex4;
                    int videoDateModifiedColumnIndex4;
                    int parentDirectoryColumnIndex4;
                    int isAbModeSelectedColumnIndex4;
                    int aBModeStartValueColumnIndex4;
                    int aBModeEndingValueColumnIndex4;
                    int isHideColumnIndex4;
                    int isNewColumnIndex4;
                    int screenTypeColumnIndex;
                    int screenTypeNameColumnIndex;
                    int playingStatusColumnIndex;
                    int trackCurrentPositionColumnIndex;
                    int currentPositionColumnIndex4;
                    // Twenty columns: the fifteen video fields plus a count, two screen-type
                    // strings, a playing status and a track position, all of which the SQL for
                    // this kind has to return.
                    numberOfVideoColumnIndex = AppUtils.getColumnIndex(cursor6, "numberOfVideo");
                    videoPathColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoPath");
                    videoIDColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoID");
                    videoTitleColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoTitle");
                    videoArtistColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoArtist");
                    videoAlbumColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoAlbum");
                    videoDurationColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoDuration");
                    videoSizeColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoSize");
                    videoDateModifiedColumnIndex4 = AppUtils.getColumnIndex(cursor6, "videoDateModified");
                    parentDirectoryColumnIndex4 = AppUtils.getColumnIndex(cursor6, "parentDirectory");
                    isAbModeSelectedColumnIndex4 = AppUtils.getColumnIndex(cursor6, "isAbModeSelected");
                    aBModeStartValueColumnIndex4 = AppUtils.getColumnIndex(cursor6, "aBModeStartValue");
                    aBModeEndingValueColumnIndex4 = AppUtils.getColumnIndex(cursor6, "aBModeEndingValue");
                    isHideColumnIndex4 = AppUtils.getColumnIndex(cursor6, "isHide");
                    isNewColumnIndex4 = AppUtils.getColumnIndex(cursor6, "isNew");
                    screenTypeColumnIndex = AppUtils.getColumnIndex(cursor6, "screenType");
                    screenTypeNameColumnIndex = AppUtils.getColumnIndex(cursor6, "screenTypeName");
                    playingStatusColumnIndex = AppUtils.getColumnIndex(cursor6, "playingStatus");
                    trackCurrentPositionColumnIndex = AppUtils.getColumnIndex(cursor6, "trackCurrentPosition");
                    currentPositionColumnIndex4 = AppUtils.getColumnIndex(cursor6, "currentPosition");
                    // Only the first row is read: moveToFirst() returns false on an empty result,
                    // which yields null, and rows after the first are ignored, so a query matching
                    // three rows yields a record built from the first of them.
                    if (cursor6.moveToFirst()) {
                        int numberOfVideo;
                        String videoPath2;
                        String videoID2;
                        String videoTitle2;
                        String videoArtist2;
                        String videoAlbum2;
                        Long videoDuration2;
                        String videoSize2;
                        int videoDateModified2;
                        String parentDirectory2;
                        boolean isAbModeSelected2;
                        long aBModeStartValue2;
                        long aBModeEndingValue2;
                        boolean isHide2;
                        boolean isNew2;
                        String screenType;
                        String screenTypeName;
                        Integer playingStatus;
                        Boolean playing;
                        Integer trackCurrentPosition;
                        long currentPosition2;
                        // The count is read as a primitive int with no null check, so it always
                        // has a number.
                        numberOfVideo = cursor6.getInt(numberOfVideoColumnIndex);
                        if (cursor6.isNull(videoPathColumnIndex4)) {
                            videoPath2 = null;
                        } else {
                            videoPath2 = cursor6.getString(videoPathColumnIndex4);
                        }
                        if (cursor6.isNull(videoIDColumnIndex4)) {
                            videoID2 = null;
                        } else {
                            videoID2 = cursor6.getString(videoIDColumnIndex4);
                        }
                        if (cursor6.isNull(videoTitleColumnIndex4)) {
                            videoTitle2 = null;
                        } else {
                            videoTitle2 = cursor6.getString(videoTitleColumnIndex4);
                        }
                        if (cursor6.isNull(videoArtistColumnIndex4)) {
                            videoArtist2 = null;
                        } else {
                            videoArtist2 = cursor6.getString(videoArtistColumnIndex4);
                        }
                        if (cursor6.isNull(videoAlbumColumnIndex4)) {
                            videoAlbum2 = null;
                        } else {
                            videoAlbum2 = cursor6.getString(videoAlbumColumnIndex4);
                        }
                        if (cursor6.isNull(videoDurationColumnIndex4)) {
                            videoDuration2 = null;
                        } else {
                            videoDuration2 = cursor6.getLong(videoDurationColumnIndex4);
                        }
                        if (cursor6.isNull(videoSizeColumnIndex4)) {
                            videoSize2 = null;
                        } else {
                            videoSize2 = cursor6.getString(videoSizeColumnIndex4);
                        }
                        // Like the list branches, the modified date is not null-checked.
                        videoDateModified2 = cursor6.getInt(videoDateModifiedColumnIndex4);
                        if (cursor6.isNull(parentDirectoryColumnIndex4)) {
                            parentDirectory2 = null;
                        } else {
                            parentDirectory2 = cursor6.getString(parentDirectoryColumnIndex4);
                        }
                        // Flag rule as before: nonzero is true, 0 or NULL is false.
                        if (cursor6.getInt(isAbModeSelectedColumnIndex4) != 0) {
                            isAbModeSelected2 = true;
                        } else {
                            isAbModeSelected2 = false;
                        }
                        aBModeStartValue2 = cursor6.getLong(aBModeStartValueColumnIndex4);
                        aBModeEndingValue2 = cursor6.getLong(aBModeEndingValueColumnIndex4);
                        if (cursor6.getInt(isHideColumnIndex4) != 0) {
                            isHide2 = true;
                        } else {
                            isHide2 = false;
                        }
                        if (cursor6.getInt(isNewColumnIndex4) != 0) {
                            isNew2 = true;
                        } else {
                            isNew2 = false;
                        }
                        // Both screen-type fields are nullable text and stay null when their
                        // column is NULL.
                        if (cursor6.isNull(screenTypeColumnIndex)) {
                            screenType = null;
                        } else {
                            screenType = cursor6.getString(screenTypeColumnIndex);
                        }
                        if (cursor6.isNull(screenTypeNameColumnIndex)) {
                            screenTypeName = null;
                        } else {
                            screenTypeName = cursor6.getString(screenTypeNameColumnIndex);
                        }
                        // The status is first read into a boxed Integer so that NULL can be kept
                        // apart from 0.
                        if (cursor6.isNull(playingStatusColumnIndex)) {
                            playingStatus = null;
                        } else {
                            playingStatus = cursor6.getInt(playingStatusColumnIndex);
                        }
                        // The status becomes a three-state Boolean: NULL gives null, 0 gives
                        // FALSE, and any nonzero value, such as 1 or 3, gives TRUE. This differs
                        // from the flag columns above, where NULL is not checked and reads as
                        // false.
                        if (playingStatus == null) {
                            playing = null;
                        } else {
                            int intValue;
                            intValue = playingStatus.intValue();
                            boolean isPlaying;
                            if (intValue != 0) {
                                isPlaying = true;
                            } else {
                                isPlaying = false;
                            }
                            // Boolean.valueOf returns the shared TRUE or FALSE instance rather
                            // than allocating a new object.
                            Boolean valueOf = Boolean.valueOf(isPlaying);
                            playing = valueOf;
                        }
                        // The track position is kept as a nullable Integer, while currentPosition
                        // below is a non-null long; they are separate columns with different
                        // types.
                        if (cursor6.isNull(trackCurrentPositionColumnIndex)) {
                            trackCurrentPosition = null;
                        } else {
                            trackCurrentPosition = cursor6.getInt(trackCurrentPositionColumnIndex);
                        }
                        currentPosition2 = cursor6.getLong(currentPositionColumnIndex4);
                        // RecentVideo takes twenty arguments in this order, with the count first
                        // and the converted Boolean in place of the raw status integer.
                        obj = new RecentVideo(numberOfVideo, videoPath2, videoID2, videoTitle2, videoArtist2, videoAlbum2, videoDuration2, videoSize2, videoDateModified2, parentDirectory2, isAbModeSelected2, aBModeStartValue2, aBModeEndingValue2, isHide2, isNew2, screenType, screenTypeName, playing, trackCurrentPosition, currentPosition2);
                    } else {
                        // An empty result gives null, so callers using kind 5 must handle a null
                        // return instead of an empty list.
                        obj = null;
                    }
                } finally {
                    // Closed in finally so the cursor is released whether this branch returns a
                    // record, returns null, or throws.
                    cursor6.close();
                }
                return obj;
            // Values other than 0 to 5 reach queryList()'s default branch and come back as a list
            // of video records.
            default:
                return queryList();
        }

    }

    /**
     * Releases the bound query whenever finalize runs, normally when the garbage collector
     * reclaims this callable; every kind does the same release, so the result does not depend on
     * the kind. Because release waits for finalization, when it happens cannot be predicted, and
     * it happens once per object however many times call() ran.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                // After release() Room may reuse the query object for another statement, so
                // nothing in this class should touch this.query afterwards.
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            case 2:
                this.query.release();
                break;
            case 3:
                this.query.release();
                break;
            case 4:
                this.query.release();
                break;
            case 5:
                this.query.release();
                break;
            // Kinds outside 0 to 5 release the query the same way.
            default:
                this.query.release();
                break;
        }

    }
}
