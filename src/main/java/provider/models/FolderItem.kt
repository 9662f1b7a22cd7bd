package provider.models

/** One step of the file picker's folder path list. */
data class FolderItem(@JvmField val name: String, @JvmField val path: String)
