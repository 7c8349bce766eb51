/*
 * Builds a single BFF HTTP client for the games destination, using the environment's base URL and
 * adding the brand header interceptor, so every request sent through it carries the brand.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider

internal class GamesDestinationBffHttpClientProvider(
    factory: AmaliaBffHttpClientFactory,
    environmentProvider: BffEnvironmentProvider,
    brandHeaderInterceptor: GamesDestinationBffBrandHeaderInterceptor
) {
    /**
     * The base URL is read once here when the provider is constructed, so a later change in the
     * environment doesn't reach this client.
     */
    val bffHttpClient: AmaliaBffHttpClient = factory.create(environmentProvider.baseUrl) {
        addInterceptor(brandHeaderInterceptor)
    }
}
