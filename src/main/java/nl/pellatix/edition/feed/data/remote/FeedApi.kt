package nl.pellatix.edition.feed.data.remote

import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The BFF feeds (home, popular, recent, sections, lists) on bffBaseUrl. The path is the feed's own
 * path (FeedType), its inline query moved into [queryMap] next to `startPosition`.
 */
internal interface FeedApi {
    @GET("{path}")
    suspend fun fetchFeedList(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
    ): Response<ListTeaserDto>

    @GET("{path}")
    suspend fun fetchFeedSection(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
    ): Response<HomeSectionFeedDto>
}
