package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Calls [path] under the client's base URL with [method] and reads the answer as [T]: a Failure with
 * [AmaliaNetworkException.NetworkError] when it could not be reached, [AmaliaNetworkException.HttpError]
 * for an error status, or the error it failed with.
 */
internal suspend inline fun <reified T> AmaliaHttpClient.call(
    method: HttpMethod,
    path: String,
    crossinline block: AmaliaHttpClientBuilder.() -> Unit = {}
): AmaliaResult<T> = try {
    AmaliaResult.Success(
        ktorClient.request {
            url(baseUrl + path)
            this.method = method
            AmaliaHttpClientBuilder(this).block()
        }.body<T>()
    )
} catch (e: IOException) {
    if (installSettings.debug) e.printStackTrace()
    AmaliaResult.Failure(AmaliaNetworkException.NetworkError)
} catch (e: ResponseException) {
    AmaliaResult.Failure(AmaliaNetworkException.HttpError(e.response.status.value, e.message ?: ""))
} catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
    if (installSettings.debug) e.printStackTrace()
    AmaliaResult.Failure(e)
}
