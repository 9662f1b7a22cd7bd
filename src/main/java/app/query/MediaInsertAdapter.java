/*
 * Maps five media entities onto SQLite INSERT statements for Room, one entity type per adapter
 * instance. The queryType given at construction picks both the SQL text in createQuery and the
 * matching branch in bind, so one instance only ever handles one table. Room's inherited insert
 * methods compile the text from createQuery and call bind once per entity before executing it. The
 * bind positions in each branch follow the column order written in the matching SQL.
 */
package app.query;

import com.example.videoplayer.data.appDb.DownloadedSubs;
import com.example.videoplayer.data.appDb.PlaylistTitles;
import com.example.videoplayer.data.appDb.Playlists;
import com.example.videoplayer.data.appDb.RecentVideo;
import com.example.videoplayer.data.appDb.VideosInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaInsertAdapter extends EntityInsertionAdapter<Object> {
    // Selects which entity table this instance inserts into
    public final int queryType;

    /**
     * Room's base class keeps the database and compiles the statement from it. Because queryType
     * is final, createQuery and bind always see the same value for the life of the adapter.
     */
    public MediaInsertAdapter(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        // Values 0 to 3 select VideosInfo, Playlists, PlaylistTitles and RecentVideo. Every other
        // int, negatives included, falls to the DownloadedSubs statement.
        switch (queryType) {
            case 0:
                // OR IGNORE makes SQLite skip a row that would break a primary-key or unique
                // constraint instead of failing, so re-inserting a known video leaves the stored
                // row untouched. There are 15 placeholders, matching bind indexes 1 to 15.
                return "INSERT OR IGNORE INTO `VideosInfo` (`videoPath`,`videoID`,`videoTitle`,`videoArtist`,`videoAlbum`,`videoDuration`,`videoSize`,`videoDateModified`,`parentDirectory`,`isAbModeSelected`,`aBModeStartValue`,`aBModeEndingValue`,`isHide`,`isNew`,`currentPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL. For an INTEGER PRIMARY KEY column,
                // that makes SQLite assign a fresh rowid, so new entities can carry id 0.
                return "INSERT OR IGNORE INTO `Playlists` (`id`,`videoPath`,`videoID`,`videoTitle`,`videoArtist`,`videoAlbum`,`videoDuration`,`videoSize`,`videoDateModified`,`parentDirectory`,`playlistName`,`isAbModeSelected`,`aBModeStartValue`,`aBModeEndingValue`,`isHide`,`isNew`,`currentPosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // The single bound value is the playlist name. If that column is a key, inserting
                // a name that already exists is silently skipped.
                return "INSERT OR IGNORE INTO `PlaylistTitles` (`playlistName`) VALUES (?)";
            case 3:
                // Unlike the other tables, a conflicting RecentVideo row is deleted and replaced,
                // so inserting again with the same key overwrites the earlier entry.
                return "INSERT OR REPLACE INTO `RecentVideo` (`numberOfVideo`,`videoPath`,`videoID`,`videoTitle`,`videoArtist`,`videoAlbum`,`videoDuration`,`videoSize`,`videoDateModified`,`parentDirectory`,`isAbModeSelected`,`aBModeStartValue`,`aBModeEndingValue`,`isHide`,`isNew`,`screenType`,`screenTypeName`,`playingStatus`,`trackCurrentPosition`,`currentPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for any queryType other than 0 to 3. Its id uses the same nullif rule as
                // Playlists.
                return "INSERT OR IGNORE INTO `DownloadedSubs` (`id`,`subsPath`,`subsName`,`videoPath`,`subsLanguage`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportStatement, Object entity) {
        // Must take the same branch as createQuery. The entity is cast to that branch's class, so
        // passing an object of another type throws ClassCastException before anything is bound.
        switch (queryType) {
            case 0:
                VideosInfo videosInfo = (VideosInfo) entity;
                // Each nullable String follows this pattern: null binds SQL NULL, and anything
                // else binds the text at the column's position.
                if (videosInfo.getVideoPath() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, videosInfo.getVideoPath());
                }
                if (videosInfo.getVideoID() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, videosInfo.getVideoID());
                }
                if (videosInfo.getVideoTitle() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, videosInfo.getVideoTitle());
                }
                if (videosInfo.getVideoArtist() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, videosInfo.getVideoArtist());
                }
                if (videosInfo.getVideoAlbum() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, videosInfo.getVideoAlbum());
                }
                // Duration is read as a nullable number. Null binds NULL, and otherwise the value
                // is unboxed and widened to a long for bindLong.
                if (videosInfo.getVideoDuration() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindLong(6, videosInfo.getVideoDuration());
                }
                if (videosInfo.getVideoSize() == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindString(7, videosInfo.getVideoSize());
                }
                supportStatement.bindLong(8, videosInfo.getVideoDateModified());
                if (videosInfo.getParentDirectory() == null) {
                    supportStatement.bindNull(9);
                } else {
                    supportStatement.bindString(9, videosInfo.getParentDirectory());
                }
                int n = 1;
                int isChecked;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. For example, a selected A-B mode binds 1 at index 10.
                if (videosInfo.isAbModeSelected()) {
                    isChecked = 1;
                } else {
                    isChecked = 0;
                }
                supportStatement.bindLong(10, isChecked);
                supportStatement.bindLong(11, videosInfo.getABModeStartValue());
                supportStatement.bindLong(12, videosInfo.getABModeEndingValue());
                if (videosInfo.isHide()) {
                    isChecked = 1;
                } else {
                    isChecked = 0;
                }
                supportStatement.bindLong(13, isChecked);
                if (videosInfo.isNew()) {
                    isChecked = n;
                } else {
                    isChecked = 0;
                }
                supportStatement.bindLong(14, isChecked);
                // Index 15 is the last placeholder of the VideosInfo statement, so every column in
                // the list is bound.
                supportStatement.bindLong(15, videosInfo.getCurrentPosition());
                return;
            case 1:
                Playlists playlists = (Playlists) entity;
                // The id goes first to match the nullif(?, 0) slot. A Playlists object with id 0
                // therefore gets a database-assigned key.
                supportStatement.bindLong(1, playlists.getId());
                if (playlists.getVideoPath() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, playlists.getVideoPath());
                }
                if (playlists.getVideoID() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, playlists.getVideoID());
                }
                if (playlists.getVideoTitle() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, playlists.getVideoTitle());
                }
                if (playlists.getVideoArtist() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, playlists.getVideoArtist());
                }
                if (playlists.getVideoAlbum() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, playlists.getVideoAlbum());
                }
                if (playlists.getVideoDuration() == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindLong(7, playlists.getVideoDuration());
                }
                if (playlists.getVideoSize() == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindString(8, playlists.getVideoSize());
                }
                supportStatement.bindLong(9, playlists.getVideoDateModified());
                if (playlists.getParentDirectory() == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, playlists.getParentDirectory());
                }
                // Here the playlist name sits at index 11, between parentDirectory and the flags.
                // This follows the Playlists column list, so the flag indexes are shifted by one
                // compared with VideosInfo.
                if (playlists.getPlaylistName() == null) {
                    supportStatement.bindNull(11);
                } else {
                    supportStatement.bindString(11, playlists.getPlaylistName());
                }
                supportStatement.bindLong(12, playlists.isAbModeSelected() ? 1 : 0);
                supportStatement.bindLong(13, playlists.getABModeStartValue());
                supportStatement.bindLong(14, playlists.getABModeEndingValue());
                supportStatement.bindLong(15, playlists.isHide() ? 1 : 0);
                supportStatement.bindLong(16, playlists.isNew() ? 1 : 0);
                supportStatement.bindLong(17, (long) playlists.getCurrentPosition());
                return;
            case 2:
                PlaylistTitles playlistTitles = (PlaylistTitles) entity;
                if (playlistTitles.getPlaylistName() == null) {
                    supportStatement.bindNull(1);
                } else {
                    supportStatement.bindString(1, playlistTitles.getPlaylistName());
                }
                return;
            case 3:
                RecentVideo recentVideo = (RecentVideo) entity;
                // numberOfVideo fills the first RecentVideo column. Under OR REPLACE, a row that
                // conflicts on a key column is overwritten rather than kept.
                supportStatement.bindLong(1, (long) recentVideo.getNumberOfVideo());
                if (recentVideo.getVideoPath() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, recentVideo.getVideoPath());
                }
                if (recentVideo.getVideoID() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, recentVideo.getVideoID());
                }
                if (recentVideo.getVideoTitle() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, recentVideo.getVideoTitle());
                }
                if (recentVideo.getVideoArtist() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, recentVideo.getVideoArtist());
                }
                if (recentVideo.getVideoAlbum() == null) {
                    supportStatement.bindNull(6);
                } else {
                    supportStatement.bindString(6, recentVideo.getVideoAlbum());
                }
                if (recentVideo.getVideoDuration() == null) {
                    supportStatement.bindNull(7);
                } else {
                    supportStatement.bindLong(7, recentVideo.getVideoDuration());
                }
                if (recentVideo.getVideoSize() == null) {
                    supportStatement.bindNull(8);
                } else {
                    supportStatement.bindString(8, recentVideo.getVideoSize());
                }
                supportStatement.bindLong(9, recentVideo.getVideoDateModified());
                if (recentVideo.getParentDirectory() == null) {
                    supportStatement.bindNull(10);
                } else {
                    supportStatement.bindString(10, recentVideo.getParentDirectory());
                }
                supportStatement.bindLong(11, recentVideo.isAbModeSelected() ? 1 : 0);
                supportStatement.bindLong(12, recentVideo.getABModeStartValue());
                supportStatement.bindLong(13, recentVideo.getABModeEndingValue());
                supportStatement.bindLong(14, recentVideo.isHide() ? 1 : 0);
                supportStatement.bindLong(15, recentVideo.isNew() ? 1 : 0);
                // The screen fields at 16 and 17 come after the shared video columns, as in the
                // RecentVideo column list.
                if (recentVideo.getScreenType() == null) {
                    supportStatement.bindNull(16);
                } else {
                    supportStatement.bindString(16, recentVideo.getScreenType());
                }
                if (recentVideo.getScreenTypeName() == null) {
                    supportStatement.bindNull(17);
                } else {
                    supportStatement.bindString(17, recentVideo.getScreenTypeName());
                }
                // playingStatus is a nullable Boolean mapped to three states. For example, true
                // binds 1, false binds 0, and null leaves status null so NULL is bound at 18.
                Integer status = null;
                if (recentVideo.getPlayingStatus() != null) {
                    status = recentVideo.getPlayingStatus() ? 1 : 0;
                }
                if (status == null) {
                    supportStatement.bindNull(18);
                } else {
                    supportStatement.bindLong(18, (long) status);
                }
                // A null track position binds NULL. Otherwise the value is widened to a long.
                if (recentVideo.getTrackCurrentPosition() == null) {
                    supportStatement.bindNull(19);
                } else {
                    supportStatement.bindLong(19, (long) recentVideo.getTrackCurrentPosition());
                }
                supportStatement.bindLong(20, (long) recentVideo.getCurrentPosition());
                return;
            default:
                DownloadedSubs downloadedSubs = (DownloadedSubs) entity;
                // As with Playlists, an id of 0 reaches nullif and is stored as NULL. For example,
                // a new subtitle record built with id 0 gets a key from SQLite.
                supportStatement.bindLong(1, (long) downloadedSubs.getId());
                if (downloadedSubs.getSubsPath() == null) {
                    supportStatement.bindNull(2);
                } else {
                    supportStatement.bindString(2, downloadedSubs.getSubsPath());
                }
                if (downloadedSubs.getSubsName() == null) {
                    supportStatement.bindNull(3);
                } else {
                    supportStatement.bindString(3, downloadedSubs.getSubsName());
                }
                if (downloadedSubs.getVideoPath() == null) {
                    supportStatement.bindNull(4);
                } else {
                    supportStatement.bindString(4, downloadedSubs.getVideoPath());
                }
                // Index 5 is the last of the five DownloadedSubs placeholders.
                if (downloadedSubs.getSubsLanguage() == null) {
                    supportStatement.bindNull(5);
                } else {
                    supportStatement.bindString(5, downloadedSubs.getSubsLanguage());
                }
        }
    }
}
