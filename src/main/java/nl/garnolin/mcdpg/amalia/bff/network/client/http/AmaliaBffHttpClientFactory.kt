/*
 * Builds AmaliaBffHttpClient instances. Each create call makes a new Ktor-backed AmaliaHttpClient
 * for the given base URL and OkHttp builder configuration, installs JSON serialization using the
 * provider's Json, and pairs the result with the converter given at construction. The Json, SDK
 * settings and converter are shared by every client this factory creates.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.http

import okhttp3.OkHttpClient
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AmaliaBffHttpClientFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val ktorClientFactory: AmaliaKtorClientFactory,
    jsonProvider: AmaliaBffNetworkClientJsonProvider,
    private val errorConverter: AmaliaBffResponseHttpErrorConverter
) {
    /**
     * Read once at construction, so every created client reuses this same Json instance.
     */
    private val json: Json = jsonProvider.json

    public fun create(
        baseUrl: String,
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit,
    ): AmaliaBffHttpClient {
        return AmaliaBffHttpClient(
            amaliaClient = createHttpClient(baseUrl, okHttpClientBuilderConfiguration),
            httpErrorConverter = errorConverter
        )
    }

    private fun createHttpClient(
        baseUrl: String,
        configuration: OkHttpClient.Builder.() -> Unit,
    ): AmaliaHttpClient {
        // The OkHttp configuration is forwarded unchanged, and the second block supplies the
        // serialization setup.
        return AmaliaHttpClient(
            ktorClient = ktorClientFactory.createClient(
                configuration,
                {
                    // The called json is Ktor's kotlinx serialization registration, and its
                    // argument is the Json field held by this factory.
                    json(json)
                }
            ),
            baseUrl = baseUrl,
            installSettings = sdkSettings,
        )
    }
}
