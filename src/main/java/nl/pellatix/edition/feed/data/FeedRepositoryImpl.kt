/*
 * Fetches the list and section home feeds from the feed API inside safeApiCall and turns each
 * response into a ResultOf. Before each request the incoming path is split at "?". The part before
 * it becomes the request path, and its query parameters are merged with startPosition into a query
 * map.
 */
package nl.pellatix.edition.feed.data

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.network.httpnetwork.BffNetworkHandler

import retrofit2.Response
import javax.inject.Inject

internal class FeedRepositoryImpl @Inject constructor(
    networkStateRepository: NetworkStateProvider,
    val api: FeedApi,
) : BffNetworkHandler(networkStateRepository), FeedRepository {
    override suspend fun fetchListFeed(path: String, startPosition: Int?): ResultOf<HomeFeedModel> = safeApiCall {
        api.fetchFeedList(getSafePath(path), buildFeedQueryMap(path, startPosition)).toFeedModelResult { it.toModel() }
    }

    override suspend fun fetchSectionFeed(path: String, startPosition: Int?): ResultOf<HomeFeedModel> = safeApiCall {
        api.fetchFeedSection(getSafePath(path), buildFeedQueryMap(path, startPosition)).toFeedModelResult { it.toModel() }
    }

    /**
     * A null body becomes a general domain error built from this response, so an empty response is
     * never mapped.
     */
    fun <T, R : HomeFeedModel> Response<T>.toFeedModelResult(
        mapper: (T) -> R,
    ): ResultOf<R> = body()?.let { ResultOf.Success(mapper(it)) } ?: ResultOf.Error(generateGeneralDomainError(buildNetworkApiException(this)))

    fun buildFeedQueryMap(path: String, startPosition: Int?): MutableMap<String, String> {
        val queryMap: MutableMap<String, String> =
            if (startPosition != null) {
                mutableMapOf("startPosition" to startPosition.toString())
            } else {
                mutableMapOf()
            }
        // Only the text between the first and second "?" is parsed. For "home?tab=news&x&a=b=c"
        // with startPosition 20, the map is {startPosition=20, tab=news, a=b}: "x" has no "=" and
        // is skipped, and anything after a second "=" is dropped. A "startPosition" key in the
        // path replaces the argument's value.
        path.split("?")
            .drop(1)
            .firstOrNull()
            ?.split("&")
            ?.forEach { queryParam ->
                queryParam.split("=").firstOrNull()?.let {
                    queryParam.split("=").drop(1).firstOrNull()?.let { value -> queryMap.put(it, value) }
                }
            }
        return queryMap
    }

    fun getSafePath(path: String): String = path.split("?").first()
}
