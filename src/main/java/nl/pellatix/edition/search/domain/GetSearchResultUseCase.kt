/*
 * Wraps the repository search as a callable use case and passes query and count through unchanged.
 */
package nl.pellatix.edition.search.domain

import nl.pellatix.edition.search.domain.repository.SearchRepository

class GetSearchResultUseCase(private val repository: SearchRepository) {
    suspend operator fun invoke(query: String, count: Int) =
        repository.search(query, count)
}
