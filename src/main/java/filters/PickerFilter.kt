package filters

import java.io.File
import java.io.FileFilter

/** What the file picker lists: visible folders and subtitle files. */
class PickerFilter(private val extensions: Set<String> = setOf("srt", "ass", "ssa", "vtt", "sub", "txt")) : FileFilter {
    override fun accept(file: File): Boolean =
        !file.isHidden && (file.isDirectory || file.extension.lowercase() in extensions)
}
