/*
 * Holds one page of search hits with its query and paging totals.
 */
package nl.pellatix.edition.search.domain.model

data class SearchResult(
    val query: String,
    val results: List<SearchResultHit>,
    val nrOfHits: Int,
    val nrOfPages: Int,
    val currentPage: Int
)
