/*
 * Loads one podcast episode by content id from the client's base URL and returns it as an
 * AmaliaResult instead of throwing. The request asks for JSON and deserialises the body into
 * AmaliaAudioItemResponse; I/O errors become AmaliaNetworkException.NetworkError and other
 * exceptions pass through unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.data.network

import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import java.io.IOException
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AmaliaAudioItemApi(@JvmField val mcWorldHttpClient: AmaliaHttpClient) {

    companion object {
        private const val PODCAST_EPISODES = "/podcast/podcast_episodes/"
    }

    suspend fun getAudioItem(contentId: String): AmaliaResult<AmaliaAudioItemResponse> {
        return try {
            // The contentId is inserted as given, without encoding, so for id 123 the path is
            // /v3/podcast/podcast_episodes/123.
            val path = "/v3${PODCAST_EPISODES}${contentId}"

            val contentResponse = mcWorldHttpClient.ktorClient.get(mcWorldHttpClient.baseUrl + path) {
                accept(ContentType.Application.Json)
                AmaliaHttpClientBuilder(this)
            }.body<AmaliaAudioItemResponse>()

            AmaliaResult.Success(contentResponse)
        } catch (e: Exception) {
            if (mcWorldHttpClient.installSettings.debug) {
                e.printStackTrace()
            }

            // Only IOException and its subclasses are replaced; any other exception keeps its own
            // type for the caller.
            val updatedException = when(e){
                is IOException -> AmaliaNetworkException.NetworkError
                else -> e
            }

            AmaliaResult.Failure(updatedException)
        }
    }
}
