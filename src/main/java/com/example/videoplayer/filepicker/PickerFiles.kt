package com.example.videoplayer.filepicker

import android.content.Context
import android.os.Environment
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R
import filters.PickerFilter
import java.io.File
import provider.models.FileItem
import provider.models.FolderItem

/** The file picker's listing: its root folder, a folder's entries and the folder path list. */
object PickerFiles {

    /** The device's shared storage, where the picker starts. */
    @JvmStatic
    fun rootDir(): File = Environment.getExternalStorageDirectory()

    /** The entries of [dir] that [filter] accepts: folders first, then files, each by name. */
    @JvmStatic
    fun list(dir: File, filter: PickerFilter): ArrayList<FileItem> {
        val files = dir.listFiles(filter) ?: return ArrayList()
        return files.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .mapTo(ArrayList()) { FileItem(it.name, it.path, it.isDirectory) }
    }

    /** The path list for [path]: an empty list starts with the storage root entry. */
    @JvmStatic
    fun navList(nav: ArrayList<FolderItem>, path: String, context: Context): ArrayList<FolderItem> {
        if (nav.isEmpty()) {
            nav.add(FolderItem(context.getString(R.string.deviceStorage), path))
        }
        return nav
    }
}
