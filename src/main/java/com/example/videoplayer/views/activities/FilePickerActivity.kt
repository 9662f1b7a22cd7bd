package com.example.videoplayer.views.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FilePickerAdapterFactory
import com.example.videoplayer.filepicker.widget.RecyclerViewFilePicker
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import filters.PickerFilter
import java.io.File
import java.util.concurrent.Executors
import provider.factories.FileListAdapter
import provider.factories.FolderListAdapter
import provider.models.FileItem
import provider.models.FolderItem

/**
 * Lists folders and subtitle files, goes into folders (and back through the path list or the
 * back key) and returns the chosen file's path as SELECTED_SUBS_FILE.
 */
class FilePickerActivity : AppCompatActivity() {

    /** The views the listeners reach. */
    class Binding(val pathRecyclerView: RecyclerView, val fileRecyclerView: RecyclerViewFilePicker)

    lateinit var binding: Binding

    /** An optional start folder, given as an intent extra under this key. */
    @JvmField
    val rootPathKey = "rootPath"

    /** The folder path list; its last entry is the folder shown. */
    @JvmField
    var navDataSource = ArrayList<FolderItem>()

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val filterConfig: Lazy<PickerFilter> = lazy { PickerFilter() }

    val fileAdapter: Lazy<Any> = lazy(FilePickerAdapterFactory(this, 0))
    private val loader: Lazy<Any> = lazy(FilePickerAdapterFactory(this, 1))
    val folderAdapter by lazy { FilePickerAdapterFactory(this, 2)() as FolderListAdapter }

    /** Scroll position and row offset of each folder left for a subfolder, by path. */
    val folderPositions: Lazy<HashMap<String, Int>> = lazy { HashMap() }
    val folderOffsets: Lazy<HashMap<String, Int>> = lazy { HashMap() }

    private val executor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_picker)
        binding = Binding(findViewById(R.id.pathRecyclerView), findViewById(R.id.fileRecyclerView))
        binding.pathRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.pathRecyclerView.adapter = folderAdapter
        binding.fileRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.fileRecyclerView.adapter = fileAdapter.value as FileListAdapter
        reload()
    }

    /** Lists the current folder off the main thread; showListing gets the result. */
    fun reload() {
        executor.execute(loader.value as Runnable)
    }

    /** Shows [files] as the current folder's listing and restores its saved scroll place. */
    fun showListing(files: List<FileItem>) {
        val adapter = fileAdapter.value as FileListAdapter
        adapter.items.clear()
        adapter.items.addAll(files)
        adapter.notifyDataSetChanged()
        folderAdapter.items.clear()
        folderAdapter.items.addAll(navDataSource)
        folderAdapter.notifyDataSetChanged()
        binding.pathRecyclerView.scrollToPosition(navDataSource.size - 1)
        val path = navDataSource.lastOrNull()?.path ?: return
        val position = folderPositions.value[path]
        if (position != null) {
            (binding.fileRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, folderOffsets.value[path] ?: 0)
        }
    }

    /** Opens a folder of the listing. */
    fun openItem(item: FileItem) {
        navDataSource.add(FolderItem(item.name, item.path))
        reload()
    }

    /** Goes back to a folder of the path list. */
    fun openItem(item: FolderItem) {
        val index = navDataSource.indexOf(item)
        if (index < 0 || index == navDataSource.size - 1) return
        while (navDataSource.size > index + 1) navDataSource.removeAt(navDataSource.size - 1)
        reload()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (navDataSource.size > 1 && File(navDataSource.last().path).parentFile != null) {
            navDataSource.removeAt(navDataSource.size - 1)
            reload()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }
}
