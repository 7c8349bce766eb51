package nl.pellatix.edition.feed.domain

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

/**
 * startPosition may be null; both arguments are passed through unchanged by the use cases.
 */
interface FeedRepository {
    suspend fun fetchListFeed(path: String, startPosition: Int?): ResultOf<HomeFeedModel>
    suspend fun fetchSectionFeed(path: String, startPosition: Int?): ResultOf<HomeFeedModel>
}
