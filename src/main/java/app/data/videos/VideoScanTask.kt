/*
 * Reads every video row from the external MediaStore and copies rows whose file still exists into
 * the table behind store.dao. With fromOther false, each existing file is inserted. With fromOther
 * true, only paths not yet stored are inserted, every existing path is gathered into keptPaths,
 * and stored rows outside that list are deleted. The cursor is closed before any pruning, and the
 * callback is posted to the main thread last.
 */
package app.data.videos

import android.content.Context
import android.database.sqlite.SQLiteException
import android.provider.MediaStore
import app.query.VideoInfoDao
import com.example.videoplayer.data.appDb.VideosInfo
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

class VideoScanTask(private val store: PlaylistRepository) {

    /**
     * keptPaths is the caller's list and is appended to, so any entries it already holds also
     * count as kept during pruning. The method returns after posting the callback, not after the
     * callback runs.
     */
    suspend operator fun invoke(
        keptPaths: ArrayList<String?>,
        callback: (Any?) -> Unit,
        fromOther: Boolean
    ) {
        val context: Context = store.application
        var videosInfo: VideosInfo
        // The projection order fixes the indices read below: 0 id, 1 title, 2 artist, 3 album, 4
        // file path, 5 duration, 6 display name, 7 size, 8 date added. Null selection and sort
        // order return all rows unsorted.
        var cursor = store.application.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION
            ), null, null, null
        )
        val dao: VideoInfoDao = store.dao
        // The finally closes the cursor even if an insert or lookup throws; a null or empty cursor
        // skips straight to pruning.
        try {
        if (cursor != null && cursor.moveToFirst()) {
            if (!fromOther) {
                do {
                    // Rows whose path no longer points at a file on disk are skipped, so stale
                    // MediaStore entries never reach the table.
                    val audioFile = File(cursor.getString(4))
                    if (audioFile.exists()) {
                        try {
                            val videoPath1 = cursor.getString(4)
                            val videoId = cursor.getString(0)
                            // Prefers the display name in column 6 and falls back to the title
                            // when it is null.
                            val titleToSet: String = if (cursor.getString(6) != null) {
                                cursor.getString(6)
                            } else {
                                cursor.getString(1)
                            }
                            // A missing artist or album is stored as "unknown" and a missing size
                            // as "0", so these fields never hold null.
                            val artist = if (cursor.getString(2) != null) {
                                cursor.getString(2)
                            } else {
                                "unknown"
                            }
                            val album = if (cursor.getString(3) != null) {
                                cursor.getString(3)
                            } else {
                                "unknown"
                            }
                            val duration = cursor.getLong(5)
                            val size = if (cursor.getString(7) != null) {
                                cursor.getString(7)
                            } else {
                                "0"
                            }
                            val dataAdded = cursor.getInt(8)
                            // The folder label is the parent directory's name, except that a
                            // folder named "0" uses the root string: for /storage/emulated/0/a.mp4
                            // the label is R.string.root rather than "0".
                            videosInfo = VideosInfo(
                                videoPath1,
                                videoId,
                                titleToSet,
                                artist,
                                album,
                                duration,
                                size,
                                dataAdded,
                                if (File(cursor.getString(4)).parentFile!!.name.toString() == "0") {
                                    context.resources.getString(R.string.root)
                                } else File(cursor.getString(4)).parentFile!!.name,
                                false, 0L, 0L, false, false
                            )
                            // This pass inserts without calling existsByVideoPath, so a path that
                            // is already stored is handled by insertVideo's own conflict rule.
                            dao.insertVideo(videosInfo)
                        } catch (e: NumberFormatException) {
                            // In a do-while, continue jumps to the moveToNext check, so only this
                            // row is dropped.
                            continue
                        }
                    }

                } while (cursor.moveToNext())
            } else {
                do {
                    try {
                        val videoFile = File(cursor.getString(4))
                        if (videoFile.exists()) {
                            val videoPath1 = cursor.getString(4)
                            // Only paths not yet in the table are inserted, so existing rows keep
                            // their stored values.
                            if (!dao.existsByVideoPath(videoPath1)) {
                                val videoId = cursor.getString(4)
                                val videoId1 = cursor.getString(0)
                                val titleToSet: String =
                                    if (cursor.getString(6) != null) {
                                        cursor.getString(6)
                                    } else {
                                        cursor.getString(1)
                                    }
                                val artist = if (cursor.getString(2) != null) {
                                    cursor.getString(2)
                                } else {
                                    "unknown"
                                }
                                val album = if (cursor.getString(3) != null) {
                                    cursor.getString(3)
                                } else {
                                    "unknown"
                                }
                                val duration = cursor.getLong(5)
                                val size = if (cursor.getString(7) != null) {
                                    cursor.getString(7)
                                } else {
                                    "0"
                                }
                                val dataAdded = cursor.getInt(8)
                                // The fields match the full pass: the path (videoId) and the
                                // MediaStore id (videoId1) fill the first two slots, with true
                                // instead of false as the last argument.
                                videosInfo = VideosInfo(
                                    videoId, videoId1, titleToSet, artist, album,
                                    duration, size, dataAdded,
                                    if (File(cursor.getString(4)).parentFile!!.name.toString() == "0") {
                                        context.resources.getString(R.string.root)
                                    } else File(cursor.getString(4)).parentFile!!.name,
                                    false, 0L, 0L, false, true
                                )
                                dao.insertVideo(videosInfo)
                            }
                        } else {
                            // continue also skips the keptPaths add below, so the stored row of a
                            // vanished file is left out of keptPaths and gets pruned.
                            continue
                        }
                    } catch (e: NumberFormatException) {
                        continue
                    }
                    try {
                        // Reached for every existing file, new or already stored, which makes
                        // keptPaths the full set of rows to keep.
                        keptPaths.add(cursor.getString(4))
                    } catch (e: java.lang.NumberFormatException) {
                    }
                } while (cursor.moveToNext())
            }
        }
        } finally {
            cursor?.close()
        }
        // Pruning runs only when fromOther is true; the full pass never deletes rows.
        if (fromOther) {
            val currentRowCount = dao.getRowCount()
            // Small tables are pruned with a single NOT IN delete; larger ones are diffed here
            if (currentRowCount < 900) {
                dao.purgeUntrackedVideos(keptPaths)
            } else {
                // Diffs stored paths against keptPaths in memory: stored [a, b, c] with kept [a,
                // c] gives missing [b].
                val vids = dao.getAllVideoPath()
                val missing = ArrayList<String?>()
                for (path in vids) {
                    if (!keptPaths.contains(path)) missing.add(path)
                }
                // No delete call is made when nothing is stale.
                if (missing.size > 0) {
                    try {
                        dao.deleteVideosByPaths(missing)
                    } catch (sqle: SQLiteException) {
                        // Batch delete failed, fall back to deleting one path at a time
                        for (single in missing) dao.purgeVideoByPath(single)
                    }
                }
            }
        }
        // The callback goes through a new Main scope tied to no caller scope, so cancelling the
        // caller does not stop it.
        CoroutineScope(Dispatchers.Main).launch {
            val deferredRes = async {
                (TrueResultSuspend(null) as suspend CoroutineScope.() -> Boolean)(this)
            }
            launch(Dispatchers.Main) {
                // callback receives TrueResultSuspend's result, cast to Boolean, on the main
                // thread.
                callback(deferredRes.await())
                deferredRes.cancel()
            }
        }
    }
}
