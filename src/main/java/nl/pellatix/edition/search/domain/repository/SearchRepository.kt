package nl.pellatix.edition.search.domain.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.search.domain.model.SearchResult

interface SearchRepository {
	/**
	 * Suspends and returns at most [count] hits for [query], or the domain error of the request.
	 */
	suspend fun search(query: String, count: Int): ResultOf<SearchResult>
}
