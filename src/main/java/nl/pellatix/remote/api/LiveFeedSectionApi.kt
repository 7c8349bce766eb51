/*
 * Fetches a section's live feed from a full URL as an untyped list.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LiveFeedSectionApi {
    @GET
    suspend fun getLiveFeedForSectionUrl(
        @Url url: String
    ): Response<List<Any>>
}
