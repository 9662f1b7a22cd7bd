/*
 * A two-argument callback for PlayerActivityVp whose branch chooses the job. Branch 0 handles the
 * subtitle search choice. When both values are the canceled marker, it resumes playback. Otherwise
 * it cancels any running subtitle job, opens the subtitle list dialog, computes a 64-bit hash of
 * the video file and launches VideoLoadTask on an IO coroutine with the title, size, hash,
 * language and file. Any other branch takes a speed step and a flag: a true flag restarts the
 * position job, and false maps the step to a VLC rate and stores it.
 */
package app.listeners

import com.example.videoplayer.others.enums.EnumsString
import com.example.videoplayer.views.activities.PlayerActivityVp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel

class SubtitleSearchCallback(private val activity: PlayerActivityVp, private val branch: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (branch) {
            0 -> {
                // From PlayerActivityVp
                val selectedLanguage = p1 as String?
                val videoTitle = p2 as String?
                if (selectedLanguage == EnumsString.CANCELED.value && videoTitle == EnumsString.CANCELED.value) {
                    // Playback restarts only when both the language and the title are the canceled
                    // marker.
                    activity.startPlaybackCoroutine(false)
                } else {
                    // Nothing happens when no video info is loaded.
                    activity.videoInfo?.let { fileInfo ->
                        activity.subtitleJob?.cancel()
                        val videoFile = File(fileInfo.videoPath)
                        // If the file is missing, no dialog is shown and no search is launched.
                        if (videoFile.exists()) {
                            activity.getDialogHelper().showAvailableListSubtitleDialog(activity, videoTitle ?: fileInfo.videoTitle, PlayerDelayedAction(activity, 8))
                            // Movie hash: file size plus the little-endian 64-bit sums of the first and last 64 KiB
                            val fileSize = videoFile.length()
                            // The chunk is capped at the file size. For example, a 10,003-byte
                            // file gives a 10,003-byte chunk.
                            val HASH_CHUNK_SIZE = Math.min(fileSize, 64 * 1024L)
                            var fileChannel: FileChannel? = null
                            var stream: FileInputStream? = null
                            var movieHash: String? = null
                            try {
                                stream = FileInputStream(videoFile)
                                fileChannel = stream.channel
                                val head = fileChannel!!.map(FileChannel.MapMode.READ_ONLY, 0, HASH_CHUNK_SIZE)
                                // asLongBuffer only sees whole 8-byte values, so 10,003 bytes give
                                // 1,250 longs and the last 3 bytes are skipped. The additions
                                // overflow and wrap silently.
                                val longBuffer = head.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
                                var hashVal = 0L
                                while (longBuffer.hasRemaining()) {
                                    hashVal += longBuffer.get()
                                }

                                val tail = ByteBuffer.allocateDirect(HASH_CHUNK_SIZE.toInt())
                                // The tail starts 64 KiB before the end. For a smaller file the
                                // offset is negative and is clamped to 0, so head and tail cover
                                // the same bytes.
                                var offset = fileSize - 64 * 1024
                                if (offset < 0) {
                                    offset = 0
                                }
                                // Positional reads repeat until the buffer is full (read returns
                                // 0) or the end of file is reached (read returns -1).
                                var bytesRead = fileChannel.read(tail, offset)
                                while (bytesRead > 0) {
                                    offset += bytesRead
                                    bytesRead = fileChannel.read(tail, offset)
                                }
                                // flip sets the limit to the bytes actually read, so only those
                                // bytes are summed.
                                tail.flip()
                                val longTailBuffer = tail.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer()
                                var tailHashVal = 0L
                                while (longTailBuffer.hasRemaining()) {
                                    tailHashVal += longTailBuffer.get()
                                }
                                hashVal += tailHashVal
                                hashVal += fileSize
                                // The hash is written as 16 zero-padded lowercase hex digits, and
                                // a negative sum is shown in two's complement form.
                                movieHash = String.format("%016x", hashVal)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                // The channel is closed before the stream. Both calls are
                                // null-safe in case opening the file failed.
                                fileChannel?.close()
                                stream?.close()
                            }
                            // The job is stored in subtitleJob so a later search cancels it before
                            // starting its own.
                            activity.subtitleJob = CoroutineScope(Dispatchers.IO).launch(block = VideoLoadTask(videoTitle, activity, videoFile.length(), movieHash, selectedLanguage, videoFile))
                        }
                    }
                }
            }
            else -> {
                // Playback speed selection
                val speed = (p1 as Number).toInt()
                // A true flag only restarts the position job and leaves the rate unchanged.
                if (p2 as Boolean) {
                    activity.restartPositionJob()
                } else {
                    // Steps 2 to 9 give rates of 1.1 to 1.8, step 10 gives 2.0, and any other
                    // step, including 1, gives 1.0. For example, step 5 gives 1.4.
                    activity.player.mediaPlayer.setRate(when (speed) {
                        2 -> 1.1f
                        3 -> 1.2f
                        4 -> 1.3f
                        5 -> 1.4f
                        6 -> 1.5f
                        7 -> 1.6f
                        8 -> 1.7f
                        9 -> 1.8f
                        10 -> 2.0f
                        else -> 1f
                    })
                    // The step number is stored, not the rate, so step 5 stores 5.0 rather than
                    // 1.4.
                    activity.playbackSpeed = speed.toFloat()
                }
            }
        }
    }
}
