/*
 * Like RetrofitBffBuilder, but it also carries a Moshi parser. Its NO_URL constant is public, so
 * other code can use this fixed HttpUrl.
 */
package nl.pellatix.remote.retrofit

import com.squareup.moshi.Moshi

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class RetrofitBuilder(
    val moshiParser: Moshi,
    @OkHttpClientBearerWithBasicFallback
    val bearerWithFallbackClient: OkHttpClient,
    @OkHttpClientBearerOnly
    val bearerOnlyClient: OkHttpClient,
    @OkHttpClientNone
    val noAuthClient: OkHttpClient
) {

    companion object {
        @Suppress("HttpUrlsUsage")
        val NO_URL: HttpUrl = "http://no.url.set".toHttpUrl()
    }

}
