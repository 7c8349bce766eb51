/*
 * Fetches the audio settings as JSON from the config client's base URL and wraps the outcome in an
 * AmaliaResult, so callers get a Success or a Failure instead of an exception. I/O failures are
 * collapsed into AmaliaNetworkException.NetworkError, and any other exception is returned as it
 * was thrown.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import java.io.IOException
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioConfigResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaAudioConfigApi(@JvmField val configClient: AmaliaHttpClient) {

    suspend fun getConfig(): AmaliaResult<AmaliaAudioConfigResponse> {
        return try {
            // The path is joined to baseUrl by plain concatenation, with no slash added or
            // removed, so a base of "host" gives "host/api/v1/settings".
            val path = configClient.baseUrl + "/api/v1/settings"

            val settings = configClient.ktorClient.get(path) {
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }.body<AmaliaAudioConfigResponse>()

            AmaliaResult.Success(settings)
        } catch (e: Exception) {
            // Stack traces are printed only when the install settings enable debug; the failure
            // result is returned either way.
            if (configClient.installSettings.debug)
                e.printStackTrace()

            val updatedException = when(e){
                is IOException -> AmaliaNetworkException.NetworkError
                else -> e
            }

            AmaliaResult.Failure(updatedException)
        }
    }
}
