package nl.garnolin.mcdpg.amalia.tracking.external

import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Acts as a wrapper around the custom-configuration of [AmaliaHttpClient].
 * Used for making calls to external endpoints.
 */
internal class AmaliaExternalTrackingHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
) {
    /** Pre-configured client used for sending tracking events to external endpoints. */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient({
            // Caching is disabled and redirects are followed, so tracking calls always reach the
            // network and land on the final redirected endpoint.
            cache(null)
            followRedirects(true)
        }),
        baseUrl = "",
        installSettings = sdkSettings,
    )
}
