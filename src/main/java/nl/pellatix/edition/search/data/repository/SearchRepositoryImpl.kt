/*
 * Runs the remote search on the IO dispatcher and turns the API response into a domain result. A
 * success is mapped to the domain model, and a failure is replaced by a general domain error.
 */
package nl.pellatix.edition.search.data.repository

import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.edition.search.data.datasource.remote.convert.toModel
import nl.pellatix.edition.search.domain.repository.SearchRepository

class SearchRepositoryImpl(
    private val searchApi: SearchApi
) : SearchRepository {

    /**
     * Only the API call runs inside withContext on Coroutines.IO. The result conversion and the
     * success and error mapping are chained after withContext returns, so they run on the caller's
     * dispatcher.
     */
    override suspend fun search(query: String, count: Int) = withContext(Coroutines.IO) {
        searchApi.search(query, count)
    }
        .toResultOf()
        .map { it.toModel() }
        .mapError { generateGeneralDomainError(it) }
}
