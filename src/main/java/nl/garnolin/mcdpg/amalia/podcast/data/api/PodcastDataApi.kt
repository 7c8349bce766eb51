/*
 * Fetches podcast playlists and next-episode queues over HTTP as result values rather than thrown
 * errors. Each PodcastDataApi method only builds a path from its ids and delegates to the generic
 * get extension. get sends a JSON GET to the client's base URL plus that path, decodes the body
 * into the requested type, and wraps it in Success or Failure.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.api

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastEpisodeQueueDto
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import java.io.IOException

/**
 * Ids are inserted into paths as given, without escaping.
 */
internal class PodcastDataApi(@JvmField val mcWorldHttpClient: AmaliaHttpClient) {

    suspend fun getPlaylist(publicId: String): AmaliaResult<PodcastPlaylistDto> = mcWorldHttpClient.get(
        path = "/v3/podcast/$publicId"
    )

    /**
     * For episodeId "e1" the request path is "/v3/podcast/podcast_episodes/e1/next_in_show".
     */
    suspend fun getPodcastEpisodeQueue(episodeId: String): AmaliaResult<PodcastEpisodeQueueDto> = mcWorldHttpClient.get(
        path = "/v3/podcast/podcast_episodes/$episodeId/next_in_show"
    )

    suspend fun getPodcastPlaylistQueue(
        previousEpisodeId: String,
        playlistId: String,
    ): AmaliaResult<PodcastEpisodeQueueDto> = mcWorldHttpClient.get(
        path = "/v3/podcast/podcast_episodes/$previousEpisodeId/next_in_playlist/$playlistId"
    )
}

/**
 * Performs a JSON GET request on the client's base URL and wraps the decoded body in a result.
 * I/O failures are reported as [AmaliaNetworkException.NetworkError].
 */
internal suspend inline fun <reified T> AmaliaHttpClient.get(path: String): AmaliaResult<T> {
    val client = this
    return try {
        val dto = try {
            val ktorClient = client.ktorClient
            // Plain concatenation adds no separator, so each path must begin with a slash.
            val urlString = client.baseUrl + path
            val builder = HttpRequestBuilder()
            builder.url(urlString)
            builder.method = HttpMethod.Get
            builder.accept(ContentType.Application.Json)
            AmaliaHttpClientBuilder(builder)
            val response = HttpStatement(builder, ktorClient).execute()
            response.body<T>()
        } catch (e: Exception) {
            if (client.installSettings.debug) {
                e.printStackTrace()
            }
            // Exceptions other than IOException, such as decoding errors, are rethrown unchanged
            // after the optional debug trace.
            throw if (e is IOException) AmaliaNetworkException.NetworkError else e
        }
        AmaliaResult.Success(dto)
    } catch (e: Exception) {
        // Catches what the inner block rethrows, so callers get a Failure instead of an exception.
        AmaliaResult.Failure(e)
    }
}
