/*
 * Builds one AmaliaHttpClient for the MyChannels world endpoint. The factory's Ktor client gets
 * the brand header interceptor on its OkHttp builder and the given Json for content negotiation,
 * and its base URL is the environment provider's mcWorld.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    myChannelsJson: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Built once, when the provider is constructed, so mcWorld is read only at that moment and
     * later environment changes do not reach this client.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            contentNegotiationConfiguration = {
                json(myChannelsJson)
            }
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings,
    )
}
