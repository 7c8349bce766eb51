package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Holds the Ktor client, the base URL and the SDK settings used to build requests.
 */
class AmaliaHttpClient(
    val ktorClient: HttpClient,
    val baseUrl: String,
    val installSettings: AmaliaSdkSettings
)
