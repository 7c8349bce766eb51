/*
 * Fetches a video ad tag URL for the configured brand by POSTing an optional JSON request, then
 * decodes the reply into an AdTagUrlResponse wrapped in AmaliaResult. getVideoTag builds the
 * request by hand and runs it on the client's Ktor instance. Any thrown exception becomes a
 * Failure, with IOException mapped to a generic network error.
 */
package nl.garnolin.mcdpg.amalia.video.data.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AdTagUrlResponse
import nl.garnolin.mcdpg.amalia.video.data.api.dto.AmaliaVideoAdTagRequest

/**
 * retrieves the correct video ad tag
 */
internal class AdTagApi(
    private val client: AmaliaHttpClient,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * Read once at construction, so every request from this instance uses the same brand as the
     * last path segment after client.baseUrl.
     */
    private val brand = sdkSettings.brand

    @OptIn(InternalAPI::class)
    suspend fun getVideoTag(
        request: AmaliaVideoAdTagRequest?
    ): AmaliaResult<AdTagUrlResponse> {
        val endpoint = "/video/$brand"
        return try {
            val builder = HttpRequestBuilder().apply {
                url(client.baseUrl + endpoint)
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // A null request sends EmptyContent with bodyType cleared, rather than passing
                // null to setBody.
                if (request == null) {
                    body = EmptyContent
                    bodyType = null
                } else {
                    setBody(request)
                }
            }
            AmaliaHttpClientBuilder(builder)
            val response = HttpStatement(builder, client.ktorClient).execute()
            AmaliaResult.Success(response.call.body<AdTagUrlResponse>())
        } catch (e: Exception) {
            // Stack traces are printed only in debug installs; either way the error is returned,
            // not rethrown.
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // I/O failures are reported as a generic network error
            AmaliaResult.Failure(if (e is IOException) AmaliaNetworkException.NetworkError else e)
        }
    }
}
