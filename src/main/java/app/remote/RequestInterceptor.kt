package app.remote

import com.example.videoplayer.others.otherClasses.ApplicationClass
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header interceptor of the subtitle service: with the app given, each request names the app in
 * its X-User-Agent header; without it, requests ask for JSON.
 */
class RequestInterceptor(private val app: ApplicationClass? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (app != null) {
            builder.header("X-User-Agent", app.applicationInfo.loadLabel(app.packageManager).toString())
        } else {
            builder.header("Accept", "application/json")
        }
        return chain.proceed(builder.build())
    }
}
