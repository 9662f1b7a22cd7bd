package store

import app.remote.RemoteApi
import com.example.videoplayer.others.captionsOnline.SubtitleDto
import org.koin.java.KoinJavaComponent

/**
 * The online subtitle search: by movie hash and byte size when both are given, else by name.
 * The service is the app's RemoteApi; [source] is the caller's data source and is not read.
 */
object Preconditions {
    suspend fun findVideos(
        source: Any?,
        hash: String?,
        size: Long?,
        query: String?,
        season: Int,
        episode: Int,
        language: String
    ): List<SubtitleDto> {
        val api = KoinJavaComponent.get<RemoteApi>(RemoteApi::class.java)
        return if (hash != null && size != null) api.searchByHash(size, hash, language)
        else api.searchByName(query ?: "", language)
    }
}
