package nl.pellatix.edition.search.domain.repository

interface SearchRepository {
	/**
	 * Suspends and returns an untyped, nullable result, so callers must check its type.
	 */
	suspend fun search(query: String, count: Int): Any?
}
