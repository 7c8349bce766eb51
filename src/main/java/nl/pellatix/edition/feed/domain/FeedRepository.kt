package nl.pellatix.edition.feed.domain

/**
 * Both arguments may be null and are passed through unchanged by the use cases.
 */
interface FeedRepository {
    suspend fun fetchListFeed(path: String?, startPosition: Int?): Any
    suspend fun fetchSectionFeed(path: String?, startPosition: Int?): Any
}
