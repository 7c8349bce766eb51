/*
 * Fetches the config document over HTTP with the shared ktor client and wraps the outcome in an
 * AmaliaResult. The request goes to the client's base URL plus a fixed path and asks for JSON. The
 * response body is decoded into AmaliaConfig.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import java.io.IOException
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaConfigApi(private val mcWorldHttpClient: AmaliaHttpClient) {

    suspend fun getConfig(): AmaliaResult<AmaliaConfig> =
        try {
            val config = try {
                val ktorClient = mcWorldHttpClient.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(mcWorldHttpClient.baseUrl + "/v1/amalia/config")
                builder.method = HttpMethod.Get
                builder.accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(builder)
                HttpStatement(builder, ktorClient).execute().call.body<AmaliaConfig>()
            } catch (e: Exception) {
                // Stack traces are printed only when the install settings have debug turned on.
                if (mcWorldHttpClient.installSettings.debug) {
                    e.printStackTrace()
                }
                // I/O failures are reported as a generic network error
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(config)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
}
