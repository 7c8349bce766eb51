package nl.garnolin.mcdpg.game.data.network.interceptor

import nl.garnolin.mcdpg.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.game.data.util.GameDeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the game API token, the device id and the platform to each request of the games client
 * (GameHttpClientProvider).
 */
class MyChannelsGamesHeaderInterceptor(
    private val amaliaGameDataModule: AmaliaGameDataModule,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            request.newBuilder()
                .addHeader("Authorization", "Basic ${amaliaGameDataModule.gameApiToken}")
                .addHeader("device-uuid", gameDeviceIdProvider.deviceId)
                .addHeader("app-platform", "android")
                .build()
        )
    }
}
