/*
 * Handles a folder screen's callbacks in one class, with kind choosing the branch in each method:
 * observed lists, activity results, the loaded native ad and selection-menu clicks. Observed video
 * lists replace the activity's allVideos and go to folderViewAdapter. Playlist lists rebuild
 * mediaItems behind a leading add-playlist entry. Menu clicks read the activity's selectedVideos,
 * and most end with clearSelection. The add-to-playlist sheet binds mediaItems, so it lists
 * playlists only after the playlist branch of onChanged has filled that list. Activity results
 * delete a pending row or insert selected paths, all through repository.dataSource.
 */
package app.listeners

import app.adapters.PlaylistSelectionAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.models.PlaylistInfo
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import helpers.AppUtils
import utils.SharedPreferencesStore
import java.io.Serializable

class FolderViewCallbacks(
    val folderActivity: FolderViewActivity,
    val kind: Int
) :
    Observer<Any?>,
    w8.i_2,
    ActivityResultCallback<Any?>,
    NativeAd.OnNativeAdLoadedListener {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 passes the list through AppUtils.applyVideoPreferences with tinyDb and
                // then replaces allVideos. Unlike kinds 1 and 2, it leaves the visibility of the
                // layouts unchanged.
                val item = value as List<VideosInfo>
                folderActivity.allVideos.clear()
                folderActivity.allVideos.addAll(AppUtils.applyVideoPreferences(folderActivity.tinyDb, item))
                folderActivity.folderViewAdapter.setVideos(folderActivity.allVideos)
            }
            1 -> {
                // Kind 1 takes the list as given and applies no preferences.
                val collection = value as List<VideosInfo>

                if (collection.isNotEmpty()) {
                    folderActivity.binding.headerLayout.setVisibility(View.VISIBLE)
                    folderActivity.binding.videosRecycler.setVisibility(View.VISIBLE)
                    folderActivity.binding.optionsLayout.setVisibility(View.VISIBLE)
                    folderActivity.binding.emptyLayout.setVisibility(View.GONE)

                    folderActivity.allVideos.clear()
                    folderActivity.allVideos.addAll(collection)
                    folderActivity.folderViewAdapter.setVideos(folderActivity.allVideos)
                } else {
                    // On an empty list allVideos is not cleared and the adapter is not updated, so
                    // the old items stay in the list behind the empty layout.
                    folderActivity.binding.videosRecycler.setVisibility(View.GONE)
                    folderActivity.binding.headerLayout.setVisibility(View.GONE)
                    folderActivity.binding.optionsLayout.setVisibility(View.GONE)
                    folderActivity.binding.emptyLayout.setVisibility(View.VISIBLE)
                }
            }
            2 -> {
                // Kind 2 always replaces allVideos with the preference-applied list, even when
                // that list is empty. Visibility is then decided from the incoming list, not from
                // the list that applyVideoPreferences returns.
                val item = value as List<VideosInfo>
                folderActivity.allVideos.clear()
                folderActivity.allVideos.addAll(AppUtils.applyVideoPreferences(folderActivity.tinyDb, item))
                folderActivity.folderViewAdapter.setVideos(folderActivity.allVideos)

                // updating visibility
                if (item.isNotEmpty()) {
                    folderActivity.binding.headerLayout.setVisibility(View.VISIBLE)
                    folderActivity.binding.videosRecycler.setVisibility(View.VISIBLE)
                    folderActivity.binding.optionsLayout.setVisibility(View.VISIBLE)
                    folderActivity.binding.emptyLayout.setVisibility(View.GONE)
                } else {
                    folderActivity.binding.headerLayout.setVisibility(View.GONE)
                    folderActivity.binding.videosRecycler.setVisibility(View.GONE)
                    folderActivity.binding.optionsLayout.setVisibility(View.GONE)
                    folderActivity.binding.emptyLayout.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                // Any other kind treats the value as playlists. mediaItems is rebuilt with a
                // placeholder entry first, built from the add-playlist strings and a null third
                // argument, so real playlists start at index 1. For example, two playlists give a
                // list of three. No adapter is notified here.
                val item = value as List<PlaylistInfo>
                folderActivity.mediaItems.clear()
                folderActivity.mediaItems.add(
                    PlaylistInfo(
                        folderActivity.resources.getString(R.string.addPlaylistText),
                        folderActivity.resources.getString(R.string.addPlaylistDescription),
                        null
                    )
                )
                folderActivity.mediaItems.addAll(item)
            }
        }
    }

    /**
     * Only stores the ad on the activity, replacing any earlier reference. Nothing is bound or
     * destroyed here.
     */
    override fun onNativeAdLoaded(p0: NativeAd) {
        folderActivity.nativeAd = p0
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Kind 5 acts only on RESULT_OK, on API 30 (R) or later, and when both pendingVideo
            // and pendingPosition are set. It then deletes pendingVideo's row. Below API 30 the
            // result is ignored, and pendingPosition only gates the call.
            5 -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (folderActivity.pendingVideo != null && folderActivity.pendingPosition != null) {
                            folderActivity.repository.dataSource.deleteVideoRow(
                                folderActivity.pendingVideo!!,
                                androidx.lifecycle.r0_2.g
                            )
                        }
                    }
                }
            }
            else -> {
                // Other kinds, on RESULT_OK, collect the paths of the selected videos that
                // AppUtils.isDuplicate does not flag against recentVideo.
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val notDuplicate = ArrayList<String>()
                    val selectedVideos = folderActivity.selectedVideos
                    for ((index, i) in selectedVideos.withIndex()) {
                        if (!AppUtils.isDuplicate(
                                folderActivity,
                                i.getVideoPath(),
                                folderActivity.recentVideo,
                            )
                        ) notDuplicate.add(i.getVideoPath())

                        // The insert and cleanup run once, at the last index, after every path has
                        // been checked. For example, three selected videos with one flagged insert
                        // two paths. With no selected videos the body never runs, so nothing is
                        // inserted, the selection stays and recentVideo is kept.
                        if (index == selectedVideos.size - 1) {
                            folderActivity.repository.dataSource.insertVideos(notDuplicate)
                            // Selected videos are also dropped from the shared playQueue, matched
                            // by element equality against a set of the selection.
                            SharedPreferencesStore.playQueue.removeAll(selectedVideos.toSet())

                            folderActivity.clearSelection()
                            notDuplicate.clear()
                            folderActivity.recentVideo = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles selection-menu clicks by item id and returns true for every id, including ids not
     * listed here.
     */
    override fun b(p1: MenuItem): Boolean {
        val itemId = p1.itemId
        val videosToPlay = folderActivity.selectedVideos
        when (itemId) {
            R.id.playBtn -> {
                // With a non-empty selection, the shared playQueue is replaced by the selection
                // before the player starts. The first selected video is passed as the Serializable
                // extra with type videosByUser. The selection is cleared either way.
                if (videosToPlay.isNotEmpty()) {
                    val cachedVideos = SharedPreferencesStore.playQueue
                    cachedVideos.clear()
                    cachedVideos.addAll(videosToPlay)

                    val intent = Intent(folderActivity, PlayerActivityVp::class.java)
                    intent.putExtra("videoObjectToPlayed", videosToPlay[0] as Serializable)
                    intent.putExtra("type", "videosByUser")
                    intent.putExtra("intentType", "openFromApp")
                    intent.putExtra("typeName", "")
                    folderActivity.startActivity(intent)
                }
                folderActivity.clearSelection()
            }

            R.id.detailsBtn -> {
                // Details are shown only when exactly one video is selected. With two or more, the
                // click just clears the selection.
                if (videosToPlay.size == 1) {
                    folderActivity.dialogHelper.showVideoDetails(folderActivity, videosToPlay[0])
                }
                folderActivity.clearSelection()
            }

            R.id.addToPlaylistBtn -> {
                // Bottom sheet for choosing a playlist
                val dialogBinding = androidx.appcompat.widget.w_2.k(folderActivity.layoutInflater)
                folderActivity.dialog = BottomSheetDialog(folderActivity, R.style.AppBottomSheetDialogTheme)
                folderActivity.dialog!!.setContentView(dialogBinding.i())

                (dialogBinding.f as TextView).setText(folderActivity.resources.getString(R.string.addToPlaylist))
                (dialogBinding.e as TextView).text = "${videosToPlay.size} ${folderActivity.resources.getString(R.string.videos)}"

                folderActivity.playlistAdapter = PlaylistSelectionAdapter(folderActivity.mediaItems, null, null, folderActivity)
                (dialogBinding.c as RecyclerView).adapter = folderActivity.playlistAdapter
                folderActivity.playlistAdapter?.notifyDataSetChanged()

                (dialogBinding.d as AppCompatImageView).setOnClickListener(FolderViewClickListener(folderActivity, 6))
                folderActivity.dialog!!.show()
            }

            R.id.deleteBtn -> {
                // Deletion goes through the data source with a DeleteVideosCallback of kind 0. The
                // selection is not cleared in this branch.
                folderActivity.repository.dataSource.deleteVideos(DeleteVideosCallback(folderActivity, 0))
            }
        }
        return true
    }

}
