/*
 * A single one-argument callback object serves many unrelated screens. The integer kind picks a
 * branch, and target and captured hold whatever that branch needs, cast to the type that kind
 * expects. invoke(Any?) is the entry point: kinds of the same shape hand off to a typed helper,
 * and each helper switches on kind again to choose between its own cases. Database work is
 * launched on Dispatchers.IO in a fresh CoroutineScope, while views, players and fragments are
 * changed on the calling thread. An argument or context object of the wrong type for the kind
 * throws ClassCastException, and a kind that invoke does not list does nothing.
 */
package app.playlist

import app.ui.media.deleteVideos

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import com.google.android.material.bottomsheet.BottomSheetDialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.w_2
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlaylistSelectionAdapter
import app.callbacks.DeleteFileCallback
import app.data.videos.InsertSubsTask
import app.data.videos.InsertVideosInfoList
import app.data.videos.UpdateVideoTask
import app.ui.base.BaseActivity
import callbacks.VideoOptionListener
import app.ui.media.FragmentClickListener
import app.ui.media.PlaylistNameTask
import app.ui.media.PlaylistVideosFragment
import app.ui.media.PlaylistsFragment
import app.ui.media.SearchFragment
import app.ui.media.VideoListFragment
import app.ui.media.VideosFragment
import utils.AppUtils
import app.utils.VideoSelection
import videoplayer.viewmodels.AddToPlaylistViewModel
import com.example.videoplayer.data.appDb.DownloadedSubs
import com.example.videoplayer.data.appDb.RecentVideo
import com.example.videoplayer.data.appDb.VideosInfo
import com.example.videoplayer.others.captionsOnline.SubtitleDto
import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.others.models.GenericModel
import com.example.videoplayer.others.models.OptionButtons
import com.example.videoplayer.others.models.SubtitleColorModel
import com.example.videoplayer.views.activities.FolderViewActivity
import com.example.videoplayer.views.activities.PlayerActivityVp
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Kind, target and captured are fixed at construction, so one instance always runs the same
 * branch. The arity of 1 given to Lambda matches the single parameter of invoke.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val captured: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Every branch yields Unit, so the when is the function result. Kinds 2/3, 4/7, 6/10, 8/9 and
     * 11 to 15 each share a helper, which tells them apart by kind again.
     */
    override fun invoke(p1: Any?): Unit {
        return when (kind) {
            1 -> {
                // Kind 1 copies the chosen colour model's two codes into the two IntRef holders,
                // so the caller can read them afterwards: target gets colorCode and captured gets
                // colorCodeSubs.
                val model = p1 as SubtitleColorModel
                (target as Ref.IntRef).element = model.colorCode
                (captured as Ref.IntRef).element = model.colorCodeSubs
                Unit
            }
            2 -> {
                onModelSelected(p1 as GenericModel)
                Unit
            }
            3 -> {
                onModelSelected(p1 as GenericModel)
                Unit
            }
            4 -> {
                invoke(p1 as Boolean)
                Unit
            }
            5 -> {
                // Kind 5 plays a non-null VideosInfo as it is. A null one means there is no
                // record, so the path held in captured is looked up in MediaStore instead.
                val info = p1 as VideosInfo?
                val activity = target as PlayerActivityVp
                if (info != null) {
                    activity.videoInfo = info
                    activity.type = "storage"
                    activity.typeName = ""
                    activity.setupVideo()
                    activity.preparePlayer(true)
                } else {
                    // The path is bound as a query argument rather than written into the selection
                    // string, so quotes in file names need no escaping.
                    val selectionArgs = arrayOf(captured as String)
                    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(
                        "_id", "title", "artist", "album", "_data", "duration", "_display_name",
                        "_size", "date_added"
                    )
                    // A null cursor or no matching row leaves the player untouched. Each matching
                    // row replaces videoInfo, saves it and prepares the player again, so with
                    // several rows the last one stays loaded.
                    activity.contentResolver.query(uri, projection, "_data == ?", selectionArgs, null)?.use { cursor ->
                        val idColumn = cursor.getColumnIndexOrThrow("_id")
                        val titleColumn = cursor.getColumnIndexOrThrow("title")
                        val artistColumn = cursor.getColumnIndexOrThrow("artist")
                        val albumColumn = cursor.getColumnIndexOrThrow("album")
                        val durationColumn = cursor.getColumnIndexOrThrow("duration")
                        val dataColumn = cursor.getColumnIndexOrThrow("_data")
                        val displayNameColumn = cursor.getColumnIndexOrThrow("_display_name")
                        val sizeColumn = cursor.getColumnIndexOrThrow("_size")
                        val dateAddedColumn = cursor.getColumnIndexOrThrow("date_added")
                        while (cursor.moveToNext()) {
                            val path = cursor.getString(dataColumn)
                            val id = cursor.getLong(idColumn).toString()
                            // The display name falls back to the title when null, and artist and
                            // album fall back to the literal "unknown".
                            val displayName = if (cursor.getString(displayNameColumn) != null) {
                                cursor.getString(displayNameColumn)
                            } else {
                                cursor.getString(titleColumn)
                            }
                            val artist = if (cursor.getString(artistColumn) == null) {
                                "unknown"
                            } else {
                                cursor.getString(artistColumn)
                            }
                            val album = if (cursor.getString(albumColumn) == null) {
                                "unknown"
                            } else {
                                cursor.getString(albumColumn)
                            }
                            val duration = cursor.getLong(durationColumn)
                            val size = cursor.getLong(sizeColumn).toString()
                            // date_added is read as an Int, since MediaStore stores it as seconds.
                            // Duration and size are read as Long, and size is then kept as text.
                            val dateAdded = cursor.getInt(dateAddedColumn)
                            // A file whose parent directory is "0" (the storage root) takes the root
                            // label; any other takes its parent directory's name, and parentFile!!
                            // throws for a path with no parent.
                            val folderName = if (File(cursor.getString(dataColumn)).parentFile!!.name == "0") {
                                activity.resources.getString(R.string.root)
                            } else {
                                File(cursor.getString(dataColumn)).parentFile!!.name
                            }
                            // The fields after folderName get constant values here and are not
                            // read from the cursor.
                            activity.videoInfo = VideosInfo(
                                path, id, displayName, artist, album, duration, size, dateAdded, folderName,
                                false, 0L, 0L, false, false
                            )
                            activity.type = "storage"
                            activity.typeName = ""
                            val viewModel = activity.viewModel
                            val video = activity.videoInfo!!
                            val repository = viewModel.repository
                            // The record is written on an IO thread while setup carries on at once
                            // on this thread, so the player does not wait for the write.
                            CoroutineScope(Dispatchers.IO).launch(block = UpdateVideoTask(repository, video, null) as suspend CoroutineScope.() -> Unit)
                            activity.setupVideo()
                            activity.preparePlayer(true)
                        }
                    }
                }
                Unit
            }
            6 -> {
                onSubtitleUri(p1 as String?)
                Unit
            }
            7 -> {
                invoke(p1 as Boolean)
                Unit
            }
            8 -> {
                showAddToPlaylistSheet(p1 as List<*>)
                Unit
            }
            9 -> {
                showAddToPlaylistSheet(p1 as List<*>)
                Unit
            }
            10 -> {
                onSubtitleUri(p1 as String?)
                Unit
            }
            11 -> {
                onActivityAction(p1 as Activity)
                Unit
            }
            12 -> {
                onActivityAction(p1 as Activity)
                Unit
            }
            13 -> {
                onActivityAction(p1 as Activity)
                Unit
            }
            14 -> {
                onActivityAction(p1 as Activity)
                Unit
            }
            15 -> {
                onActivityAction(p1 as Activity)
                Unit
            }
            else -> Unit
        }
    }

    /**
     * Boolean entry for kinds 4 and 7: kind 4 acts only on true, and every other kind acts only on
     * false.
     */
    fun invoke(z: Boolean) {
        when (kind) {
            4 -> if (z) {
                // Kind 4 deletes each video in the folder list except the one now playing, which
                // is only removed from the list.
                val deletedVideos = ArrayList<String>()
                val activity = target as FolderViewActivity
                val recentVideo = captured as RecentVideo?
                // A copy is walked, as the playing video is removed from the list on the way.
                ArrayList(activity.videos).forEachIndexed { index, info ->
                    if (!AppUtils.isCurrentVideo(activity, info.videoPath, recentVideo)) {
                        // Each delete gets its own DeleteFileCallback with the shared
                        // deletedVideos list, the item, its index and the activity.
                        AppUtils.deleteFile(info.videoPath, DeleteFileCallback(deletedVideos, info, index, activity, 0))
                    } else {
                        activity.videos.remove(AppUtils.toVideosInfo(recentVideo!!))
                    }
                }
                // Whatever activity.videos holds at this point is removed from the shared
                // VideoSelection.items before the screen reloads.
                VideoSelection.items.removeAll(activity.videos.toSet())
                activity.refreshVideos()
            }
            else -> if (!z) {
                // Kind 7, on false, adds the captured video to the playlist named in the
                // fragment's arguments. requireArguments and the !! throw if the fragment was
                // opened without a playlistName.
                val fragment = target as PlaylistVideosFragment
                val viewModel = fragment.viewModelLazy.value as AddToPlaylistViewModel
                val playlistName = fragment.requireArguments().getString("playlistName")!!
                val info = captured as VideosInfo
                viewModel.repository.addToPlaylist(info, playlistName)
            }
        }
    }

    /**
     * Each kind receives the current Activity. Kinds 11 to 14 are matched by number, and any other
     * kind takes the activity-result branch.
     */
    fun onActivityAction(activity: Activity) {
        when (kind) {
            11 -> {
                // Kind 11 opens the playlist named by target in searchFrameContainer. The fragment
                // is added on top rather than replacing, tagged FRAGMENT_OPENED, and put on the
                // back stack so Back closes it.
                val fragment = PlaylistVideosFragment()
                val bundle = Bundle()
                bundle.putString("playlistName", target as String)
                fragment.arguments = bundle
                // The fragment manager comes from the host of the captured PlaylistsFragment, not
                // from the activity argument. The !! throws if that fragment is detached.
                val transaction = (captured as PlaylistsFragment).activity?.supportFragmentManager!!.beginTransaction()
                transaction.add(R.id.searchFrameContainer, fragment, EnumsString.FRAGMENT_OPENED.value)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            12 -> {
                // Kind 12 closes search: it hides the keyboard, collapses the search view, and
                // then pops the back stack 250 ms later on the main thread.
                val view = target as View
                AppUtils.hideKeyboard(view)
                val fragment = captured as SearchFragment
                (fragment.binding.f as SearchView).isIconified = true
                Handler(Looper.getMainLooper()).postDelayed({ fragment.parentFragmentManager.popBackStack() }, 250L)
            }
            13 -> {
                // Kind 13 starts the player for the tapped video through the captured
                // SearchFragment. The extras mark it as opened from inside the app with the
                // "videos" type and an empty typeName.
                val intent = Intent(activity, PlayerActivityVp::class.java)
                intent.putExtra("videoObjectToPlayed", target as VideosInfo)
                intent.putExtra("type", "videos")
                intent.putExtra("intentType", "openFromApp")
                intent.putExtra("typeName", "")
                (captured as SearchFragment).startActivity(intent)
            }
            14 -> {
                // Kind 14 forwards the option to the activity, which must implement
                // VideoOptionListener or the cast throws.
                val buttons = target as OptionButtons
                (activity as VideoOptionListener).onOptionClick(buttons)
            }
            else -> if ((target as ActivityResult).resultCode == Activity.RESULT_OK) {
                // This runs only for RESULT_OK; any other result code leaves the selection and the
                // list unchanged.
                val paths = ArrayList<String>()
                val fragment = captured as VideosFragment
                // The delete, selection clear and refresh run inside the loop, only at the index
                // given by g_2.e0(videos). Paths gathered up to then are passed and then cleared.
                // An empty list runs none of it.
                // A copy is walked, as refreshVideos empties the selection at the last index.
                ArrayList(fragment.selectedVideos).forEachIndexed { index, info ->
                    val hostActivity = fragment.requireActivity()
                    // Every selected video except the one playing adds its path.
                    if (!AppUtils.isCurrentVideo(hostActivity, info.videoPath, fragment.recentVideo)) {
                        paths.add(info.videoPath)
                    }
                    val videos = fragment.selectedVideos
                    // For example, with three selected videos where the second is playing, paths
                    // holds two entries when index 2 is reached.
                    if (index == videos.lastIndex) {
                        val viewModel = fragment.viewModel
                        val repository = viewModel.repository
                        // A copy: the list is cleared below, before the task runs.
                        CoroutineScope(Dispatchers.IO).launch(block = InsertVideosInfoList(repository, ArrayList(paths), null) as suspend CoroutineScope.() -> Unit)
                        VideoSelection.items.removeAll(videos.toSet())
                        fragment.refreshVideos(activity)
                        paths.clear()
                        fragment.recentVideo = null
                    }
                }
            }
        }
    }

    /**
     * Kind 2 stores the picked model in an ObjectRef and shows its name in the captured TextView.
     * Kind 3 passes the model to the function in target and then dismisses the captured dialog, so
     * the function runs before the dialog closes.
     */
    fun onModelSelected(model: GenericModel) {
        when (kind) {
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = model
                (captured as TextView).text = model.name
            }
            else -> {
                (target as Function1<Any?, Any?>).invoke(model)
                (captured as Dialog).dismiss()
            }
        }
    }

    /**
     * Kind 6 handles the result of a subtitle download for the player, and kind 10 takes the
     * string as a new playlist name.
     */
    fun onSubtitleUri(s1: String?) {
        when (kind) {
            6 -> {
                Log.e("ndncjsnjs", "downloadedCaptionUri->$s1")
                val activity = target as PlayerActivityVp
                val downloadingText: View = activity.binding.downloadingSubsText
                // The downloading notice is hidden for both outcomes, before the null check.
                downloadingText.visibility = View.GONE
                // A null path means the download gave no file, so the user gets a toast and no
                // subtitle is set.
                if (s1 == null) {
                    val message = activity.resources.getString(R.string.somethingWentWrong)
                    AppUtils.showToast(activity, message)
                    Log.e("ndncjsnjs", "somethingWentWrong->")
                } else {
                    Log.e("ndncjsnjs", "setSubtitleUri->")
                    // The file is attached to the player, switched on and remembered as
                    // subtitleUri.
                    activity.player.setSubtitle(Uri.fromFile(File(s1)))
                    activity.setSubtitleEnabled(true)
                    activity.subtitleUri = Uri.fromFile(File(s1))
                    val movieReleaseName = (captured as SubtitleDto).movieReleaseName
                    val video = activity.videoInfo
                    // The download is recorded against the current video's path only when a video
                    // is loaded, with id 0 and the release name from the captured SubtitleDto.
                    if (video != null) {
                        val viewModel = activity.viewModel
                        val subs = DownloadedSubs(0, s1, movieReleaseName, video.videoPath)
                        val repository = viewModel.repository
                        CoroutineScope(Dispatchers.IO).launch(block = InsertSubsTask(repository, subs, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            else -> {
                // Kind 10 runs PlaylistNameTask on an IO thread with the fragment, the name and
                // the captured Activity. s1!! throws if the name is null.
                CoroutineScope(Dispatchers.IO).launch(block = PlaylistNameTask(target as PlaylistsFragment, s1!!, captured as Activity, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Kind 8 opens a bottom sheet for adding the given videos to a playlist, and kind 9 deletes
     * them.
     */
    fun showAddToPlaylistSheet(list: List<*>) {
        when (kind) {
            8 -> {
                val fragment = target as VideoListFragment
                // The videos are added to selectedVideos, not put in place of what it holds.
                fragment.selectedVideos.addAll(list as Collection<VideosInfo>)
                val sheetBinding = w_2.k(fragment.layoutInflater)
                val context = captured as Context
                val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
                // The dialog is kept on the fragment before setup and is later shown through that
                // field.
                fragment.playlistDialog = dialog
                dialog.setContentView(sheetBinding.i())
                (sheetBinding.f as TextView).text = context.resources.getString(R.string.addToPlaylist)
                (sheetBinding.e as TextView).text = "${list.size} " + context.resources.getString(R.string.videos)
                val adapter = PlaylistSelectionAdapter(fragment.playlists, null, null, fragment)
                fragment.playlistAdapter = adapter
                (sheetBinding.c as RecyclerView).adapter = adapter
                val playlistAdapter: RecyclerView.Adapter<*>? = fragment.playlistAdapter
                // notifyDataSetChanged redraws the list right after the adapter is attached.
                playlistAdapter?.notifyDataSetChanged()
                (sheetBinding.d as AppCompatImageView).setOnClickListener(FragmentClickListener(fragment, 0))
                val playlistDialog: Dialog? = fragment.playlistDialog
                playlistDialog!!.show()
            }
            else -> {
                // Kind 9 requests each file deletion with an empty callback, so no per-file result
                // is checked. The files come from the argument list, but the records removed
                // through the view model are those in captured, and selection mode then ends.
                for (info in list as List<VideosInfo>) {
                    AppUtils.deleteFile(info.videoPath) { }
                }
                val fragment = target as VideoListFragment
                fragment.viewModel.deleteVideos(captured as ArrayList<VideosInfo>)
                fragment.exitSelectionMode()
            }
        }
    }
}
