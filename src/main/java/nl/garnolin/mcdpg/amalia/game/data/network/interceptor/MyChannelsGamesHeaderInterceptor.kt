/*
 * OkHttp interceptor that adds authorization, device id, platform and app version headers to each
 * request before passing it on down the chain. The token and device id are read again on every
 * call, so each request carries the values current at that moment.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.interceptor

import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class MyChannelsGamesHeaderInterceptor(
    private val module: AmaliaGameDataModule,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().build()
        // add appends rather than replaces, so headers of the same names already on the request
        // are kept alongside these.
        val headers = request.headers.newBuilder()
            .add("Authorization", "Basic ${module.gameApiToken}")
            .add("device-uuid", legacyGameDeviceIdProvider.deviceId)
            .add("app-platform", "android")
            .add("x-mychannels-app-version", "6.28.0")
            .build()

        return chain.proceed(
            request = request.newBuilder()
                .url(url)
                .headers(headers)
                .build()
        )
    }
}
