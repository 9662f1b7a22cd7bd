/*
 * Supplies Room with one reusable UPDATE or DELETE statement chosen by an integer code. Callers
 * acquire the shared statement, bind the ? parameters in the order they appear in the SQL, execute
 * it, and release it back to Room.
 */
package app.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaUpdateDeleteAdapter extends SharedSQLiteStatement {
    // Selects which UPDATE/DELETE statement this instance provides
    public final int queryType;

    /**
     * The code is fixed at construction, so the statement Room compiles and reuses never changes.
     */
    public MediaUpdateDeleteAdapter(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    /**
     * Without a code, the adapter defaults to 19, which deletes a VideosInfo row by videoPath.
     */
    public MediaUpdateDeleteAdapter(RoomDatabase database) {
        super(database);
        this.queryType = 19;
    }

    @Override
    public final String createQuery() {
        // Codes with no case, such as 12, 17, anything above 21 or below 0, fall to the default
        // currentPosition update.
        switch (queryType) {
            case 0:
                return "UPDATE VideosInfo SET videoTitle=? WHERE videoPath=?";
            case 1:
                return "UPDATE VideosInfo SET parentDirectory=? WHERE parentDirectory=?";
            case 2:
                // Parameters bind in the order flag, start, end, then the path that selects the
                // row.
                return "UPDATE VideosInfo SET isAbModeSelected=?, aBModeStartValue=?, aBModeEndingValue=? WHERE videoPath=?";
            case 3:
                return "DELETE FROM VideosInfo WHERE parentDirectory=?";
            case 4:
                return "UPDATE VideosInfo SET isNew=? WHERE videoPath=?";
            case 5:
                return "UPDATE VideosInfo SET isHide=? WHERE parentDirectory=?";
            case 6:
                return "DELETE FROM Playlists WHERE playlistName=? AND videoPath=?";
            case 7:
                return "DELETE FROM Playlists WHERE playlistName=?";
            case 8:
                return "DELETE FROM PlaylistTitles WHERE playlistName=?";
            case 9:
                // SQLite matches column names without regard to case, so playListName refers to
                // the playlistName column.
                return "UPDATE Playlists SET playListName = ? WHERE playListName=?";
            case 10:
                return "UPDATE PlaylistTitles SET playlistName = ? WHERE playlistName=?";
            case 11:
                return "UPDATE Playlists SET videoTitle=? WHERE videoPath=?";
            case 13:
                return "UPDATE Playlists SET isAbModeSelected=?, aBModeStartValue=?, aBModeEndingValue=? WHERE videoPath=?";
            case 14:
                return "UPDATE Playlists SET currentPosition=? WHERE videoPath=?";
            case 15:
                return "UPDATE Playlists SET isNew=? WHERE videoPath=?";
            case 16:
                return "UPDATE Playlists SET videoDuration=? WHERE videoPath=?";
            case 18:
                return "UPDATE RecentVideo SET videoDuration=? WHERE videoPath=?";
            case 19:
                return "DELETE FROM `VideosInfo` WHERE `videoPath` = ?";
            case 20:
                return "DELETE FROM VideosInfo WHERE videoPath=?";
            case 21:
                return "UPDATE VideosInfo SET videoDuration=? WHERE videoPath=?";
            // The first parameter is the new position and the second is the videoPath being
            // updated.
            default:
                return "UPDATE VideosInfo SET currentPosition=? WHERE videoPath=?";
        }
    }
}
