/*
 * Builds the HTTP client used for game requests. It asks the Ktor client factory for a client that
 * has the brand and games header interceptors and uses the given Json for content negotiation. It
 * then wraps that client, together with the games environment and the SDK settings, in an
 * AmaliaHttpClient.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class GameHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsGamesHeaderInterceptor: MyChannelsGamesHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * Initialized once when the provider is constructed, so every reader of httpClient shares this
     * single client.
     */
    val httpClient = AmaliaHttpClient(
        ktorClientFactory.createClient(
            {
                addInterceptor(myChannelsBrandHeaderInterceptor)
                addInterceptor(myChannelsGamesHeaderInterceptor)
            },
            {
                json(myChannelsJson)
            }
        ),
        environmentProvider.mcGames,
        sdkSettings
    )
}
