/*
 * Loads a feed page through FeedApi inside the safeApiCall wrapper from BffNetworkHandler. A query
 * string inside the feed path is cut off the path and merged with startPosition into one query
 * map. isList then picks the list or section endpoint, and a missing response body becomes an
 * error built from the response.
 */
package nl.pellatix.edition.feed.repository

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.feed.domain.model.FeedResponse
import nl.pellatix.edition.feed.remote.FeedApi
import nl.pellatix.remote.httpnetwork.BffNetworkHandler
import javax.inject.Inject

class FeedRepositoryImpl @Inject constructor(
    networkStateRepository: NetworkStateProvider,
    private val api: FeedApi
) : BffNetworkHandler(networkStateRepository), FeedRepository {

    override suspend fun fetchFeed(
        path: String,
        isList: Boolean,
        startPosition: Int
    ): Result<FeedResponse, NetworkApiException> {
        return safeApiCall(
            function = {
                val pathWithoutQueryParams = path.split("?").first()
                val queryMap = buildFeedQueryMap(path, startPosition)
                val response = if (isList) {
                    api.fetchFeedList(
                        path = pathWithoutQueryParams,
                        queryMap = queryMap
                    )
                } else {
                    api.fetchFeedSection(
                        path = pathWithoutQueryParams,
                        queryMap = queryMap
                    )
                }
                val responseBody: FeedResponse? = response.body()
                if (responseBody != null) {
                    Result.Success(responseBody)
                } else {
                    // Retrofit returns a null body for non-2xx replies, so those responses end up
                    // here.
                    Result.Error(buildNetworkApiException(response))
                }
            },
        )
    }

    /**
     * The query parameters which are already inside the feed url are split and added to the queryMap
     */
    private fun buildFeedQueryMap(path: String, startPosition: Int): Map<String, String> {
        val queryMap = mutableMapOf<String, String>(
            "startPosition" to startPosition.toString()
        )
        // Only the text between the first and second "?" is read. For example, "feed/home?a=1&b=2"
        // with startPosition 20 gives {startPosition=20, a=1, b=2}. A startPosition inside the url
        // is put later and so replaces the argument.
        path.split("?")
            .drop(1).firstOrNull()?.split("&")?.mapNotNull {
                val key = it.split("=").firstOrNull() ?: return@mapNotNull null
                // A pair without "=" is dropped. For "a=1=2", only "1" is kept as the value.
                val value = it.split("=").drop(1).firstOrNull() ?: return@mapNotNull null
                queryMap.put(key, value)
            }
        return queryMap
    }
}
