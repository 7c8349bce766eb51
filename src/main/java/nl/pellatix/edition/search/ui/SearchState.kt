/*
 * Models the search screen's states: a result list, Empty, NoResults, Loading, or an Error that
 * pairs the domain error with an optional last valid state.
 */
package nl.pellatix.edition.search.ui

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.search.model.SearchResultViewData

sealed class SearchState {
    data class Success(val results: List<SearchResultViewData>) : SearchState()

    data object Empty : SearchState()
    data object NoResults : SearchState()
    data object Loading : SearchState()

    data class Error(
        val error: DomainError,
        val lastValidState: SearchState?
    ) : SearchState()
}
