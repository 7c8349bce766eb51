/*
 * Adds a basic-auth header and a fixed app-version header to every outgoing OkHttp request. The
 * credentials are read from string resources once, when the interceptor is built.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthenticationInterceptor(context: Context) : Interceptor {
    private val basicAuthHeader: String
    private val appVersion: String

    init {
        val username = context.getString(R.string.live_feed_basic_auth_username)
        val password = context.getString(R.string.live_feed_basic_auth_password)
        // Credentials.basic Base64-encodes "username:password" and adds the "Basic " prefix, and
        // the result is reused for every request.
        basicAuthHeader = Credentials.basic(username, password)
        appVersion = "android-5.32.0"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("authorization", basicAuthHeader)
            .addHeader("x-app-version", appVersion)
            .build()
        return chain.proceed(request)
    }
}
