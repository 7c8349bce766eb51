/*
 * Passes a search query and result count directly to the injected repository and returns its
 * result, adding no logic of its own.
 */
package nl.pellatix.edition.search.domain

import nl.pellatix.domain.base.Result
import nl.pellatix.edition.search.domain.model.SearchResult
import nl.pellatix.edition.search.repository.SearchComposeRepository
import javax.inject.Inject

class SearchComposeUseCase @Inject constructor(
    private val repository: SearchComposeRepository
) {
    suspend fun execute(query: String, count: Int): Result<SearchResult, Throwable> = repository.search(query, count)
}
