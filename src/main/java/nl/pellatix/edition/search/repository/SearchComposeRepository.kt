/*
 * Defines the search contract, reporting failures only as NetworkApiException inside a Result.
 */
package nl.pellatix.edition.search.repository

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.search.domain.model.SearchResult

interface SearchComposeRepository {
    suspend fun search(
        query: String,
        count: Int,
    ): Result<SearchResult, NetworkApiException>
}
