/*
 * Retrofit endpoints that fetch one feed from a caller-given path, as a list or as a section. Both
 * use the same URL form and differ only in response type. encoded = true means path and query
 * values must arrive already percent-encoded.
 */
package nl.pellatix.edition.feed.remote

import nl.pellatix.edition.feed.domain.model.FeedListResponse
import nl.pellatix.edition.feed.domain.model.FeedSectionResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface FeedApi {
    @GET("{path}")
    suspend fun fetchFeedList(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): Response<FeedListResponse>

    @GET("{path}")
    suspend fun fetchFeedSection(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): Response<FeedSectionResponse>
}
