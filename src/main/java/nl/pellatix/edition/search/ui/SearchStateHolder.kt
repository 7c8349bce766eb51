package nl.pellatix.edition.search.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * What a search screen reads and calls: the state of the current query and a new search.
 */
interface SearchStateHolder {
    val state: StateFlow<SearchState>

    fun search(query: String)
}
