/*
 * Builds the AmaliaHttpClient used for favourites calls by wrapping a Ktor client made by
 * AmaliaKtorClientFactory. Requests pass through the brand-header interceptor added to the OkHttp
 * builder. Content negotiation serializes with the supplied myChannelsJson. The base URL is the
 * environment's mcWorld value, and the SDK settings are handed on as installSettings.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network.client

import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class FavouritesClient(
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    myChannelsJson: Json,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * Built once when the class is constructed, so every caller of this instance shares one client
     * and its configuration.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            contentNegotiationConfiguration = {
                json(myChannelsJson)
            }
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings
    )
}
