package provider.models

/** One row of the file picker's listing: a folder or a subtitle file. */
data class FileItem(val name: String, val path: String, val isFolder: Boolean)
