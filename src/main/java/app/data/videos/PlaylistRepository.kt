/*
 * Gives screens one entry point to the video library's Room database and to a few shared values.
 * Reads that screens observe are built as LiveData from Room's invalidation tracker, so each raw
 * SQL query runs again whenever one of its listed tables changes. Writes and callback reads each
 * start a fresh coroutine on Dispatchers.IO. That coroutine hands the repository to a separate
 * task or helper function, which does the database work and reports through the Callback where one
 * is given. Because every such call gets its own scope, two calls made one after another are not
 * ordered against each other.
 */
package app.data.videos

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomSQLiteQuery
import app.query.QueryCallable
import app.query.VideoInfoDao
import app.ui.SharedPrefsStore
import callbacks.Callback
import com.example.videoplayer.data.appDb.Playlists
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.FoldersInfo
import com.example.videoplayer.others.otherClasses.AppOpenManager
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.others.otherClasses.RemoteConfigValues
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistRepository(@JvmField val dao: VideoInfoDao , val application: ApplicationClass, val settings : SharedPrefsStore) {

     val statusLiveData = MutableLiveData<Any>()

     /**
      * This and interstitialAd are only stored here; no method of this class reads or sets them.
      */
     var appOpenManager: AppOpenManager? = null
     var interstitialAd: InterstitialAd? = null
     // The native ad the splash preloads for the language screen; null while none has arrived.
     val nativeAd = MutableLiveData<NativeAd?>()
     /**
      * Where the background player stopped (the service writes it as lastAdTime when it ends); the
      * player seeks to it once when it takes its video back. Null starts at 0.
      */
     @JvmField var resumePosition: Long? = null
     /**
      * Alias of resumePosition with no storage of its own: reading or writing either name reads or
      * writes the same field.
      */
     var lastAdTime: Long?
          get() = resumePosition
          set(value) { resumePosition = value }
     var selectedFolder : String = ""
     var remoteConfig = RemoteConfigValues()

     /**
      * Hands the path, playlist name and callback to pairQueryCoroutine on an IO thread and
      * returns at once; any result arrives only through the callback.
      */
     fun addVideoToPlaylist(
          videoPath: String,
          playlistName: String,
          callback: Callback
     ) {
          // The scope is created per call and kept nowhere, so this coroutine can't be cancelled
          // from the repository.
          CoroutineScope(Dispatchers.IO).launch {
               pairQueryCoroutine(this@PlaylistRepository, videoPath, playlistName, callback)
          }
     }

     /**
      * Blocking check run on the caller's thread. SELECT EXISTS always yields one row holding 0 or
      * 1, so a name with at least one row gives 1 and true, and an unknown name gives 0 and false.
      */
     fun playlistExists(playListName: String): Boolean {
          val statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Playlists WHERE playlistName = ?)", 1)
          statement.bindString(1, playListName)
          // Room throws here if the thread is inside a suspending transaction, where this blocking
          // query must not run.
          dao.db.assertNotSuspendingTransaction()
          val cursor: Cursor = dao.db.query(statement)
          try {
               return cursor.moveToFirst() && cursor.getInt(0) != 0
          } finally {
               // The cursor is closed and the pooled statement is returned even when reading the
               // row throws, so neither is left open.
               cursor.close()
               statement.release()
          }
     }



     /**
      * Outside a playlist, both position columns for the path are written synchronously on the
      * caller's thread. From a playlist, the work moves to UpdateVideoDateModified on an IO
      * coroutine and this returns at once.
      */
     fun savePlaybackPosition(currentPosition: Long, fromPlaylist: Boolean, videoPath: String) {
          if (!fromPlaylist) {
               dao.updateCurrentPosition(currentPosition,videoPath)
               dao.updatePlaylistPosition(currentPosition, videoPath)
          } else {
               CoroutineScope(Dispatchers.IO).launch {
                   (UpdateVideoDateModified(this@PlaylistRepository, videoPath, currentPosition, null) as suspend CoroutineScope.() -> Unit)(this)
               }
          }
     }



     fun deleteVideoRow(
          videosInfo: VideosInfo,
          onUpdateVideoViewObserverAny: Callback
     ) {
          // Deletion and the callback both happen in deleteVideoCoroutine; this only starts it.
          CoroutineScope(Dispatchers.IO).launch {
               deleteVideoCoroutine(this@PlaylistRepository, videosInfo, onUpdateVideoViewObserverAny)
          }
     }



     fun getPlaylists(): LiveData<Any> {
          // The left join keeps titles with no videos, and COUNT(name) skips their null name. A
          // title with two rows in Playlists counts 2, and an empty title counts 0 with a null
          // playlistThumb. For other titles the thumb is the videoPath of one row from the group.
          val sql = "SELECT playlistName, COUNT(name) as playlistTotalVideosDescription,thumbs as playlistThumb  FROM (SELECT PlaylistTitles.playlistName,  Playlists.playlistName as name,Playlists.videoPath as thumbs FROM PlaylistTitles left join Playlists on PlaylistTitles.playlistName = Playlists.playlistName) GROUP BY playlistName"
          val statement = RoomSQLiteQuery.acquire(sql, 0)

          // The statement is acquired once and run again by the returned LiveData each time
          // PlaylistTitles or Playlists changes while it is observed.
          return dao.db.invalidationTracker.createLiveData(
               arrayOf("PlaylistTitles", "Playlists"),
               false,
               QueryCallable(dao, statement, 3)
          )

     }

     fun getFolders(): LiveData<Any> {
          // One row per parentDirectory, so three videos in the same directory give one folder
          // with totalVideos 3. isHide, isNew and folderPath come from a single row of that group,
          // not from all of them.
          val sql = "SELECT DISTINCT parentDirectory as folderName, isHide as isHide,isNew as isNew, videoPath as folderPath,COUNT( parentDirectory) as totalVideos FROM VideosInfo GROUP BY parentDirectory"
          val statement = RoomSQLiteQuery.acquire(sql, 0)

          return dao.db.invalidationTracker.createLiveData(
               arrayOf("VideosInfo"),
               false,
               QueryCallable(dao, statement, 1)
          )
     }


     fun setVideoType(
          videosInfo: VideosInfo?,
          type: String,
          typeName: String
     ) {
          // A null video does nothing and starts no coroutine.
          videosInfo?.let {
               CoroutineScope(Dispatchers.IO).launch {
                    (InsertRecentVideoTask(
                         this@PlaylistRepository, it, true,
                         type, typeName, 0, null
                    ) as suspend CoroutineScope.() -> Unit)(this)
               }
          }
     }

     fun fetchRemoteConfig(callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               loadAllCoroutine(this@PlaylistRepository, callback)
          }
     }


     // Renames the playlist in PlaylistTitles and Playlists (new name bound first); a taken name is ignored.
     fun renamePlaylist(oldPlaylistName: String, newPlaylistName: String) {
          CoroutineScope(Dispatchers.IO).launch {
              // Only a constraint violation is swallowed; any other exception thrown by the rename
              // is not caught here.
              try {
                  (DeleteByKeyPairFromBothTables(this@PlaylistRepository, newPlaylistName, oldPlaylistName, null) as suspend CoroutineScope.() -> Unit)(this)
              } catch (ignored: SQLiteConstraintException) {
              }
          }
     }

     // Removes the video from the playlist.
     fun removeFromPlaylist(videoPath: String, playlistName: String) {
          // The playlist name is passed before the path to DeleteByKeyPair.
          CoroutineScope(Dispatchers.IO).launch {
              (DeleteByKeyPair(this@PlaylistRepository,playlistName, videoPath, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     // Adds the video to the playlist, creating its title when it is new.
     fun addToPlaylist(videosInfo: VideosInfo, playListName: String) {
          CoroutineScope(Dispatchers.IO).launch {
              (CreatePlaylistTask(this@PlaylistRepository,playListName, videosInfo, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     fun addVideosToPlaylist(playlistVideos: ArrayList<Playlists>) {
          CoroutineScope(Dispatchers.IO).launch {
              (InsertAllTask(this@PlaylistRepository, playlistVideos, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     // Deletes the playlist's rows and its title.
     fun deletePlaylist(playlistName: String) {
          CoroutineScope(Dispatchers.IO).launch {
              (DeleteAllForPathTask(this@PlaylistRepository, playlistName, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     fun getAllVideos(callback: Callback) {
          // collectFolders runs the load and starts DeferredPathNotifier with the callback on the
          // main dispatcher.
          CoroutineScope(Dispatchers.IO).launch {
               collectFolders(this@PlaylistRepository, callback)
          }
     }

     fun getVideosFromFolder(folderName: String, callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               // fetchByNameCoroutine receives the folder name and owns the callback from here.
               fetchByNameCoroutine(this@PlaylistRepository, folderName, callback)
          }
     }

     // Videos added since date (seconds, as MediaStore's DATE_ADDED), newest scan first.
     fun getRecentlyAddedVideos(date: Long, callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               // DelayedScanLauncher is built per call and then invoked with this scope, the date
               // and the callback.
               DelayedScanLauncher(this@PlaylistRepository)(this, date, callback)
          }
     }

     // Videos of the playlist, by title.
     fun getVideosByPlaylistName(playlistName: String, callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               fetchByIdCoroutine(this@PlaylistRepository, playlistName, callback)
          }
     }

     // The library row of the path, or null, delivered on the main thread.
     fun removePath(videoPath: String, callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               PathRemovalLauncher(this@PlaylistRepository)(this, videoPath, callback)
          }
     }

     // Stores the player's length as the video's duration in VideosInfo, Playlists and RecentVideo.
     fun updateDuration(videoPath: String, duration: Long) {
          CoroutineScope(Dispatchers.IO).launch {
              (UpdatePositionTask(this@PlaylistRepository, videoPath, duration, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     fun getRecentVideos(): LiveData<Any> {
          // Selects the whole RecentVideo table and runs again whenever that table changes.
          val statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentVideo", 0)
          return dao.db.invalidationTracker.createLiveData(arrayOf("RecentVideo"), false, QueryCallable(dao, statement, 5))
     }

     // Sets the hidden flag of one folder; hiding keeps it out of the library's folders.
     fun hideFolder(folder: FoldersInfo, isHidden: Boolean) {
          CoroutineScope(Dispatchers.IO).launch {
              (SetFolderFlagTask(this@PlaylistRepository, folder, isHidden, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     fun renameVideo(videoPath: String, newTitle: String) {
          CoroutineScope(Dispatchers.IO).launch {
              (UpdateVideoPairIgnoringConflict(this@PlaylistRepository, videoPath, newTitle, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     /** The scan-list screen's rows: every folder with its hidden flag. */
     fun getScanList(): LiveData<Any> = getFolders()

     fun renameFolder(oldFolderName: String, newFolderName: String) {
          // The old name goes first, then the new name, to InsertIgnoringConflict.
          CoroutineScope(Dispatchers.IO).launch {
              (InsertIgnoringConflict(this@PlaylistRepository, oldFolderName, newFolderName, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }

     // Deletes the VideosInfo rows of the given paths.
     fun deleteVideosInfoList(videoPaths: ArrayList<String>) {
          CoroutineScope(Dispatchers.IO).launch {
              (InsertVideosInfoList(this@PlaylistRepository, videoPaths, null) as suspend CoroutineScope.() -> Unit)(this)
          }
     }
}
