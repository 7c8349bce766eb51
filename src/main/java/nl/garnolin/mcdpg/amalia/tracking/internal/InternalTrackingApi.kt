/*
 * Posts one tracking payload as JSON to the "/track" path under the client's base URL. The outcome
 * is returned as an AmaliaResult rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.tracking.internal

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import io.ktor.util.reflect.typeInfo
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

@OptIn(InternalAPI::class)
internal class InternalTrackingApi(private val internalTrackingClient: AmaliaHttpClient) {

    /**
     * There are two nested try blocks. The inner one prints the stack trace when debug is on and
     * replaces any IOException with AmaliaNetworkException.NetworkError. The outer one wraps
     * whatever is thrown, replaced or not, in AmaliaResult.Failure.
     */
    suspend fun track(payload: InternalTrackingPayload?): AmaliaResult<Unit> = try {
        try {
            val builder = HttpRequestBuilder().apply {
                url(internalTrackingClient.baseUrl + "/track")
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // A null payload still sends a POST, with an empty body and no body type.
                if (payload == null) {
                    body = EmptyContent
                    bodyType = null
                } else {
                    body = payload
                    bodyType = typeInfo<InternalTrackingPayload>()
                }
            }
            AmaliaHttpClientBuilder(builder)
            val response = HttpStatement(builder, internalTrackingClient.ktorClient).execute()
            // The reply is read as Unit, so its content is not used.
            AmaliaResult.Success(response.body<Unit>())
        } catch (e: Exception) {
            if (internalTrackingClient.installSettings.debug) e.printStackTrace()
            // I/O failures are reported as a generic network error
            throw if (e is IOException) AmaliaNetworkException.NetworkError else e
        }
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}
