/*
 * Holds three OkHttpClient instances, each chosen by its injection qualifier, and a private
 * HttpUrl constant that is parsed once when the class loads.
 */
package nl.pellatix.remote.retrofit

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class RetrofitBffBuilder(
    @OkHttpClientBearerWithBasicFallback
    val bearerWithFallbackClient: OkHttpClient,
    @OkHttpClientBearerOnly
    val bearerOnlyClient: OkHttpClient,
    @OkHttpClientNone
    val noAuthClient: OkHttpClient
) {

    companion object {
        /**
         * Turns off the lint warning about the plain http scheme in the literal below.
         */
        @Suppress("HttpUrlsUsage")
        private val NO_URL: HttpUrl = "http://no.url.set".toHttpUrl()
    }

}
