package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.setBody
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Holds the Ktor client, the base URL and the SDK settings used to build requests.
 */
class AmaliaHttpClient(
    val ktorClient: HttpClient,
    val baseUrl: String,
    val installSettings: AmaliaSdkSettings
) {

    /**
     * POSTs to [path] under [baseUrl].
     */
    suspend fun post(path: String, block: HttpRequestBuilder.() -> Unit): HttpResponse =
        ktorClient.post(baseUrl + path, block)

    /**
     * POSTs [body] as JSON to [urlString] under [baseUrl] and reads the answer as [R]: a Failure
     * with [AmaliaNetworkException.NetworkError] when it could not be reached, or with the error
     * it failed with.
     */
    suspend inline fun <reified R, reified B> post(urlString: String, body: B): AmaliaResult<R> =
        try {
            AmaliaResult.Success(
                ktorClient.post(baseUrl + urlString) {
                    contentType(ContentType.Application.Json)
                    setBody(body)
                }.body<R>()
            )
        } catch (e: IOException) {
            if (installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(AmaliaNetworkException.NetworkError)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(e)
        }

    /**
     * Runs a MyChannels call whose answer carries nothing to read: Success once it answered, a
     * Failure with [AmaliaNetworkException.NetworkError] when it could not be reached, or with the
     * error it failed with (an HTTP error status included).
     */
    suspend fun safeMyChannelsApiCall(block: suspend AmaliaHttpClient.() -> HttpResponse): AmaliaResult<Unit> =
        try {
            block()
            AmaliaResult.Success(Unit)
        } catch (e: IOException) {
            if (installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(AmaliaNetworkException.NetworkError)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (installSettings.debug) e.printStackTrace()
            AmaliaResult.Failure(e)
        }
}
