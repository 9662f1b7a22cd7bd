package app.data.videos

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.room.RoomSQLiteQuery
import app.query.QueryCallable
import app.query.VideoInfoDao
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.otherClasses.AppOpenManager
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.example.videoplayer.others.otherClasses.RemoteConfigValues
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.PreferencesStore

class PlaylistRepository(val dao: VideoInfoDao , val application: ApplicationClass, val settings : PreferencesStore) {

     val statusLiveData = MutableLiveData<Any>()

     var appOpenManager: AppOpenManager? = null
     var interstitialAd: InterstitialAd? = null
     var lastAdTime: Long? = null
     var selectedFolder : String = ""
     var remoteConfig = RemoteConfigValues()

     fun addVideoToPlaylist(
          videoPath: String,
          playlistName: String,
          callback: Callback
     ) {
          // The scope is created per call and not kept, so this returns at once and the work
          // cannot be cancelled from here.
          CoroutineScope(Dispatchers.IO).launch {
               PairQueryCoroutine(this@PlaylistRepository, videoPath, playlistName, callback)
          }
     }

     fun playlistExists(playListName: String): Boolean {
          // EXISTS yields one row holding 0 or 1; the single placeholder takes the playlist name.
          val statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Playlists WHERE playlistName = ?)", 1)
          statement.bindString(1, playListName)
          // This query blocks the caller, and Room rejects it inside a suspending transaction.
          dao.db.assertNotSuspendingTransaction()
          val cursor: Cursor = dao.db.query(statement)
          try {
               // An empty cursor is treated as "not found".
               return cursor.moveToFirst() && cursor.getInt(0) != 0
          } finally {
               // The cursor is closed and the statement released even when reading throws.
               cursor.close()
               statement.release()
          }
     }



     fun deleteVideo(currentPosition: Long, fromPlaylist: Boolean, videoPath: String) {
          // Outside a playlist both writes run on the caller's thread, and each stores the same
          // currentPosition.
          if (!fromPlaylist) {
               dao.updateCurrentPosition(currentPosition,videoPath)
               dao.updateAbEndValue(currentPosition, videoPath)
          } else {
               CoroutineScope(Dispatchers.IO).launch {
                    UpdateVideoDateModified(this@PlaylistRepository, videoPath, currentPosition)
               }
          }
     }



     fun updateVideo(
          videosInfo: VideosInfo,
          onUpdateVideoViewObserverAny: Observer<Any>
     ) {
          CoroutineScope(Dispatchers.IO).launch {
               SaveVideoCoroutine(this@PlaylistRepository, videosInfo, onUpdateVideoViewObserverAny)
          }
     }



     fun getPlaylists(): LiveData<Any> {
          // LEFT JOIN keeps titles that have no videos, and COUNT(name) counts only matched rows.
          // A title with 2 videos gives 2, an empty one gives 0. thumbs is not aggregated, so
          // SQLite takes it from one row of the group.
          val sql = "SELECT playlistName, COUNT(name) as playlistTotalVideosDescription,thumbs as playlistThumb  FROM (SELECT PlaylistTitles.playlistName,  Playlists.playlistName as name,Playlists.videoPath as thumbs FROM PlaylistTitles left join Playlists on PlaylistTitles.playlistName = Playlists.playlistName) GROUP BY playlistName"
          val statement = RoomSQLiteQuery.acquire(sql, 0)

          // The LiveData re-runs the query whenever either table changes.
          return dao.db.invalidationTracker.createLiveData(
               arrayOf("PlaylistTitles", "Playlists"),
               false,
               QueryCallable(dao, statement, 3)
          )

     }

     fun getFolders(): LiveData<Any> {
          // This gives one row per parentDirectory. The non-aggregated columns come from a single
          // row of that group.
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
          // A null videosInfo does nothing.
          videosInfo?.let {
               CoroutineScope(Dispatchers.IO).launch {
                    InsertRecentVideoTask(
                         this@PlaylistRepository, it, true,
                         type, typeName, 0
                    )
               }
          }
     }

     fun fetchRemoteConfig(callback: Callback) {
          CoroutineScope(Dispatchers.IO).launch {
               LoadAllCoroutine(this@PlaylistRepository, callback)
          }
     }


     fun renamePlaylist(oldPlaylistName: String, newPlaylistName: String) {
          CoroutineScope(Dispatchers.IO).launch {
               UpdateVideoPairIgnoringConflict(this@PlaylistRepository,oldPlaylistName, newPlaylistName)
          }
     }

     fun moveVideoToPlaylist(videoPath: String, playlistName: String) {
          CoroutineScope(Dispatchers.IO).launch {
               DeleteByKeyPair(this@PlaylistRepository,playlistName, videoPath)
          }
     }

     fun removeVideoFromPlaylist(videosInfo: VideosInfo, playListName: String) {
          CoroutineScope(Dispatchers.IO).launch {
               CreatePlaylistTask(this@PlaylistRepository,playListName, videosInfo)
          }
     }
}
