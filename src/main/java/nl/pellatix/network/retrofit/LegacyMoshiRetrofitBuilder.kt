/*
 * Bundles a Moshi parser with three OkHttp clients as public properties; the companion NO_URL is a
 * single HttpUrl parsed once, when the companion object loads.
 */
package nl.pellatix.network.retrofit

import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class LegacyMoshiRetrofitBuilder constructor(
    val moshiParser: Moshi,
    val bearerWithFallbackClient: OkHttpClient,
    val bearerOnlyTypeClient: OkHttpClient,
    val noAuthClient: OkHttpClient
) {
    companion object {
        val NO_URL: HttpUrl = "http://no.url.set".toHttpUrl()
    }
}
