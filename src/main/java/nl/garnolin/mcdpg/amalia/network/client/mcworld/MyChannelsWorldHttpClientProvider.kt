/*
 * Builds a single AmaliaHttpClient when constructed: its Ktor client adds the brand header
 * interceptor to every OkHttp request, decodes JSON with the injected Json instance, and targets
 * the mcWorld base URL from the environment provider.
 */
package nl.garnolin.mcdpg.amalia.network.client.mcworld

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides [AmaliaHttpClient] instance configured to communicate with MyChannels World service endpoints.
 */
internal class MyChannelsWorldHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {

    /**
     * Created eagerly at construction, so the factory, interceptor and environment must already be
     * usable; mcWorld is read only once, here, for the lifetime of this provider.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            contentNegotiationConfiguration = {
                json(json)
            },
        ),
        baseUrl = environmentProvider.mcWorld,
        installSettings = sdkSettings,
    )
}
