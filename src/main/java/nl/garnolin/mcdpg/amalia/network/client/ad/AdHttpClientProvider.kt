package nl.garnolin.mcdpg.amalia.network.client.ad

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides [AmaliaHttpClient] instance configured to communicate with MyChannels ad service endpoints.
 */
internal class AdHttpClientProvider(
    apiKeyInterceptor: TargetApiKeyInterceptor,
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
    json: Json,
) {

    /**
     * Built once, when the provider is constructed. The advertising environment is read at that
     * moment, and every caller shares this single client instance.
     */
    val httpClient: AmaliaHttpClient =
        environmentProvider.advertising.let { environment ->
            val ktorHttpClient = ktorClientFactory.createClient(
                okHttpClientBuilderConfiguration = {
                    addInterceptor(apiKeyInterceptor)
                },
                contentNegotiationConfiguration = {
                    json(json)
                },
            )
            // The API key interceptor goes in through the OkHttp builder hook, and JSON handling
            // uses the injected Json instance.
            AmaliaHttpClient(
                ktorClient = ktorHttpClient,
                baseUrl = environment,
                installSettings = sdkSettings,
            )
        }
}
