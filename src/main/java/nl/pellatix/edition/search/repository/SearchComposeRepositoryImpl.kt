/*
 * Runs a search request through the network handler base class and turns the HTTP response into a
 * Result. A parsed body is returned as success. Otherwise the error is built from the response,
 * and status 440 gets its own HTTP-exception mapping.
 */
package nl.pellatix.edition.search.repository

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.remote.BffSearchApi
import nl.pellatix.remote.httpnetwork.BffNetworkHandler
import javax.inject.Inject

class SearchComposeRepositoryImpl @Inject constructor(
    networkStateRepository: NetworkStateProvider,
    private val searchApi: BffSearchApi,
) : SearchComposeRepository, BffNetworkHandler(networkStateRepository) {
    override suspend fun search(
        query: String,
        count: Int
    ): Result<SearchResult, NetworkApiException> {
        // The request runs inside the inherited safeApiCall wrapper built from the network state
        // provider.
        return safeApiCall {
            val searchResult = searchApi.search(query, count)
            // Retrofit gives a null body for unsuccessful responses, so a missing body is how
            // failures reach the branches below.
            val result = searchResult.body()
            // The body check comes first, so the 440 and generic error branches apply only when no
            // body was parsed.
            when {
                result != null -> Result.Success(result)
                // 440 signals that the app must be updated
                searchResult.code() == 440 -> Result.Error(
                    NetworkApiException.NetworkApiHttpException.fromResponse(searchResult)
                )
                else -> Result.Error(buildNetworkApiException(searchResult))
            }
        }
    }
}
