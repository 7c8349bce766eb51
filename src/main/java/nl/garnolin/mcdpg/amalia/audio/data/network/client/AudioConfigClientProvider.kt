/*
 * Builds the HTTP client for fetching audio configuration: the factory makes a Ktor client with
 * the brand-header interceptor added and JSON content negotiation using the injected Json, then
 * wraps it with the audio-config environment and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AudioConfigClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built in the property initializer, so getAudioConfig() is read only once, when the provider
     * is constructed.
     */
    public val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClientFactory.createClient(
            {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            {
                json(json)
            },
        ),
        environmentProvider.getAudioConfig(),
        sdkSettings,
    )
}
