/*
 * Builds a single AmaliaHttpClient for game requests. The factory's Ktor client gets the brand and
 * games header interceptors, and the injected Json is registered as its JSON converter. That
 * client is then paired with the mcGames environment and the settings from the SDK registry.
 */
package nl.garnolin.mcdpg.game.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.game.data.network.interceptor.MyChannelsGamesHeaderInterceptor

internal class GameHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsGamesHeaderInterceptor: MyChannelsGamesHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
) {

    /**
     * Created eagerly when the provider is constructed, and the same instance is returned on every
     * read.
     */
    public val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClientFactory.createClient(
            {
                // The brand interceptor is added before the games interceptor, so it comes first
                // in the chain.
                addInterceptor(myChannelsBrandHeaderInterceptor)
                addInterceptor(myChannelsGamesHeaderInterceptor)
            },
            {
                json(myChannelsJson)
            },
        ),
        environmentProvider.mcGames,
        nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry.instance.settings
    )
}
