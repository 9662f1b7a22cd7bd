package app.remote

import com.example.videoplayer.others.captionsOnline.SubtitleDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The subtitle REST service, built by Retrofit (AppModuleDefinition index 0). Its search takes
 * its criteria as path segments under the base URL.
 */
interface RemoteApi {
    companion object {
        /** The settings key (SharedPrefsStore) of the service's base URL; unset, the code's URL. */
        const val BASE_URL_KEY = "subtitleServiceUrl"
    }

    /** Search by a movie name (or file name) in one caption language. */
    @GET("query-{query}/sublanguageid-{language}")
    suspend fun searchByName(@Path("query") query: String, @Path("language") language: String): List<SubtitleDto>

    /** Search by the movie hash and byte size of the video file in one caption language. */
    @GET("moviebytesize-{size}/moviehash-{hash}/sublanguageid-{language}")
    suspend fun searchByHash(
        @Path("size") size: Long,
        @Path("hash") hash: String,
        @Path("language") language: String
    ): List<SubtitleDto>
}
