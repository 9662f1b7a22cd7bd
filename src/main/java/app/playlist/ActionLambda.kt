package app.playlist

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
import androidx.lifecycle.r0_2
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
import app.utils.AppUtils
import app.utils.VideoSelection
import app.viewmodels.PlaylistViewModel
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
import ed.q0_2
import ge.l_2
import ge.r_2
import ke.h0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u
import kotlin.jvm.internal.z_2
import oc.f_2
import rb.p_2
import rb.y_2
import rc.k0_2
import rc.o_2
import rc.v_2
import t7.g_2
import xc.m_2
import xc.q_2
import xc.s_2
import xc.t_2
import xd.n_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * One callback class shared by many call sites. kind picks the branch, and target and captured
 * change type per kind. A value of the wrong type for its kind fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 16 to 20 return a value. All the other kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            1 -> {
                // A single pick sets both color codes, each in its own holder.
                val model = p1 as SubtitleColorModel
                (target as u).a = model.colorCode
                (captured as u).a = model.colorCodeSubs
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
                val info = p1 as VideosInfo?
                val activity = target as PlayerActivityVp
                if (info != null) {
                    activity.videoInfo = info
                    activity.type = "storage"
                    activity.typeName = ""
                    activity.setupVideo()
                    activity.preparePlayer(true)
                } else {
                    // captured is the file path of the video to open.
                    val selectionArgs = arrayOf(captured as String)
                    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    val projection = arrayOf(
                        "_id", "title", "artist", "album", "_data", "duration", "_display_name",
                        "_size", "date_added"
                    )
                    // The lookup matches rows by exact _data path, and use closes the cursor. With
                    // no matching row nothing is loaded and the player is not prepared. Each
                    // matching row replaces videoInfo and prepares the player again.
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
                            val dateAdded = cursor.getInt(dateAddedColumn)
                            // A file whose parent directory is "0" (the storage root) takes the root
                            // label; any other takes its parent directory's name, and parentFile!!
                            // throws for a path with no parent.
                            val folderName = if (File(cursor.getString(dataColumn)).parentFile!!.name == "0") {
                                activity.resources.getString(R.string.root)
                            } else {
                                File(cursor.getString(dataColumn)).parentFile!!.name
                            }
                            activity.videoInfo = VideosInfo(
                                path, id, displayName, artist, album, duration, size, dateAdded, folderName,
                                false, 0L, 0L, false, false
                            )
                            activity.type = "storage"
                            activity.typeName = ""
                            val viewModel = activity.viewModel
                            val video = activity.videoInfo!!
                            val repository = viewModel.repository
                            // The save is handed off before setupVideo and its result is
                            // discarded, so playback does not wait for it.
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
            16 -> {
                val accessorName = p1 as jd.e_2
                val function: o_2 = captured as k0_2
                // When the name equals the one k0_2 holds in b, its own collection from g_2.m0 is
                // returned. Otherwise the results of m_2.u and m_2.v are merged by p_2.l1.
                if (function.b == accessorName) {
                    g_2.m0(function) as Collection<*>
                } else {
                    val scope = target as m_2
                    val list = m_2.u(scope, accessorName)
                    p_2.l1(m_2.v(scope, accessorName), list)
                }
            }
            17 -> {
                val name = p1 as jd.e_2
                val scope = target as m_2
                val isNestedClass = (scope.k.invoke() as Set<*>).contains(name)
                val context = captured as wc.g_2
                var result: f_2? = null
                // Names listed in scope.k resolve as nested classes. Any other name is looked up
                // as a field in scope.l. A name found in neither yields null.
                if (!isNestedClass) {
                    val field = (scope.l.invoke() as Map<*, *>)[name] as r_2?
                    if (field != null) {
                        val storage = context.c.a
                        val compute = x0.a0_2(this, 27)
                        val lazyValue = xd.i_2(storage as n_2, compute)
                        val storageManager = context.c.a
                        val owner = scope.n
                        val annotations = y_2.G1(context, field)
                        val source = (context.c.j as ag.c_2).v(field)
                        val supertype = owner.f()
                        result = v_2(storageManager, owner, supertype, name, lazyValue, annotations, source)
                    }
                } else {
                    val finder = context.c.b
                    // Throws if scope.n has no class id.
                    val classId = of.a_2.i(scope.n)!!
                    val javaClass = finder.a(classId.c(name))
                    if (javaClass != null) {
                        val descriptor = xc.h_2(context, scope.n, javaClass, null)
                        // null check on the class tracker
                        context.c.s as a9.e_2
                        result = descriptor
                    }
                }
                result
            }
            18 -> {
                val request = p1 as xc.p_2
                val scope = target as t_2
                val packageName = scope.m.e
                val name = request.a
                val classId = jd.a_2(packageName, name)
                val context = captured as wc.g_2
                var javaClass: ad.g_2? = request.b
                val kotlinClass: lc.c_2? = if (javaClass != null) {
                    val finder = context.c.c
                    val className = (javaClass as l_2).f().a.a
                    if (className != null) {
                        val found = y_2.i2(finder.a, className)
                        if (found != null) {
                            androidx.work.u.i(found)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    context.c.c.b(classId)
                }
                val kotlinClassId: jd.a_2? = if (kotlinClass != null) {
                    ge.b_2.a(kotlinClass.a)
                } else {
                    null
                }
                var result: f_2? = null
                // Resolution proceeds when no Kotlin class id was found, or when neither f() nor c
                // holds on it. Otherwise the result stays null.
                if (kotlinClassId == null || !kotlinClassId.f() && !kotlinClassId.c) {
                    var lookup: z_2 = xc.r_2.m
                    if (kotlinClass != null) {
                        if ((kotlinClass.b.b as dd.a_2) == dd.a_2.CLASS) {
                            val deserializer = scope.h.c.d
                            val classData = deserializer.c(kotlinClass)
                            val descriptor: f_2? = if (classData != null) {
                                val components = deserializer.a
                                val deserializedClassId = ge.b_2.a(kotlinClass.a)
                                components.a.a(deserializedClassId, classData)
                            } else {
                                null
                            }
                            if (descriptor != null) {
                                lookup = q_2(descriptor)
                            }
                        } else {
                            lookup = s_2.m
                        }
                    }
                    // Only q_2, s_2 and r_2 are expected here. Any other lookup value throws. s_2
                    // leaves the result null.
                    if (lookup is q_2) {
                        result = lookup.m
                    } else if (lookup !is s_2) {
                        if (lookup !is xc.r_2) {
                            throw androidx.fragment.app.v_2()
                        }
                        if (javaClass == null) {
                            javaClass = context.c.b.a(classId)
                        }
                        val javaPackageName: jd.b_2? = if (javaClass != null) {
                            (javaClass as l_2).f()
                        } else {
                            null
                        }
                        // A Java class is accepted only if it sits in this scope's package
                        // (scope.m.e) and b() is false.
                        if (javaPackageName != null && !javaPackageName.b() && javaPackageName.c() == scope.m.e) {
                            val descriptor = xc.h_2(context, scope.m, javaClass, null)
                            // null check on the class tracker
                            context.c.s as a9.e_2
                            result = descriptor
                        }
                    }
                }
                result
            }
            19 -> {
                val index = (p1 as Number).toInt()
                // A cache hit at this index is returned directly. On a miss the captured function
                // supplies the value, and nothing here stores it back.
                val cached = (target as bd.s_2).a.get(index) as bd.c_2?
                cached ?: (captured as Function1<Any?, Any?>).invoke(index) as bd.c_2?
            }
            20 -> resolveSlots((p1 as Number).toInt())
            21 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            22 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            else -> {
                val lock = target as bf.i_2
                val editor = captured as com.bumptech.glide.l_2
                // editor.e() runs while holding the captured lock.
                synchronized(lock) {
                    editor.e()
                }
                Unit
            }
        }
    }

    /**
     * Kind 0 passes the finished deferred's outcome to a future. Kind 21 removes the posted
     * runnable. The remaining kinds hand captured to target.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                // completes the future from the finished deferred
                val completer = target as s.i_2
                // A cancelled deferred cancels the future with interruption. The completer's
                // references are dropped only if that cancel succeeds.
                if (e != null && e is CancellationException) {
                    completer.d = true
                    val future: s.k_2? = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    // a failure is stored wrapped, a null result as the shared null marker
                    val value: Any = if (e != null) {
                        s.c_2(e)
                    } else {
                        (captured as ke.c0_2).b() ?: s.h_2.g
                    }
                    completer.d = true
                    val future: s.k_2? = completer.b
                    var wasSet = false
                    if (future != null) {
                        val delegate = future.b
                        // The slot is set only if it still holds null, so a future already
                        // completed or cancelled elsewhere keeps its value, and the completer
                        // keeps its references.
                        if (s.h_2.f.E(delegate, null, value)) {
                            s.h_2.b(delegate)
                            wasSet = true
                        }
                    }
                    if (wasSet) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            21 -> (target as le.d_2).b.removeCallbacks(captured as Runnable)
            else -> (target as re.d_2).e(captured)
        }
    }

    fun invoke(z: Boolean) {
        when (kind) {
            // Deletion runs only on a true answer. Kind 7 acts only on false.
            4 -> if (z) {
                val deletedVideos = ArrayList<VideosInfo>()
                val activity = target as FolderViewActivity
                val recentVideo = captured as RecentVideo?
                // A copy is walked, as the playing video is removed from the list on the way.
                ArrayList(activity.videos).forEachIndexed { index, info ->
                    if (!AppUtils.isCurrentVideo(activity, info.videoPath, recentVideo)) {
                        AppUtils.deleteFile(info.videoPath, DeleteFileCallback(deletedVideos, info, index, activity, 0))
                    } else {
                        activity.videos.remove(AppUtils.toVideosInfo(recentVideo!!))
                    }
                }
                // The selection is emptied of every video of this folder, deleted or not.
                VideoSelection.items.removeAll(p_2.w1(activity.videos) as Collection<VideosInfo>)
                activity.refreshVideos()
            }
            else -> if (!z) {
                val fragment = target as PlaylistVideosFragment
                val viewModel = fragment.viewModelLazy.value as PlaylistViewModel
                val playlistName = fragment.requireArguments().getString("playlistName")!!
                val info = captured as VideosInfo
                viewModel.repository.removeFromPlaylist(info, playlistName)
            }
        }
    }

    /**
     * Returns the descriptor for the class at this index, with one type-argument count per class
     * in its chain from the class outward.
     */
    fun resolveSlots(index: Int): f_2 {
        val owner = target as w_2
        val classId = z_2.M((owner.e as android.support.v4.media.d_2).e as gd.f_2, index)
        val argumentCounts = he.l_2.G0(he.l_2.D0(he.m_2.z0(captured as q0_2, x0.s_2(this, 22)), vd.c0_2.a))
        // counts classId and its outer classes
        var classCount = 0
        val iterator = he.m_2.z0(classId, vd.b0_2.a).iterator()
        while (iterator.hasNext()) {
            iterator.next()
            // Count becomes negative only on Int overflow, which is reported instead of being
            // wrapped.
            if (++classCount < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
        // Pads argumentCounts with zeros so there is one entry per class in the chain. For
        // example, a class with one outer class gives classCount 2, so [3] becomes [3, 0].
        while (argumentCounts.size < classCount) {
            argumentCounts.add(0)
        }
        return ((owner.e as android.support.v4.media.d_2).d as vd.j_2).m.x(classId, argumentCounts)
    }

    fun onActivityAction(activity: Activity) {
        when (kind) {
            11 -> {
                val fragment = PlaylistVideosFragment()
                val bundle = Bundle()
                bundle.putString("playlistName", target as String)
                fragment.arguments = bundle
                // The !! throws if the playlists fragment is no longer attached to an activity.
                val transaction = (captured as PlaylistsFragment).activity?.supportFragmentManager!!.beginTransaction()
                transaction.add(R.id.searchFrameContainer, fragment, EnumsString.FRAGMENT_OPENED.value)
                // Adding to the back stack lets Back return to the playlists list.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            12 -> {
                val view = target as View
                AppUtils.hideKeyboard(view)
                val fragment = captured as SearchFragment
                (fragment.binding.f as SearchView).isIconified = true
                // The follow-up runs 250 ms later on the main thread, after the keyboard is hidden
                // and the search view is collapsed.
                Handler(Looper.getMainLooper()).postDelayed(androidx.activity.b_2(fragment, 27), 250L)
            }
            13 -> {
                val intent = Intent(activity, PlayerActivityVp::class.java)
                intent.putExtra("videoObjectToPlayed", target as VideosInfo)
                intent.putExtra("type", "videos")
                intent.putExtra("intentType", "openFromApp")
                intent.putExtra("typeName", "")
                (captured as SearchFragment).startActivity(intent)
            }
            14 -> {
                val buttons = target as OptionButtons
                (activity as VideoOptionListener).onOptionClick(buttons)
            }
            else -> if ((target as ActivityResult).resultCode == Activity.RESULT_OK) {
                val paths = ArrayList<String>()
                val fragment = captured as VideosFragment
                // The delete, selection clear and refresh run inside the loop, only at the index
                // given by g_2.e0(videos). Paths gathered up to then are passed and then cleared.
                // An empty list runs none of it.
                fragment.videos.forEachIndexed { index, info ->
                    val hostActivity = fragment.requireActivity()
                    // The video currently playing is left out of the delete batch, but it is still
                    // removed from the selection.
                    if (!AppUtils.isCurrentVideo(hostActivity, info.videoPath, fragment.recentVideo)) {
                        paths.add(info.videoPath)
                    }
                    val videos = fragment.videos
                    if (index == g_2.e0(videos)) {
                        val viewModel = fragment.viewModel
                        val repository = viewModel.repository
                        // A copy: the list is cleared below, before the task runs.
                        CoroutineScope(Dispatchers.IO).launch(block = InsertVideosInfoList(repository, ArrayList(paths), null) as suspend CoroutineScope.() -> Unit)
                        VideoSelection.items.removeAll(p_2.w1(videos) as Collection<VideosInfo>)
                        fragment.refreshVideos(activity)
                        paths.clear()
                        fragment.recentVideo = null
                    }
                }
            }
        }
    }

    /**
     * Kind 2 stores the model and shows its name. Kind 3 forwards the model to the callback and
     * then closes the dialog.
     */
    fun onModelSelected(model: GenericModel) {
        when (kind) {
            2 -> {
                (target as kotlin.jvm.internal.w_2).a = model
                (captured as TextView).text = model.name
            }
            else -> {
                (target as Function1<Any?, Any?>).invoke(model)
                (captured as Dialog).dismiss()
            }
        }
    }

    fun onSubtitleUri(s1: String?) {
        when (kind) {
            6 -> {
                Log.e("ndncjsnjs", "downloadedCaptionUri->$s1")
                val activity = target as PlayerActivityVp
                val downloadingText: View = activity.binding.downloadingSubsText
                // The downloading label is hidden whether or not the download produced a path.
                downloadingText.visibility = View.GONE
                if (s1 == null) {
                    val message = activity.resources.getString(R.string.somethingWentWrong)
                    AppUtils.showToast(activity, message)
                    Log.e("ndncjsnjs", "somethingWentWrong->")
                } else {
                    Log.e("ndncjsnjs", "setSubtitleUri->")
                    activity.player.setSubtitle(Uri.fromFile(File(s1)))
                    activity.setSubtitleEnabled(true)
                    activity.subtitleUri = Uri.fromFile(File(s1))
                    val movieReleaseName = (captured as SubtitleDto).movieReleaseName
                    val video = activity.videoInfo
                    // The subtitle record is saved only when a video is loaded. It is keyed to
                    // that video's path.
                    if (video != null) {
                        val viewModel = activity.viewModel
                        val subs = DownloadedSubs(0, s1, movieReleaseName, video.videoPath)
                        val repository = viewModel.repository
                        CoroutineScope(Dispatchers.IO).launch(block = InsertSubsTask(repository, subs, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            else -> {
                // s1!! throws if no playlist name was given.
                z_2.Y(y_2.a(h0_2.b), null, 0, PlaylistNameTask(target as PlaylistsFragment, s1!!, captured as Activity, null), 3)
            }
        }
    }

    fun showAddToPlaylistSheet(list: List<*>) {
        when (kind) {
            8 -> {
                val fragment = target as VideoListFragment
                // Adds to the fragment's existing selection without clearing it first.
                fragment.selectedVideos.addAll(list as Collection<VideosInfo>)
                val sheetBinding = w_2.k(fragment.layoutInflater)
                val context = captured as Context
                val dialog = o8.g_2(context, R.style.AppBottomSheetDialogTheme)
                fragment.playlistDialog = dialog
                dialog.setContentView(sheetBinding.i())
                (sheetBinding.f as TextView).text = context.resources.getString(R.string.addToPlaylist)
                (sheetBinding.e as TextView).text = "${list.size} " + context.resources.getString(R.string.videos)
                val adapter = PlaylistSelectionAdapter(fragment.playlists, null, null, fragment)
                fragment.playlistAdapter = adapter
                (sheetBinding.c as RecyclerView).adapter = adapter
                val playlistAdapter: RecyclerView.Adapter<*>? = fragment.playlistAdapter
                playlistAdapter?.notifyDataSetChanged()
                (sheetBinding.d as AppCompatImageView).setOnClickListener(FragmentClickListener(fragment, 0))
                val playlistDialog: Dialog? = fragment.playlistDialog
                playlistDialog!!.show()
            }
            else -> {
                // Files come from list, but the view-model delete uses captured, so the two lists
                // are handled separately.
                for (info in list as List<VideosInfo>) {
                    AppUtils.deleteFile(info.videoPath, r0_2.q)
                }
                val fragment = target as VideoListFragment
                fragment.viewModel.deleteVideos(captured as ArrayList<VideosInfo>)
                fragment.reloadData()
            }
        }
    }
}
