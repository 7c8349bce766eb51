/*
 * An OkHttp interceptor that copies each request, adds the brand header from the environment
 * provider and passes the copy down the chain.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider

import okhttp3.Interceptor
import okhttp3.Response

internal class GamesDestinationBffBrandHeaderInterceptor(
    private val environmentProvider: BffEnvironmentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().build()
        // Headers.Builder.add appends rather than replaces, so a request that already has this
        // header is sent with both values. The brand is read again on every request.
        val headers = request.headers.newBuilder()
            .add("X-AmaliaBff-Brand", environmentProvider.brand)
            .build()
        val requestWithHeaders = request.newBuilder().url(url).headers(headers).build()
        return chain.proceed(requestWithHeaders)
    }
}
