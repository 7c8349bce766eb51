/*
 * Posts a favourite event as JSON to the events endpoint through an AmaliaHttpClient, returning
 * the AmaliaResult from safeMyChannelsApiCall rather than a raw response.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.network

import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

import nl.garnolin.mcdpg.amalia.media.favourites.network.dto.FavouriteEventDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class FavouritesApi(private val amaliaHttpClient: AmaliaHttpClient) {

    suspend fun trackFavourite(
        dto: FavouriteEventDto?
    ): AmaliaResult<Unit> =
        amaliaHttpClient.safeMyChannelsApiCall {
            post(EVENTS_PATH_V1_USER) {
                // The JSON content type lets Ktor content negotiation pick a JSON serializer for
                // the DTO passed to setBody.
                contentType(ContentType.Application.Json)
                setBody(dto)
            }
        }

    companion object {
        private const val EVENTS_PATH_V1_USER = "/v1/events"
    }
}
