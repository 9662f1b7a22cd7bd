/*
 * Builds one of four dependencies for a Koin scope, with definitionIndex choosing which: a
 * Retrofit client for RemoteApi, the Room AppDb, a SharedPrefsStore, or a PlaylistRepository. Each
 * object is built on the application instance passed in. The repository branch pulls VideoInfoDao,
 * RemoteApi and SharedPrefsStore from the same scope, so those definitions must be registered
 * before the repository is requested.
 */
package app.ui

import android.util.Log
import androidx.room.Room
import app.data.videos.PlaylistRepository
import app.query.VideoInfoDao
import app.remote.RemoteApi
import app.remote.RequestInterceptor
import com.example.videoplayer.data.appDb.AppDb
import com.example.videoplayer.others.otherClasses.ApplicationClass
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Acts as a two-argument Koin definition function; index 0 gives RemoteApi, 1 the database, 2
 * preferences, and any other value the repository.
 */
class AppModuleDefinition(
    val app: ApplicationClass,
    val definitionIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (definitionIndex) {
            0 -> {
                p1 as Scope
                p2 as ParametersHolder

                Log.d("TAG", "getModules: ")

                // The base URL comes from saved preferences under RemoteApi.BASE_URL_KEY and falls
                // back to the fixed search URL when nothing is stored. Retrofit rejects a base URL
                // that does not end in a slash. Reads time out after 10 seconds and connects after
                // 5. The two interceptors run in the order they are added.
                return Retrofit.Builder()
                    .baseUrl(SharedPrefsStore(app).prefs.getString(RemoteApi.BASE_URL_KEY, null) ?: "https://rest.opensubtitles.org/search/")
                    .client(
                        OkHttpClient.Builder()
                            .addInterceptor(RequestInterceptor())
                            .addInterceptor(RequestInterceptor(app))
                            .readTimeout(10, TimeUnit.SECONDS)
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .build()
                    )
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()
                    .create(RemoteApi::class.java)
            }
            1 -> {
                p1 as Scope
                p2 as ParametersHolder

                // On a schema version change with no migration, Room drops and recreates the
                // tables, so stored rows are lost.
                return Room.databaseBuilder(app, AppDb::class.java, "VideoPlayerDB")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            2 -> {
                p1 as Scope
                p2 as ParametersHolder

                return SharedPrefsStore(app)
            }
            else -> {
                // Reached for every index other than 0, 1 and 2, negative ones included.
                val component = p1 as Scope
                p2 as ParametersHolder

                // Koin throws if no VideoInfoDao definition is reachable from this scope.
                val dao = component.get<VideoInfoDao>(
                    VideoInfoDao::class,
                    null,
                    null
                ) as VideoInfoDao

                val remoteApi = component.get<RemoteApi>(
                    RemoteApi::class,
                    null,
                    null
                ) as RemoteApi

                return PlaylistRepository(dao, app, component.get<SharedPrefsStore>())
            }
        }
    }
}
