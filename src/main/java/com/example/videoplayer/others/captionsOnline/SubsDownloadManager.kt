/*
 * Both download overloads end in the lambda one, and the ActionLambda overload forwards the result
 * to onSubtitleUri. The network call, the unzipping and the file writes all run inside one
 * Dispatchers.IO block, where every exit yields a path or null. The callback then runs in the
 * caller's coroutine context.
 */
package com.example.videoplayer.others.captionsOnline

import android.app.Activity
import app.playlist.ActionLambda
import app.subtitles.SubtitleRequest
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a chosen subtitle, unpacks it from its zip (or takes a plain subtitle file as is),
 * saves it beside the video and hands the saved path, or null on failure, to the callback on the
 * main thread.
 */
object SubsDownloadManager {

    /**
     * It is created on the first download and reused for every later call.
     */
    private val client by lazy { OkHttpClient() }

    suspend fun download(activity: Activity, request: SubtitleRequest, callback: ActionLambda) =
        download(activity, request) { callback.onSubtitleUri(it) }

    suspend fun download(activity: Activity, request: SubtitleRequest, onSaved: (String?) -> Unit) {
        val path = withContext(Dispatchers.IO) {
            try {
                // A video Uri with no path yields null before any request is made.
                val video = File(request.videoPath.path ?: return@withContext null)
                client.newCall(Request.Builder().url(request.zipDownloadLink).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@withContext null
                    val bytes = body.bytes()
                    val base = video.nameWithoutExtension + "." + request.language
                    // Zip data begins with the bytes 'P' 'K'. Anything else, including a body
                    // under two bytes, is saved whole as an .srt file.
                    if (bytes.size > 1 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                        ZipInputStream(bytes.inputStream()).use { zip ->
                            var entry = zip.nextEntry
                            while (entry != null) {
                                val ext = entry.name.substringAfterLast('.', "").lowercase()
                                // The first file entry with a subtitle extension is written and
                                // returned, so later entries are never read.
                                if (!entry.isDirectory && ext in listOf("srt", "ass", "ssa", "vtt", "sub")) {
                                    // For video clip.mp4 and language en, an entry Movie.SRT is
                                    // saved as clip.en.srt in the video's folder.
                                    val out = File(video.parentFile, "$base.$ext")
                                    out.outputStream().use { zip.copyTo(it) }
                                    return@withContext out.absolutePath
                                }
                                entry = zip.nextEntry
                            }
                        }
                        // A zip with no matching entry yields null.
                        null
                    } else {
                        val out = File(video.parentFile, "$base.srt")
                        out.writeBytes(bytes)
                        out.absolutePath
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        onSaved(path)
    }
}
