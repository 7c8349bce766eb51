/*
 * Creates Ktor HttpClients on the OkHttp engine with a fixed User-Agent, caller-configured content
 * negotiation, and a preconfigured OkHttpClient from the injected factory. A response validator
 * turns every status of 400 or above into an HttpError carrying the status and body text, so
 * callers see failed calls as exceptions.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.bodyAsText
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import okhttp3.OkHttpClient

internal class AmaliaKtorClientFactory(
    private val okHttpClientFactory: OkHttpClientBuilderFactory
) {
    fun createClient(
        okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {},
        contentNegotiationConfiguration: ContentNegotiation.Config.() -> Unit = {}
    ): HttpClient {
        return HttpClient(OkHttp) {
            // Send a fixed OkHttp `User-Agent` header instead of Ktor's default.
            install(UserAgent) {
                agent = "okhttp/4.11.0"
            }
            install(ContentNegotiation) {
                contentNegotiationConfiguration()
            }
            engine {
                // The caller's builder block is handed to the factory, which applies it after the
                // default timeouts so it can override them.
                preconfigured = okHttpClientFactory.buildDefault(okHttpClientBuilderConfiguration)
            }

            HttpResponseValidator {
                validateResponse { response ->
                    val statusCode = response.status.value
                    // Only 4xx and 5xx fail: a 404 throws HttpError(404, body), while a 204
                    // passes.
                    if (statusCode >= 400) {
                        throw AmaliaNetworkException.HttpError(statusCode, response.bodyAsText())
                    }
                }
            }
        }
    }

    companion object
}
