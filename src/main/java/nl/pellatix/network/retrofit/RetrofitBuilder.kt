/*
 * Same shape as the Moshi variant but carries a kotlinx Json instance; NO_URL is parsed once when
 * the companion object loads.
 */
package nl.pellatix.network.retrofit

import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

class RetrofitBuilder constructor(
    val bearerWithFallbackClient: OkHttpClient,
    val bearerOnlyTypeClient: OkHttpClient,
    val noAuthClient: OkHttpClient,
    val json: Json
) {
    companion object {
        val NO_URL = "http://no.url.set".toHttpUrl()
    }
}
