/*
 * Builds the HTTP client for internal tracking. It is a Ktor client whose OkHttp layer adds the
 * brand header interceptor and whose content negotiation uses the given Json. It is paired with
 * the environment's internal tracking base URL and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.tracking.internal

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class InternalTrackingClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * The client is created once, when the provider is constructed, and every read returns that
     * same instance.
     */
    val httpClient: AmaliaHttpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(myChannelsBrandHeaderInterceptor)
            },
            contentNegotiationConfiguration = { json(json) },
        ),
        baseUrl = environmentProvider.getInternalTracking(),
        installSettings = sdkSettings,
    )
}
